/*
 * Binds one device-list row to a SearchDeviceItemViewModel: the name and state texts, whether the
 * state text shows, and a click listener on the root card. Three observable fields each own a
 * dirty bit (0x1 state, 0x2 showState, 0x4 name), and two more bits mark a new view model (0x8)
 * and a full rebind (0x10). Callbacks only set bits; executeBindings takes and clears them,
 * re-reads what changed and writes the matching views. The click listener depends only on the view
 * model reference, so a field change never rebuilds it.
 */
package com.elsadex.airdefender.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.elsadex.airdefender.ui.add.device.search.SearchDeviceItemViewModel;

public class ItemAddBleDeviceBindingImpl extends ItemAddBleDeviceBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;

    static {
        sIncludes = null;
        // No included layouts and no id-only views, so every slot in bindings comes from a binding
        // tag.
        sViewsWithIds = null;
    }

    private final androidx.cardview.widget.CardView mboundView0;
    /**
     * A single listener object is created on first need and reused; only its target is swapped
     * through setValue.
     */
    private OnClickListenerImpl mVmOnClickedAndroidViewViewOnClickListener;
    /**
     * Starting at -1 sets every bit until the constructor's invalidateAll narrows it to 0x10.
     */
    private long mDirtyFlags = -1L;

    public ItemAddBleDeviceBindingImpl(DataBindingComponent bindingComponent, View root) {
        // 3 is the bindings array size: slot 0 for the card, then slots 1 and 2 for the name and
        // state texts.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }

    private ItemAddBleDeviceBindingImpl(DataBindingComponent bindingComponent, View root,
                                        Object[] bindings) {
        // 3 observable slots: localFieldId 0 for state, 1 for showState and 2 for name.
        super(bindingComponent, root, 3
                , (android.widget.TextView) bindings[1]
                , (android.widget.TextView) bindings[2]);
        this.mboundView0 = (androidx.cardview.widget.CardView) bindings[0];
        this.mboundView0.setTag(null);
        this.tvItemAddDeviceName.setTag(null);
        this.tvItemAddDeviceState.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // 0x10 is part of every mask in executeBindings, so this single bit forces a full
            // pass.
            mDirtyFlags = 0x10L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // Only variable id 2 is accepted; any other id returns false and leaves vm unchanged.
        boolean variableSet = true;
        // variable id 2 is "vm"
        if (2 == variableId) {
            setVm((com.elsadex.airdefender.ui.add.device.search.SearchDeviceItemViewModel) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }

    public void setVm(@Nullable com.elsadex.airdefender.ui.add.device.search.SearchDeviceItemViewModel Vm) {
        // Bit 0x8 is in every mask, so a new view model re-reads all three fields and gets a new
        // click target.
        this.mVm = Vm;
        synchronized(this) {
            mDirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(2);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // localFieldId is the slot given to updateRegistration; unknown slots return false, so no
        // rebind follows.
        switch (localFieldId) {
            case 0 :
                return onChangeVmState((androidx.databinding.ObservableField<java.lang.String>) object, fieldId);
            case 1 :
                return onChangeVmShowState((androidx.databinding.ObservableBoolean) object, fieldId);
            case 2 :
                return onChangeVmName((androidx.databinding.ObservableField<java.lang.String>) object, fieldId);
        }
        return false;
    }
    /**
     * Property id 0 is the whole-value change an observable reports on set. For example,
     * vm.state.set(...) comes in as slot 0 and sets 0x1, and the next pass then matches only masks
     * 0x19, so only the state text is rewritten.
     */
    private boolean onChangeVmState(androidx.databinding.ObservableField<java.lang.String> VmState, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeVmShowState(androidx.databinding.ObservableBoolean VmShowState, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeVmName(androidx.databinding.ObservableField<java.lang.String> VmName, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        // Snapshot and clear under the lock, so a change arriving during the pass sets fresh bits
        // for a later pass.
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String VmStateGet = null;
        androidx.databinding.ObservableField<java.lang.String> VmState = null;
        com.elsadex.airdefender.ui.add.device.search.SearchDeviceItemViewModel Vm = mVm;
        int VmShowStateViewGONEViewVISIBLE = 0;
        android.view.View.OnClickListener VmOnClickedAndroidViewViewOnClickListener = null;
        androidx.databinding.ObservableBoolean VmShowState = null;
        java.lang.String VmNameGet = null;
        androidx.databinding.ObservableField<java.lang.String> VmName = null;
        // Defaults mean a null view model leaves both texts null, hides the state text (GONE) and
        // clears the card's click listener.
        boolean VmShowStateGet = false;

        // 0x1f covers all five bits.
        if ((dirtyFlags & 0x1fL) != 0) {


            if ((dirtyFlags & 0x19L) != 0) {

                    if (Vm != null) {
                        // read vm.state
                        VmState = Vm.state;
                    }
                    updateRegistration(0, VmState);


                    if (VmState != null) {
                        // read vm.state.get()
                        VmStateGet = VmState.get();
                    }
            }
            // The mask 0x18 holds only the view model and full-rebind bits, because the listener
            // follows the view model object and not any of its observables.
            if ((dirtyFlags & 0x18L) != 0) {


                // When Vm is null this block is skipped, the local stays null and the card loses
                // its listener. Otherwise the reused listener is pointed at the current view
                // model.
                if (Vm != null) {
                    // read (vm)::onClicked
                    VmOnClickedAndroidViewViewOnClickListener = (((mVmOnClickedAndroidViewViewOnClickListener == null) ? (mVmOnClickedAndroidViewViewOnClickListener = new OnClickListenerImpl()) : mVmOnClickedAndroidViewViewOnClickListener).setValue(Vm));
                }
            }
            // showState true shows the state text; false or a missing observable hides it with
            // GONE.
            if ((dirtyFlags & 0x1aL) != 0) {

                    if (Vm != null) {
                        // read vm.showState
                        VmShowState = Vm.showState;
                    }
                    updateRegistration(1, VmShowState);


                    if (VmShowState != null) {
                        // read vm.showState.get()
                        VmShowStateGet = VmShowState.get();
                    }
                if((dirtyFlags & 0x1aL) != 0) {
                    if(VmShowStateGet) {
                            dirtyFlags |= 0x40L;
                    }
                    else {
                            dirtyFlags |= 0x20L;
                    }
                }


                    // read VmShowState.get() ? View.VISIBLE : View.GONE
                    VmShowStateViewGONEViewVISIBLE = ((VmShowStateGet) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
            }
            if ((dirtyFlags & 0x1cL) != 0) {

                    if (Vm != null) {
                        // read vm.name
                        VmName = Vm.name;
                    }
                    updateRegistration(2, VmName);


                    if (VmName != null) {
                        // read vm.name.get()
                        VmNameGet = VmName.get();
                    }
            }
        }
        // Clicks are taken on the whole card, not on either text.
        if ((dirtyFlags & 0x18L) != 0) {

            this.mboundView0.setOnClickListener(VmOnClickedAndroidViewViewOnClickListener);
        }
        if ((dirtyFlags & 0x1cL) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvItemAddDeviceName, VmNameGet);
        }
        if ((dirtyFlags & 0x19L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvItemAddDeviceState, VmStateGet);
        }
        // Visibility and text of the state view follow separate bits (0x2 and 0x1), so either can
        // change without the other.
        if ((dirtyFlags & 0x1aL) != 0) {

            this.tvItemAddDeviceState.setVisibility(VmShowStateViewGONEViewVISIBLE);
        }
    }

    /**
     * Carries the current view model to the card's click. setValue returns null for a null view
     * model, so the caller attaches no listener. onClick forwards the clicked view to onClicked
     * and depends on the listener having been attached only after setValue received a non-null
     * value.
     */
    public static class OnClickListenerImpl implements android.view.View.OnClickListener{
        private SearchDeviceItemViewModel value;
        public OnClickListenerImpl setValue(SearchDeviceItemViewModel value) {
            this.value = value;
            return value == null ? null : this;
        }
        @Override
        public void onClick(android.view.View view) {
            this.value.onClicked(view); 
        }
    }
}

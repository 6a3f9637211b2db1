/*
 * Connects the manual add-device layout to a ManualAddDeviceViewModel in both directions.
 * executeBindings copies the model's customEdit and snEdit text, toolbar model and bind command
 * into the views, while two inverse listeners write typed text back into the model's observable
 * fields. Changes are recorded as bits in mDirtyFlags by setVm, by the observable-field callbacks
 * routed through onFieldChange, and by invalidateAll. requestRebind then schedules
 * executeBindings, which reads and clears those bits under the object lock and refreshes only the
 * views whose bits are set. The included toolbar binding is kept in step by forwarding
 * invalidation, the lifecycle owner and each binding pass to it.
 */
package com.elsadex.airdefender.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.InverseBindingListener;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LifecycleOwner;

import com.elsadex.airdefender.R;

public class ActivityAddDeviceManualBindingImpl extends ActivityAddDeviceManualBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // Seven binding slots: 0 is the root, 1 and 2 the two edit texts, 3 the button, 4 the
        // included toolbar, and 5 and 6 the text views found by id; this count must match the 7
        // passed to mapBindings.
        sIncludes = new ViewDataBinding.IncludedLayouts(7);
        // The root in slot 0 includes the toolbar_bind layout, whose binding is stored in slot 4.
        sIncludes.setIncludes(0, 
            new String[] {"toolbar_bind"},
            new int[] {4},
            new int[] {R.layout.toolbar_bind});
        // Views with no binding expressions are found by their id and placed in slots 5 and 6.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.textView5, 5);
        sViewsWithIds.put(R.id.textView6, 6);
    }
    // views
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;
    // listeners
    private InverseBindingListener editTextandroidTextAttrChanged = new InverseBindingListener() {
        // Runs when editText's text changes: it reads the current text and stores it in
        // vm.customEdit, and drops the typed text if mVm or its customEdit field is null. mVm is
        // read once into a local so that a concurrent setVm cannot swap the model halfway through.
        @Override
        public void onChange() {
            // Inverse of vm.customEdit.get()
            //         is com.elsadex.airdefender.ui.add.device.manual.ManualAddDeviceViewModel.customEdit.set((java.lang.String) callbackArg_0)
            java.lang.String callbackArg_0 = androidx.databinding.adapters.TextViewBindingAdapter.getTextString(editText);
            // localize variables for thread safety
            // vm != null
            boolean vmJavaLangObjectNull = false;
            // vm.customEdit
            androidx.databinding.ObservableField<java.lang.String> vmCustomEdit = null;
            // vm
            com.elsadex.airdefender.ui.add.device.manual.ManualAddDeviceViewModel vm = mVm;


            vmJavaLangObjectNull = (vm) != (null);
            if (vmJavaLangObjectNull) {


                vmCustomEdit = vm.customEdit;

                vmJavaLangObjectNull = (vmCustomEdit) != (null);
                if (vmJavaLangObjectNull) {




                    vmCustomEdit.set(((java.lang.String) (callbackArg_0)));
                }
            }
        }
    };
    /**
     * Does the same write-back as the listener above, with the same null checks, but copies from
     * etActivityBindManualSn into vm.snEdit.
     */
    private InverseBindingListener etActivityBindManualSnandroidTextAttrChanged = new InverseBindingListener() {
        @Override
        public void onChange() {
            // Inverse of vm.snEdit.get()
            //         is com.elsadex.airdefender.ui.add.device.manual.ManualAddDeviceViewModel.snEdit.set((java.lang.String) callbackArg_0)
            java.lang.String callbackArg_0 = androidx.databinding.adapters.TextViewBindingAdapter.getTextString(etActivityBindManualSn);
            // localize variables for thread safety
            // vm != null
            boolean vmJavaLangObjectNull = false;
            // vm.snEdit
            androidx.databinding.ObservableField<java.lang.String> vmSnEdit = null;
            // vm
            com.elsadex.airdefender.ui.add.device.manual.ManualAddDeviceViewModel vm = mVm;


            vmJavaLangObjectNull = (vm) != (null);
            if (vmJavaLangObjectNull) {


                vmSnEdit = vm.snEdit;

                vmJavaLangObjectNull = (vmSnEdit) != (null);
                if (vmJavaLangObjectNull) {




                    vmSnEdit.set(((java.lang.String) (callbackArg_0)));
                }
            }
        }
    };

    // Constructor
    public ActivityAddDeviceManualBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings walks the inflated tree and fills the 7-slot array that the private
        // constructor unpacks.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
    }
    private ActivityAddDeviceManualBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // 3 is the number of registration slots: 0 for customEdit, 1 for the included toolbar and
        // 2 for snEdit, matching the cases in onFieldChange.
        super(bindingComponent, root, 3
            , (android.widget.Button) bindings[3]
            , (android.widget.EditText) bindings[2]
            , (android.widget.EditText) bindings[1]
            , (com.elsadex.airdefender.databinding.ToolbarBindBinding) bindings[4]
            , (android.widget.TextView) bindings[5]
            , (android.widget.TextView) bindings[6]
            );
        // Clears the layout tags that marked these views for mapBindings, which are not needed
        // once the views are held in fields.
        this.btnActivityAddDeviceEditBind.setTag(null);
        this.editText.setTag(null);
        this.etActivityBindManualSn.setTag(null);
        setContainedBinding(this.includeToolbar);
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        // setRootTag stores this binding on the root view, and invalidateAll schedules the first
        // full bind.
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigns rather than ORs, replacing the all-ones start value: bit 0x10 alone
                // makes every block in executeBindings run, since every mask there includes it,
                // and it also installs the text watchers.
                mDirtyFlags = 0x10L;
        }
        // The included toolbar tracks its own pending state, so it has to be invalidated
        // separately.
        includeToolbar.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // This binding's own bits are checked first, then the included binding's, so a pending
            // toolbar update also counts as pending.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        if (includeToolbar.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // Returns false for any id other than 2, which tells the caller this layout has no such
        // variable.
        boolean variableSet = true;
            // variable id 2 is vm
            if (2 == variableId) {
                setVm((com.elsadex.airdefender.ui.add.device.manual.ManualAddDeviceViewModel) variable);
            }
            else {
                variableSet = false;
            }
        return variableSet;
    }

    @Override
    public void setVm(@Nullable com.elsadex.airdefender.ui.add.device.manual.ManualAddDeviceViewModel Vm) {
        this.mVm = Vm;
        synchronized(this) {
            // Bit 0x8 makes the next pass re-read every value from the new model.
            // notifyPropertyChanged(2) tells observers of the vm property, and requestRebind
            // schedules the pass.
            mDirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(2);
        super.requestRebind();
    }

    @Override
    public void setLifecycleOwner(@Nullable LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        // Forwarded so that the included toolbar observes with the same lifecycle.
        includeToolbar.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // localFieldId is the registration slot; any unknown slot returns false, meaning nothing
        // was marked dirty.
        switch (localFieldId) {
            case 0 :
                return onChangeVmCustomEdit((androidx.databinding.ObservableField<java.lang.String>) object, fieldId);
            case 1 :
                return onChangeIncludeToolbar((com.elsadex.airdefender.databinding.ToolbarBindBinding) object, fieldId);
            case 2 :
                return onChangeVmSnEdit((androidx.databinding.ObservableField<java.lang.String>) object, fieldId);
        }
        return false;
    }
    private boolean onChangeVmCustomEdit(androidx.databinding.ObservableField<java.lang.String> VmCustomEdit, int fieldId) {
        // Here and in the two handlers below, only field id 0, a change of the whole observable,
        // sets a bit; any other id is ignored and returns false.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeIncludeToolbar(com.elsadex.airdefender.databinding.ToolbarBindBinding IncludeToolbar, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeVmSnEdit(androidx.databinding.ObservableField<java.lang.String> VmSnEdit, int fieldId) {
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
        long dirtyFlags = 0;
        // The flags are copied and cleared under the lock, so a change that arrives while views
        // are being updated sets fresh bits and triggers another pass instead of being lost.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // localize variables for thread safety
        // vm
        com.elsadex.airdefender.ui.add.device.manual.ManualAddDeviceViewModel vm = mVm;
        // vm.customEdit.get()
        java.lang.String vmCustomEditGet = null;
        // vm.snEdit.get()
        java.lang.String vmSnEditGet = null;
        // vm.customEdit
        androidx.databinding.ObservableField<java.lang.String> vmCustomEdit = null;
        // vm.toolbarViewModel
        com.elsadex.airdefender.ui.base.ToolbarViewModel vmToolbarViewModel = null;
        // vm.snEdit
        androidx.databinding.ObservableField<java.lang.String> vmSnEdit = null;
        // vm.bindCommand
        me.goldze.mvvmhabit.binding.command.BindingCommand<java.lang.Void> vmBindCommand = null;

        // 0x1d is the union of the three reading masks below. For example, a lone snEdit change
        // leaves dirtyFlags at 0x4, which passes 0x1d and 0x1c but not 0x19 or 0x18, so only the
        // serial-number text is refreshed.
        if ((dirtyFlags & 0x1dL) != 0) {


            if ((dirtyFlags & 0x19L) != 0) {

                if (vm != null) {
                    // read vm.customEdit
                    vmCustomEdit = vm.customEdit;
                }
                // Points slot 0 at the model's current customEdit field and drops the listener
                // from any previous field. With a null model the slot is cleared and the text
                // becomes null.
                updateRegistration(0, vmCustomEdit);


                if (vmCustomEdit != null) {
                    // read vm.customEdit.get()
                    vmCustomEditGet = vmCustomEdit.get();
                }
            }
            // The toolbar model and bind command are plain fields, not observables, so they are
            // re-read only when the model itself changes or on a full rebind.
            if ((dirtyFlags & 0x18L) != 0) {

                if (vm != null) {
                    // read vm.toolbarViewModel
                    vmToolbarViewModel = vm.toolbarViewModel;
                    // read vm.bindCommand
                    vmBindCommand = vm.bindCommand;
                }
            }
            if ((dirtyFlags & 0x1cL) != 0) {

                if (vm != null) {
                    // read vm.snEdit
                    vmSnEdit = vm.snEdit;
                }
                // Works the same way as slot 0, but for snEdit in slot 2.
                updateRegistration(2, vmSnEdit);


                if (vmSnEdit != null) {
                    // read vm.snEdit.get()
                    vmSnEditGet = vmSnEdit.get();
                }
            }
        }
        if ((dirtyFlags & 0x18L) != 0) {

            // Binds the model's click command to the button; with a null model, a null command is
            // passed.
            me.goldze.mvvmhabit.binding.viewadapter.view.ViewAdapter.onClickCommand(this.btnActivityAddDeviceEditBind, vmBindCommand, false);
            this.includeToolbar.setTitleViewModel(vmToolbarViewModel);
        }
        if ((dirtyFlags & 0x19L) != 0) {

            // TextViewBindingAdapter.setText leaves the view alone when its text is unchanged, so
            // a value just written back by the inverse listener does not echo back into the view.
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.editText, vmCustomEditGet);
        }
        if ((dirtyFlags & 0x10L) != 0) {

            // Watchers are attached only under bit 0x10, at construction or after invalidateAll,
            // and never on a plain setVm.
            androidx.databinding.adapters.TextViewBindingAdapter.setTextWatcher(this.editText, (androidx.databinding.adapters.TextViewBindingAdapter.BeforeTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.OnTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.AfterTextChanged)null, editTextandroidTextAttrChanged);
            androidx.databinding.adapters.TextViewBindingAdapter.setTextWatcher(this.etActivityBindManualSn, (androidx.databinding.adapters.TextViewBindingAdapter.BeforeTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.OnTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.AfterTextChanged)null, etActivityBindManualSnandroidTextAttrChanged);
        }
        if ((dirtyFlags & 0x1cL) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.etActivityBindManualSn, vmSnEditGet);
        }
        // Runs any pending toolbar bindings in the same pass, after its title model has been set
        // above.
        executeBindingsOn(includeToolbar);
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): vm.customEdit
        flag 1 (0x2L): includeToolbar
        flag 2 (0x4L): vm.snEdit
        flag 3 (0x8L): vm
        flag 4 (0x10L): null
    flag mapping end*/
}

/*
 * Keeps the filter dialog's views in step with a FilterMenuViewModel through a bit mask of pending
 * work. setVm and the change callbacks from the model's observable fields set bits in mDirtyFlags
 * and request a rebind. executeBindings later takes the whole mask at once, reads only the model
 * fields whose bits are set, and re-registers listeners on them. It then writes text, visibility
 * and click commands to the views. Three button texts, two visibilities and the description follow
 * observable fields, while the four button commands are read only on a full refresh or a model
 * swap.
 */
package com.elsadex.airdefender.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

public class DialogFilterMenuBindingImpl extends DialogFilterMenuBinding  {

    /**
     * Both are null because every view used here is found through its binding tag, not through an
     * id map or an included layout.
     */
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = null;
    }
    // views
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;

    /**
     * mapBindings walks the inflated tree and returns six views indexed by their binding tags; the
     * private constructor below unpacks them.
     */
    public DialogFilterMenuBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
    }
    private DialogFilterMenuBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Index 1 is the description text and indexes 2 to 5 are the four buttons, so this order
        // must match the layout tags. The 6 here is the number of observable slots, ids 0 to 5,
        // that listeners can be registered in.
        super(bindingComponent, root, 6
            , (android.widget.Button) bindings[2]
            , (android.widget.Button) bindings[3]
            , (android.widget.Button) bindings[4]
            , (android.widget.Button) bindings[5]
            , (android.widget.TextView) bindings[1]
            );
        // Clearing the tags removes the markers mapBindings relied on. The root instead gets this
        // binding through setRootTag, so a later bind on it returns this object.
        this.btnDialogShowFilterError1.setTag(null);
        this.btnDialogShowFilterError2.setTag(null);
        this.btnDialogShowFilterError3.setTag(null);
        this.btnDialogShowFilterError4.setTag(null);
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.tvDialogShowFilterErrorContent.setTag(null);
        setRootTag(root);
        // Schedules the first pass with flag 0x80, which every mask in executeBindings includes,
        // so each bound view is written once.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigns instead of OR-ing: 0x80 alone already selects every branch, so any finer
                // bits still pending add nothing.
                mDirtyFlags = 0x80L;
        }
        requestRebind();
    }

    /**
     * Any set bit, including one from a field change, means the views lag behind the model until
     * executeBindings clears the mask.
     */
    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // 2 is the id of the "vm" variable
        if (2 == variableId) {
            setVm((com.elsadex.airdefender.ui.dialog.filter.FilterMenuViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setVm(@Nullable com.elsadex.airdefender.ui.dialog.filter.FilterMenuViewModel Vm) {
        // Bit 0x40 stands for the model as a whole and appears in every mask. Swapping models
        // therefore rereads all fields and moves each listener to the new model's observables.
        // With a null model, texts become null and visibilities 0.
        this.mVm = Vm;
        synchronized(this) {
            mDirtyFlags |= 0x40L;
        }
        // Tells observers of this binding that property 2 changed. The views themselves catch up
        // only on the scheduled rebind.
        notifyPropertyChanged(2);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // localFieldId is the slot given to updateRegistration in executeBindings: 0 textButton3,
        // 1 textButton1, 2 textButton2, 3 visibleButton1, 4 visibleButton2, 5 desc. Returning true
        // makes the base class schedule a rebind.
        switch (localFieldId) {
            case 0 :
                return onChangeVmTextButton3((androidx.databinding.ObservableField<java.lang.String>) object, fieldId);
            case 1 :
                return onChangeVmTextButton1((androidx.databinding.ObservableField<java.lang.String>) object, fieldId);
            case 2 :
                return onChangeVmTextButton2((androidx.databinding.ObservableField<java.lang.String>) object, fieldId);
            case 3 :
                return onChangeVmVisibleButton1((androidx.databinding.ObservableInt) object, fieldId);
            case 4 :
                return onChangeVmVisibleButton2((androidx.databinding.ObservableInt) object, fieldId);
            case 5 :
                return onChangeVmDesc((androidx.databinding.ObservableField<java.lang.String>) object, fieldId);
        }
        return false;
    }
    private boolean onChangeVmTextButton3(androidx.databinding.ObservableField<java.lang.String> VmTextButton3, int fieldId) {
        // fieldId 0 is the whole-value notification that ObservableField and ObservableInt send on
        // set. Any other id leaves the mask alone and returns false, so no rebind is queued.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeVmTextButton1(androidx.databinding.ObservableField<java.lang.String> VmTextButton1, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeVmTextButton2(androidx.databinding.ObservableField<java.lang.String> VmTextButton2, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeVmVisibleButton1(androidx.databinding.ObservableInt VmVisibleButton1, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeVmVisibleButton2(androidx.databinding.ObservableInt VmVisibleButton2, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x10L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeVmDesc(androidx.databinding.ObservableField<java.lang.String> VmDesc, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x20L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Reading and clearing under one lock means a bit set by a field change during this
            // pass stays in mDirtyFlags and triggers a later pass instead of being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        com.elsadex.airdefender.ui.dialog.filter.FilterMenuViewModel Vm = mVm;
        androidx.databinding.ObservableInt VmVisibleButton1 = null;
        java.lang.String VmDescGet = null;
        me.goldze.mvvmhabit.binding.command.BindingCommand VmButton2Command = null;
        me.goldze.mvvmhabit.binding.command.BindingCommand VmButton3Command = null;
        java.lang.String VmTextButton2Get = null;
        androidx.databinding.ObservableField<java.lang.String> VmTextButton2 = null;
        androidx.databinding.ObservableField<java.lang.String> VmTextButton3 = null;
        me.goldze.mvvmhabit.binding.command.BindingCommand VmButton4Command = null;
        me.goldze.mvvmhabit.binding.command.BindingCommand VmButton1Command = null;
        androidx.databinding.ObservableField<java.lang.String> VmDesc = null;
        androidx.databinding.ObservableInt VmVisibleButton2 = null;
        java.lang.String VmTextButton1Get = null;
        androidx.databinding.ObservableField<java.lang.String> VmTextButton1 = null;
        int vmVisibleButton1Get = 0;
        java.lang.String VmTextButton3Get = null;
        int vmVisibleButton2Get = 0;

        // 0xff is the union of all eight flags, so with none set nothing is read. The view writes
        // below are skipped too, since each of their masks lies within 0xff.
        if ((dirtyFlags & 0xffL) != 0) {


            // Example: a change to textButton3 alone gives dirtyFlags 0x1, and 0x1 & 0xc1 is
            // nonzero. So only this block and the button 3 setText run, while a model swap gives
            // 0x40 and enters every block.
            if ((dirtyFlags & 0xc1L) != 0) {

                    if (Vm != null) {
                        // read Vm.textButton3
                        VmTextButton3 = Vm.textButton3;
                    }
                    // Called even when the field is null. This drops a listener left on a previous
                    // model's observable and places one on the current field in slot 0.
                    updateRegistration(0, VmTextButton3);


                    if (VmTextButton3 != null) {
                        // read Vm.textButton3.get()
                        VmTextButton3Get = VmTextButton3.get();
                    }
            }
            if ((dirtyFlags & 0xc2L) != 0) {

                    if (Vm != null) {
                        // read Vm.textButton1
                        VmTextButton1 = Vm.textButton1;
                    }
                    updateRegistration(1, VmTextButton1);


                    if (VmTextButton1 != null) {
                        // read Vm.textButton1.get()
                        VmTextButton1Get = VmTextButton1.get();
                    }
            }
            if ((dirtyFlags & 0xc4L) != 0) {

                    if (Vm != null) {
                        // read Vm.textButton2
                        VmTextButton2 = Vm.textButton2;
                    }
                    updateRegistration(2, VmTextButton2);


                    if (VmTextButton2 != null) {
                        // read Vm.textButton2.get()
                        VmTextButton2Get = VmTextButton2.get();
                    }
            }
            // When the model or field is null the value stays 0, which is View.VISIBLE, so the
            // button stays shown.
            if ((dirtyFlags & 0xc8L) != 0) {

                    if (Vm != null) {
                        // read Vm.visibleButton1
                        VmVisibleButton1 = Vm.visibleButton1;
                    }
                    updateRegistration(3, VmVisibleButton1);


                    if (VmVisibleButton1 != null) {
                        // read Vm.visibleButton1.get()
                        vmVisibleButton1Get = VmVisibleButton1.get();
                    }
            }
            if ((dirtyFlags & 0xd0L) != 0) {

                    if (Vm != null) {
                        // read Vm.visibleButton2
                        VmVisibleButton2 = Vm.visibleButton2;
                    }
                    updateRegistration(4, VmVisibleButton2);


                    if (VmVisibleButton2 != null) {
                        // read Vm.visibleButton2.get()
                        vmVisibleButton2Get = VmVisibleButton2.get();
                    }
            }
            if ((dirtyFlags & 0xe0L) != 0) {

                    if (Vm != null) {
                        // read Vm.desc
                        VmDesc = Vm.desc;
                    }
                    updateRegistration(5, VmDesc);


                    if (VmDesc != null) {
                        // read Vm.desc.get()
                        VmDescGet = VmDesc.get();
                    }
            }
            // The commands are plain fields, not observables, so they are reread only on a full
            // refresh or model swap. A command replaced on the same model does not reach the
            // buttons until one of those happens.
            if ((dirtyFlags & 0xc0L) != 0) {



                    if (Vm != null) {
                        // read Vm.button4Command
                        VmButton4Command = Vm.button4Command;
                        // read Vm.button2Command
                        VmButton2Command = Vm.button2Command;
                        // read Vm.button3Command
                        VmButton3Command = Vm.button3Command;
                        // read Vm.button1Command
                        VmButton1Command = Vm.button1Command;
                    }
            }
        }
        if ((dirtyFlags & 0xc2L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.btnDialogShowFilterError1, VmTextButton1Get);
        }
        if ((dirtyFlags & 0xc8L) != 0) {

            this.btnDialogShowFilterError1.setVisibility(vmVisibleButton1Get);
        }
        // All four buttons get their commands here. Buttons 3 and 4 have no visibility binding and
        // button 4 no text binding, so those attributes come only from the layout.
        if ((dirtyFlags & 0xc0L) != 0) {

            me.goldze.mvvmhabit.binding.viewadapter.view.ViewAdapter.onClickCommand(this.btnDialogShowFilterError1, VmButton1Command, false);
            me.goldze.mvvmhabit.binding.viewadapter.view.ViewAdapter.onClickCommand(this.btnDialogShowFilterError2, VmButton2Command, false);
            me.goldze.mvvmhabit.binding.viewadapter.view.ViewAdapter.onClickCommand(this.btnDialogShowFilterError3, VmButton3Command, false);
            me.goldze.mvvmhabit.binding.viewadapter.view.ViewAdapter.onClickCommand(this.btnDialogShowFilterError4, VmButton4Command, false);
        }
        if ((dirtyFlags & 0xd0L) != 0) {

            this.btnDialogShowFilterError2.setVisibility(vmVisibleButton2Get);
        }
        if ((dirtyFlags & 0xc4L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.btnDialogShowFilterError2, VmTextButton2Get);
        }
        if ((dirtyFlags & 0xc1L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.btnDialogShowFilterError3, VmTextButton3Get);
        }
        if ((dirtyFlags & 0xe0L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvDialogShowFilterErrorContent, VmDescGet);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): vm.textButton3
        flag 1 (0x2L): vm.textButton1
        flag 2 (0x4L): vm.textButton2
        flag 3 (0x8L): vm.visibleButton1
        flag 4 (0x10L): vm.visibleButton2
        flag 5 (0x20L): vm.desc
        flag 6 (0x40L): vm
        flag 7 (0x80L): null
    flag mapping end*/
}

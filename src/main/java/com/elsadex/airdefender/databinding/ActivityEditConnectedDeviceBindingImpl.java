/*
 * Binds the edit-connected-device screen to an EditConnectedDeviceViewModel in both directions.
 * The serial-number label and the name field follow the model's observables, and typing in the
 * name field writes back into Vm.name. Every change source (setVm, a registered observable,
 * invalidateAll) only sets a bit in mDirtyFlags and requests a rebind. executeBindings later takes
 * those bits and refreshes just the views whose inputs changed. The included toolbar is a child
 * binding: invalidation, lifecycle owner and pending state are passed on to it, and it is executed
 * at the end of each pass.
 */
package com.elsadex.airdefender.databinding;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

public class ActivityEditConnectedDeviceBindingImpl extends ActivityEditConnectedDeviceBinding {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // The layout has 7 binding slots. Slot 0, the root, contains the toolbar_bind include,
        // which is stored in slot 4 of the bindings array.
        sIncludes = new androidx.databinding.ViewDataBinding.IncludedLayouts(7);
        sIncludes.setIncludes(0, 
            new String[] {"toolbar_bind"},
            new int[] {4},
            new int[] {com.elsadex.airdefender.R.layout.toolbar_bind});
        // textView3 and textView2 carry no expressions, so they are found by resource id and
        // stored in slots 5 and 6.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(com.elsadex.airdefender.R.id.textView3, 5);
        sViewsWithIds.put(com.elsadex.airdefender.R.id.textView2, 6);
    }
    // views
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;
    // listeners
    private androidx.databinding.InverseBindingListener etActivityAddDeviceEditNameandroidTextAttrChanged = new androidx.databinding.InverseBindingListener() {
        // Runs when the EditText's text changes, once executeBindings has attached the watcher. It
        // copies the text into Vm.name and does nothing when Vm or Vm.name is null. Setting
        // Vm.name fires onChangeVmName, which schedules setText with the same string.
        // TextViewBindingAdapter.setText skips text equal to what is already shown, so the round
        // trip stops there.
        @Override
        public void onChange() {
            // Inverse of Vm.name.get()
            //         is Vm.name.set((java.lang.String) callbackArg_0)
            java.lang.String callbackArg_0 = androidx.databinding.adapters.TextViewBindingAdapter.getTextString(etActivityAddDeviceEditName);
            // localize variables for thread safety
            // Vm
            com.elsadex.airdefender.ui.add.device.edit.EditConnectedDeviceViewModel Vm = mVm;
            // Vm != null
            boolean VmJavaLangObjectNull = (Vm) != (null);
            if (VmJavaLangObjectNull) {
                // Vm.name
                androidx.databinding.ObservableField<java.lang.String> VmNameGetJavaLangObjectNull = Vm.name;
                // Vm.name != null
                boolean VmNameGetJavaLangObjectNullVmNameJavaLangObjectNull = (VmNameGetJavaLangObjectNull) != (null);
                if (VmNameGetJavaLangObjectNullVmNameJavaLangObjectNull) {
                    VmNameGetJavaLangObjectNull.set(((java.lang.String) (callbackArg_0)));
                }
            }
        }
    };

    public ActivityEditConnectedDeviceBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings walks the root view tree once and fills a 7-element array using sIncludes
        // and sViewsWithIds. The private constructor then takes its views out of that array.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
    }
    private ActivityEditConnectedDeviceBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // 4 is the number of observable slots this binding can use (sn, toolbar, nameSection,
        // name), matching the localFieldId cases in onFieldChange. The array indices here must
        // agree with the slot numbers set up in the static block.
        super(bindingComponent, root, 4
            , (Button) bindings[3]
            , (EditText) bindings[2]
            , (ToolbarBindBinding) bindings[4]
            , (TextView) bindings[6]
            , (TextView) bindings[5]
            , (TextView) bindings[1]
            );
        // Clears the tags that mapBindings used to find these expression-bound views.
        this.btnActivityAddDeviceEditBind.setTag(null);
        this.etActivityAddDeviceEditName.setTag(null);
        // Registers the toolbar binding as a child, so its rebind requests are routed through this
        // binding.
        setContainedBinding(this.includeToolbar);
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.tvActivityAddDeviceEditSn.setTag(null);
        setRootTag(root);
        // Replaces the field's all-ones start value with only the full-refresh bit 0x20. The first
        // pass therefore runs every binding, including the one-time text watcher setup.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            // Every mask tested in executeBindings includes 0x20, so the next pass rewrites all
            // views.
            mDirtyFlags = 0x20L;
        }
        includeToolbar.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        // Reports pending work if this binding or the included toolbar has unprocessed dirty bits.
        synchronized(this) {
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
        boolean variableSet = true;
        // Only id 2, the Vm variable, is accepted. Any other id returns false, so the caller can
        // tell it was not applied.
        if (2 == variableId) {
            setVm((com.elsadex.airdefender.ui.add.device.edit.EditConnectedDeviceViewModel) variable);
        }
        else {
            variableSet = false;
            }
        return variableSet;
    }

    @Override
    public void setVm(@Nullable com.elsadex.airdefender.ui.add.device.edit.EditConnectedDeviceViewModel Vm) {
        this.mVm = Vm;
        synchronized(this) {
            // Bit 0x10 marks a new view model. Every model-derived mask (0x38, 0x31, 0x34, 0x30)
            // includes it, so all model reads are redone.
            mDirtyFlags |= 0x10L;
        }
        notifyPropertyChanged(2);
        super.requestRebind();
    }

    @Override
    public void setLifecycleOwner(@Nullable androidx.lifecycle.LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        // Gives the toolbar child the same lifecycle owner as this binding.
        includeToolbar.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // localFieldId is the slot number of the observable that changed: 0 sn, 1 toolbar, 2
        // nameSection, 3 name. Unknown slots return false and trigger no rebind.
        switch (localFieldId) {
            case 0 :
                return onChangeVmSn((androidx.databinding.ObservableField<java.lang.String>) object, fieldId);
            case 1 :
                return onChangeIncludeToolbar((com.elsadex.airdefender.databinding.ToolbarBindBinding) object, fieldId);
            case 2 :
                return onChangeVmNameSection((androidx.databinding.ObservableInt) object, fieldId);
            case 3 :
                return onChangeVmName((androidx.databinding.ObservableField<java.lang.String>) object, fieldId);
        }
        return false;
    }
    /**
     * Each handler reacts only to fieldId 0, the id sent when the whole observable changes, and
     * sets that observable's own dirty bit: sn 0x1, toolbar 0x2, nameSection 0x4, name 0x8.
     * Returning true makes the caller request a rebind.
     */
    private boolean onChangeVmSn(androidx.databinding.ObservableField<java.lang.String> Vm, int fieldId) {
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
                    // Bit 0x2 appears in none of the masks in executeBindings. The toolbar's views
                    // are updated by executeBindingsOn(includeToolbar) instead.
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeVmNameSection(androidx.databinding.ObservableInt Vm, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeVmName(androidx.databinding.ObservableField<java.lang.String> Vm, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Reading and clearing the flags under the lock means a change arriving while views are
        // being updated sets a fresh bit for another pass instead of being lost.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // localize variables for thread safety
        // Vm
        com.elsadex.airdefender.ui.add.device.edit.EditConnectedDeviceViewModel Vm = mVm;
        // Vm.sn
        androidx.databinding.ObservableField<java.lang.String> VmSn = null;
        // Vm.nameSection
        androidx.databinding.ObservableInt VmNameSection = null;
        // Vm.sn.get()
        java.lang.String VmSnGet = null;
        // Vm.name.get()
        java.lang.String VmNameGet = null;
        // Vm.name
        androidx.databinding.ObservableField<java.lang.String> VmName = null;
        // Vm.nameSection.get()
        int VmNameSectionGet = 0;
        // Vm.toolbarViewModel
        com.elsadex.airdefender.ui.base.ToolbarViewModel VmToolbarViewModel = null;
        // Vm.bindCommand
        me.goldze.mvvmhabit.binding.command.BindingCommand VmBindCommand = null;

        // 0x3d is every bit except the toolbar's 0x2, that is, any change that needs values read
        // from Vm.
        if ((dirtyFlags & 0x3dL) != 0) {


            if ((dirtyFlags & 0x38L) != 0) {

                    if (Vm != null) {
                        // read Vm.name
                        VmName = Vm.name;
                    }
                    // Registration runs even when VmName is null, so a previous model's field
                    // stops being observed once Vm is replaced or cleared.
                    updateRegistration(3, VmName);


                    if (VmName != null) {
                        // read Vm.name.get()
                        VmNameGet = VmName.get();
                    }
            }
            // Example: after sn.set only 0x1 is dirty. 0x31 matches, while 0x38, 0x34 and 0x30 do
            // not, so only the serial label is re-read and rewritten.
            if ((dirtyFlags & 0x31L) != 0) {

                    if (Vm != null) {
                        // read Vm.sn
                        VmSn = Vm.sn;
                    }
                    updateRegistration(0, VmSn);

                if (VmSn != null) {
                        // read Vm.sn.get()
                        VmSnGet = VmSn.get();
                }
            }
            // nameSection becomes the cursor position in the name field. With no model it stays 0.
            if ((dirtyFlags & 0x34L) != 0) {

                    if (Vm != null) {
                        // read Vm.nameSection
                        VmNameSection = Vm.nameSection;
                    }
                    updateRegistration(2, VmNameSection);

                if (VmNameSection != null) {
                        // read Vm.nameSection.get()
                        VmNameSectionGet = VmNameSection.get();
                }
            }
            // toolbarViewModel and bindCommand are plain fields with no registration. They are
            // re-read only when Vm is replaced or everything is invalidated.
            if ((dirtyFlags & 0x30L) != 0) {

                if (Vm != null) {
                    // read Vm.toolbarViewModel
                    VmToolbarViewModel = Vm.toolbarViewModel;
                    // read Vm.bindCommand
                    VmBindCommand = Vm.bindCommand;
                }
            }
        }
        if ((dirtyFlags & 0x30L) != 0) {

            // With a null Vm, both the button's click command and the toolbar's view model are set
            // to null.
            me.goldze.mvvmhabit.binding.viewadapter.view.ViewAdapter.onClickCommand(this.btnActivityAddDeviceEditBind, VmBindCommand, false);
            this.includeToolbar.setTitleViewModel(VmToolbarViewModel);
        }
        if ((dirtyFlags & 0x38L) != 0) {

            // When text and selection change in the same pass, the text is written first, because
            // EditText.setSelection needs an index within the current text length.
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.etActivityAddDeviceEditName, VmNameGet);
        }
        if ((dirtyFlags & 0x34L) != 0) {

            this.etActivityAddDeviceEditName.setSelection(VmNameSectionGet);
        }
        if ((dirtyFlags & 0x20L) != 0) {

            // The watcher stays attached once set, so it is installed only on a full refresh
            // (0x20). It calls the inverse listener that writes edits back to Vm.name.
            androidx.databinding.adapters.TextViewBindingAdapter.setTextWatcher(this.etActivityAddDeviceEditName, (androidx.databinding.adapters.TextViewBindingAdapter.BeforeTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.OnTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.AfterTextChanged)null, etActivityAddDeviceEditNameandroidTextAttrChanged);
        }
        if ((dirtyFlags & 0x31L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvActivityAddDeviceEditSn, VmSnGet);
        }
        // Runs the included toolbar's pending bindings after this binding's own views are updated.
        executeBindingsOn(includeToolbar);
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}

/*
 * Binds a DeviceSettingViewModel to the device settings screen: a scroll view holding a constraint
 * layout that includes a toolbar layout. The constructor locates every view once from a 21-slot
 * table. After that, each observable in the view model owns a bit in mDirtyFlags. A bit is set by
 * onFieldChange when its observable reports a change, by setVm when the model is replaced, or by
 * invalidateAll. executeBindings takes and clears those bits, then rereads only the affected
 * values and pushes them into text, visibility and click handlers. Typing in the custom-name field
 * flows back to the model through an inverse listener.
 */
package com.elsadex.airdefender.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.elsadex.airdefender.R;

public class ActivityDeviceSettingBindingImpl extends ActivityDeviceSettingBinding {

    /**
     * Describes the toolbar_bind layout included inside slot 1; mapBindings puts its binding into
     * slot 11 of the slot array.
     */
    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // 21 is the total slot count, indices 0 through 20, the same value the public constructor
        // passes to mapBindings.
        sIncludes = new androidx.databinding.ViewDataBinding.IncludedLayouts(21);
        sIncludes.setIncludes(1, 
            new String[] {"toolbar_bind"},
            new int[] {11},
            new int[] {R.layout.toolbar_bind});
        // Views that carry an id but no binding expression, mapped from resource id to slots 12
        // through 20 so mapBindings still finds them and they can be handed to the superclass.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.tv_device_setting_model_title, 12);
        sViewsWithIds.put(R.id.view_line_model, 13);
        sViewsWithIds.put(R.id.tv_device_setting_sn_title, 14);
        sViewsWithIds.put(R.id.view_line_sn, 15);
        sViewsWithIds.put(R.id.tv_device_setting_custom_name_title, 16);
        sViewsWithIds.put(R.id.tv_device_setting_wifi_title, 17);
        sViewsWithIds.put(R.id.view_line_wifi, 18);
        sViewsWithIds.put(R.id.tv_device_setting_password_title, 19);
        sViewsWithIds.put(R.id.view_device_setting_password_line, 20);
    }
    // views
    @NonNull
    private final android.widget.ScrollView mboundView0;
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView1;
    // Inverse Binding Event Handlers
    private androidx.databinding.InverseBindingListener etDeviceSettingCustomNameandroidTextAttrChanged = new androidx.databinding.InverseBindingListener() {
        // Runs when the custom-name EditText changes, once executeBindings has attached this
        // listener through setTextWatcher; it copies the current text into vm.customName and does
        // nothing when vm or its customName field is null, so text typed before a model is bound
        // is not stored anywhere.
        @Override
        public void onChange() {
            // Inverse of vm.customName.get()
            //         is vm.customName.set((java.lang.String) callbackArg_0)
            java.lang.String callbackArg_0 = androidx.databinding.adapters.TextViewBindingAdapter.getTextString(etDeviceSettingCustomName);
            // localize variables for thread safety
            // vm
            com.elsadex.airdefender.ui.devicesetting.DeviceSettingViewModel vm = mVm;
            // vm.customName
            androidx.databinding.ObservableField<java.lang.String> vmCustomName = null;
            // vm.customName != null
            boolean vmCustomNameJavaLangObjectNull = false;
            // vm != null
            boolean vmJavaLangObjectNull = false;



            vmJavaLangObjectNull = (vm) != (null);
            if (vmJavaLangObjectNull) {


                vmCustomName = vm.customName;

                vmCustomNameJavaLangObjectNull = (vmCustomName) != (null);
                if (vmCustomNameJavaLangObjectNull) {




                    // When this changes the stored value, the observable notifies the listener
                    // registered in slot 5, onFieldChange marks 0x20, and the next pass pushes the
                    // text back into the EditText.
                    vmCustomName.set(((java.lang.String) (callbackArg_0)));
                }
            }
        }
    };

    /**
     * mapBindings walks the root view tree, using the include table and id table, to fill a
     * 21-entry array; the private constructor then pulls each view out of that array by slot
     * number.
     */
    public ActivityDeviceSettingBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 21, sIncludes, sViewsWithIds));
    }
    private ActivityDeviceSettingBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // 8 is the number of observable slots, 0 through 7, matching the cases in onFieldChange;
        // the casts must follow the superclass constructor's parameter order, with each slot
        // number agreeing with the layout, e.g. 9 for the save button and 11 for the toolbar
        // binding.
        super(bindingComponent, root, 8
            , (android.widget.Button) bindings[9]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[7]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[5]
            , (android.widget.EditText) bindings[4]
            , (com.elsadex.airdefender.databinding.ToolbarBindBinding) bindings[11]
            , (android.widget.TextView) bindings[10]
            , (android.widget.TextView) bindings[16]
            , (android.widget.TextView) bindings[12]
            , (android.widget.TextView) bindings[2]
            , (android.widget.TextView) bindings[8]
            , (android.widget.TextView) bindings[19]
            , (android.widget.TextView) bindings[14]
            , (android.widget.TextView) bindings[3]
            , (android.widget.TextView) bindings[6]
            , (android.widget.TextView) bindings[17]
            , (android.view.View) bindings[20]
            , (android.view.View) bindings[13]
            , (android.view.View) bindings[15]
            , (android.view.View) bindings[18]
            );
        // The tags mapBindings used to find these views are cleared now that the views are held in
        // fields.
        this.btnActivityDeviceInfoDetailSaveModified.setTag(null);
        this.clDeviceSettingPassword.setTag(null);
        this.clDeviceSettingWifi.setTag(null);
        this.etDeviceSettingCustomName.setTag(null);
        // Marks the toolbar binding as contained in this one, so a rebind it requests is routed up
        // to this binding.
        setContainedBinding(this.includeToolbar);
        this.mboundView0 = (android.widget.ScrollView) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView1 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[1];
        this.mboundView1.setTag(null);
        this.tvActivityDeviceInfoDetailUnbind.setTag(null);
        this.tvDeviceSettingModelValue.setTag(null);
        this.tvDeviceSettingPasswordState.setTag(null);
        this.tvDeviceSettingSnValue.setTag(null);
        this.tvDeviceSettingWifiState.setTag(null);
        // Stores this binding on the root view so it can later be looked up from that view.
        setRootTag(root);
        // Forces a complete first bind, replacing the all-ones starting value of mDirtyFlags with
        // 0x200.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        // 0x200 is flag 9, included in every mask in executeBindings, so the next pass rereads
        // every value and also reinstalls the EditText watcher, which is gated on 0x200 alone;
        // bits set earlier are overwritten, which is harmless because everything is reread.
        synchronized(this) {
                mDirtyFlags = 0x200L;
        }
        // The toolbar binding keeps its own flags, so it is invalidated separately; requestRebind
        // schedules a pass rather than binding immediately.
        includeToolbar.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        // Pending work exists if any own bit is still set or the included toolbar binding has its
        // own unapplied changes.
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
        // Id 2 is the vm variable, the same id setVm passes to notifyPropertyChanged; any other id
        // leaves the binding untouched and returns false.
        boolean variableSet = true;
        if (2 == variableId) {
            setVm((com.elsadex.airdefender.ui.devicesetting.DeviceSettingViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setVm(@Nullable com.elsadex.airdefender.ui.devicesetting.DeviceSettingViewModel Vm) {
        // Bit 0x100 is in every mask, so replacing the model rereads all observables and also the
        // commands and toolbar model that are read only under 0x300; a null Vm leaves every read
        // at null or 0.
        this.mVm = Vm;
        synchronized(this) {
            mDirtyFlags |= 0x100L;
        }
        notifyPropertyChanged(2);
        super.requestRebind();
    }

    @Override
    public void setLifecycleOwner(@Nullable androidx.lifecycle.LifecycleOwner lifecycleOwner) {
        // The included toolbar binding needs the same owner to observe lifecycle-aware data.
        super.setLifecycleOwner(lifecycleOwner);
        includeToolbar.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // localFieldId is the slot passed to updateRegistration (1 modelValue through 7 snValue, 0
        // the toolbar); each handler sets bit 1 << slot, e.g. slot 5 sets 0x20, and returns true
        // so a rebind is requested, while a fieldId other than 0 (whole-object change) is ignored
        // and returns false.
        switch (localFieldId) {
            case 0 :
                return onChangeIncludeToolbar((com.elsadex.airdefender.databinding.ToolbarBindBinding) object, fieldId);
            case 1 :
                return onChangeVmModelValue((androidx.databinding.ObservableField<java.lang.String>) object, fieldId);
            case 2 :
                return onChangeVmStateWifi((androidx.databinding.ObservableField<java.lang.String>) object, fieldId);
            case 3 :
                return onChangeVmShowPasswordSetting((androidx.databinding.ObservableInt) object, fieldId);
            case 4 :
                return onChangeVmStatePassword((androidx.databinding.ObservableField<java.lang.String>) object, fieldId);
            case 5 :
                return onChangeVmCustomName((androidx.databinding.ObservableField<java.lang.String>) object, fieldId);
            case 6 :
                return onChangeVmShowWifiState((androidx.databinding.ObservableInt) object, fieldId);
            case 7 :
                return onChangeVmSnValue((androidx.databinding.ObservableField<java.lang.String>) object, fieldId);
        }
        return false;
    }
    private boolean onChangeIncludeToolbar(com.elsadex.airdefender.databinding.ToolbarBindBinding IncludeToolbar, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeVmModelValue(androidx.databinding.ObservableField<java.lang.String> VmModelValue, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeVmStateWifi(androidx.databinding.ObservableField<java.lang.String> VmStateWifi, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeVmShowPasswordSetting(androidx.databinding.ObservableInt VmShowPasswordSetting, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeVmStatePassword(androidx.databinding.ObservableField<java.lang.String> VmStatePassword, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x10L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeVmCustomName(androidx.databinding.ObservableField<java.lang.String> VmCustomName, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x20L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeVmShowWifiState(androidx.databinding.ObservableInt VmShowWifiState, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x40L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeVmSnValue(androidx.databinding.ObservableField<java.lang.String> VmSnValue, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x80L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Copying and zeroing under the lock means a change arriving while this pass runs sets a
        // fresh bit and causes another pass instead of being lost.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // These locals default to null or 0 and stay so when vm or a field is null; a text view
        // then gets null text, and a visibility of 0 equals View.VISIBLE.
        java.lang.String vmModelValueGet = null;
        me.goldze.mvvmhabit.binding.command.BindingCommand vmUnBindCommand = null;
        int vmShowPasswordSettingGet = 0;
        androidx.databinding.ObservableField<java.lang.String> vmModelValue = null;
        androidx.databinding.ObservableField<java.lang.String> vmSnValue = null;
        me.goldze.mvvmhabit.binding.command.BindingCommand vmPasswordSettingCommand = null;
        androidx.databinding.ObservableField<java.lang.String> vmStatePassword = null;
        com.elsadex.airdefender.ui.devicesetting.DeviceSettingViewModel vm = mVm;
        me.goldze.mvvmhabit.binding.command.BindingCommand vmWifiSettingCommand = null;
        java.lang.String vmSnValueGet = null;
        com.elsadex.airdefender.ui.base.ToolbarViewModel vmToolbarViewModel = null;
        me.goldze.mvvmhabit.binding.command.BindingCommand vmSaveBtnCommand = null;
        int vmShowWifiStateGet = 0;
        java.lang.String vmCustomNameGet = null;
        androidx.databinding.ObservableInt vmShowPasswordSetting = null;
        androidx.databinding.ObservableField<java.lang.String> vmStateWifi = null;
        androidx.databinding.ObservableInt vmShowWifiState = null;
        java.lang.String vmStateWifiGet = null;
        java.lang.String vmStatePasswordGet = null;
        androidx.databinding.ObservableField<java.lang.String> vmCustomName = null;

        // 0x3fe covers bits 1 through 9, every observable plus vm and full invalidation, but not
        // bit 0, which only concerns the toolbar and is handled by executeBindingsOn at the end.
        if ((dirtyFlags & 0x3feL) != 0) {


            // Each block runs for its own bit or for 0x300: with dirtyFlags 0x20, 0x302 fails but
            // 0x320 passes, so only customName is reread.
            if ((dirtyFlags & 0x302L) != 0) {

                    if (vm != null) {
                        // read vm.modelValue
                        vmModelValue = vm.modelValue;
                    }
                    // Called even when the field is null, so the slot's listener moves to the
                    // current observable and any listener on a replaced model's observable is
                    // dropped.
                    updateRegistration(1, vmModelValue);


                    if (vmModelValue != null) {
                        // read vm.modelValue.get()
                        vmModelValueGet = vmModelValue.get();
                    }
            }
            if ((dirtyFlags & 0x304L) != 0) {

                    if (vm != null) {
                        // read vm.stateWifi
                        vmStateWifi = vm.stateWifi;
                    }
                    updateRegistration(2, vmStateWifi);


                    if (vmStateWifi != null) {
                        // read vm.stateWifi.get()
                        vmStateWifiGet = vmStateWifi.get();
                    }
            }
            if ((dirtyFlags & 0x308L) != 0) {

                    if (vm != null) {
                        // read vm.showPasswordSetting
                        vmShowPasswordSetting = vm.showPasswordSetting;
                    }
                    updateRegistration(3, vmShowPasswordSetting);


                    if (vmShowPasswordSetting != null) {
                        // read vm.showPasswordSetting.get()
                        vmShowPasswordSettingGet = vmShowPasswordSetting.get();
                    }
            }
            if ((dirtyFlags & 0x310L) != 0) {

                    if (vm != null) {
                        // read vm.statePassword
                        vmStatePassword = vm.statePassword;
                    }
                    updateRegistration(4, vmStatePassword);


                    if (vmStatePassword != null) {
                        // read vm.statePassword.get()
                        vmStatePasswordGet = vmStatePassword.get();
                    }
            }
            if ((dirtyFlags & 0x320L) != 0) {

                    if (vm != null) {
                        // read vm.customName
                        vmCustomName = vm.customName;
                    }
                    updateRegistration(5, vmCustomName);


                    if (vmCustomName != null) {
                        // read vm.customName.get()
                        vmCustomNameGet = vmCustomName.get();
                    }
            }
            if ((dirtyFlags & 0x340L) != 0) {

                    if (vm != null) {
                        // read vm.showWifiState
                        vmShowWifiState = vm.showWifiState;
                    }
                    updateRegistration(6, vmShowWifiState);


                    if (vmShowWifiState != null) {
                        // read vm.showWifiState.get()
                        vmShowWifiStateGet = vmShowWifiState.get();
                    }
            }
            if ((dirtyFlags & 0x380L) != 0) {

                    if (vm != null) {
                        // read vm.snValue
                        vmSnValue = vm.snValue;
                    }
                    updateRegistration(7, vmSnValue);


                    if (vmSnValue != null) {
                        // read vm.snValue.get()
                        vmSnValueGet = vmSnValue.get();
                    }
            }
        }

        // These are plain fields rather than observables, so they are read only when vm is
        // replaced or on full invalidation; reassigning them on a bound model has no effect until
        // setVm is called again.
        if ((dirtyFlags & 0x300L) != 0) {

                if (vm != null) {
                    // read vm.passwordSettingCommand
                    vmPasswordSettingCommand = vm.passwordSettingCommand;
                    // read vm.unBindCommand
                    vmUnBindCommand = vm.unBindCommand;
                    // read vm.wifiSettingCommand
                    vmWifiSettingCommand = vm.wifiSettingCommand;
                    // read vm.saveBtnCommand
                    vmSaveBtnCommand = vm.saveBtnCommand;
                    // read vm.toolbarViewModel
                    vmToolbarViewModel = vm.toolbarViewModel;
                }
        }
        if ((dirtyFlags & 0x300L) != 0) {

            me.goldze.mvvmhabit.binding.viewadapter.view.ViewAdapter.onClickCommand(this.btnActivityDeviceInfoDetailSaveModified, vmSaveBtnCommand, false);
            me.goldze.mvvmhabit.binding.viewadapter.view.ViewAdapter.onClickCommand(this.clDeviceSettingPassword, vmPasswordSettingCommand, false);
            me.goldze.mvvmhabit.binding.viewadapter.view.ViewAdapter.onClickCommand(this.clDeviceSettingWifi, vmWifiSettingCommand, false);
            // The included binding receives the toolbar model here and applies it when
            // executeBindingsOn runs below.
            this.includeToolbar.setTitleViewModel(vmToolbarViewModel);
            me.goldze.mvvmhabit.binding.viewadapter.view.ViewAdapter.onClickCommand(this.tvActivityDeviceInfoDetailUnbind, vmUnBindCommand, false);
        }
        if ((dirtyFlags & 0x308L) != 0) {

            // The observable ints go straight to setVisibility, so they must hold View.VISIBLE,
            // INVISIBLE or GONE.
            this.clDeviceSettingPassword.setVisibility(vmShowPasswordSettingGet);
        }
        if ((dirtyFlags & 0x340L) != 0) {

            this.clDeviceSettingWifi.setVisibility(vmShowWifiStateGet);
        }
        if ((dirtyFlags & 0x320L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.etDeviceSettingCustomName, vmCustomNameGet);
        }
        if ((dirtyFlags & 0x200L) != 0) {

            // Installed only under 0x200, i.e. after invalidateAll, not on each model change; the
            // three null callbacks leave the inverse listener as the only reaction to edits.
            androidx.databinding.adapters.TextViewBindingAdapter.setTextWatcher(this.etDeviceSettingCustomName, (androidx.databinding.adapters.TextViewBindingAdapter.BeforeTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.OnTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.AfterTextChanged)null, etDeviceSettingCustomNameandroidTextAttrChanged);
        }
        if ((dirtyFlags & 0x302L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvDeviceSettingModelValue, vmModelValueGet);
        }
        if ((dirtyFlags & 0x310L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvDeviceSettingPasswordState, vmStatePasswordGet);
        }
        if ((dirtyFlags & 0x380L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvDeviceSettingSnValue, vmSnValueGet);
        }
        if ((dirtyFlags & 0x304L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvDeviceSettingWifiState, vmStateWifiGet);
        }
        // Runs the toolbar binding's pending work in this same pass, after its title model was set
        // above.
        executeBindingsOn(includeToolbar);
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): includeToolbar
        flag 1 (0x2L): vm.modelValue
        flag 2 (0x4L): vm.stateWifi
        flag 3 (0x8L): vm.showPasswordSetting
        flag 4 (0x10L): vm.statePassword
        flag 5 (0x20L): vm.customName
        flag 6 (0x40L): vm.showWifiState
        flag 7 (0x80L): vm.snValue
        flag 8 (0x100L): vm
        flag 9 (0x200L): null
    flag mapping end*/
}

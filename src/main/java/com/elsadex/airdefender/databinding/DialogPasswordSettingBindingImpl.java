/*
 * Drives three buttons of the password-setting dialog from a PasswordSettingViewModel. Each button
 * gets one command and an enabled state read from an ObservableBoolean on the view model.
 * executeBindings consumes the dirty bits set by setVm, invalidateAll and onFieldChange, re-reads
 * only the members whose bits are set, and pushes them to the buttons. The three observables are
 * registered under local ids 0, 1 and 2, which onFieldChange turns back into bits 0x1, 0x2 and
 * 0x4; the view model itself is bit 0x8 and full invalidation is bit 0x10.
 */
package com.elsadex.airdefender.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.elsadex.airdefender.ui.dialog.passwordsetting.PasswordSettingViewModel;

import me.goldze.mvvmhabit.binding.viewadapter.view.ViewAdapter;

public class DialogPasswordSettingBindingImpl extends DialogPasswordSettingBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // No view here is looked up by id; every bound view is found through its tag.
        sViewsWithIds = null;
    }
    /**
     * Root LinearLayout at slot 0; only its tag is cleared.
     */
    @NonNull
    private final android.widget.LinearLayout mboundView0;
    /**
     * Button in slot 1, bound to setPskEnable and passwordSetCommand.
     */
    @NonNull
    private final android.widget.Button mboundView1;
    /**
     * Button in slot 2, bound to changePskEnable and passwordChangeCommand.
     */
    @NonNull
    private final android.widget.Button mboundView2;
    /**
     * Button in slot 3, bound to clearPskEnable and passwordClearCommand.
     */
    @NonNull
    private final android.widget.Button mboundView3;
    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // The flags are taken and cleared under the lock, so a change reported during this pass is
        // kept for the next one.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // vm.clearPskEnable.get()
        boolean vmClearPskEnableGet = false;
        // vm.setPskEnable
        androidx.databinding.ObservableBoolean vmSetPskEnable = null;
        // vm.changePskEnable.get()
        boolean vmChangePskEnableGet = false;
        // vm.clearPskEnable != null
        boolean vmClearPskEnableJavaLangObjectNull = false;
        // vm.clearPskEnable
        androidx.databinding.ObservableBoolean vmClearPskEnable = null;
        // vm.setPskEnable.get()
        boolean vmSetPskEnableGet = false;
        // vm.passwordClearCommand
        me.goldze.mvvmhabit.binding.command.BindingCommand vmPasswordClearCommand = null;
        // vm.passwordSetCommand
        me.goldze.mvvmhabit.binding.command.BindingCommand vmPasswordSetCommand = null;
        // vm != null
        boolean vmJavaLangObjectNull = false;
        // vm.passwordChangeCommand
        me.goldze.mvvmhabit.binding.command.BindingCommand vmPasswordChangeCommand = null;
        // vm
        PasswordSettingViewModel vm = mVm;
        // vm.changePskEnable
        androidx.databinding.ObservableBoolean vmChangePskEnable = null;
        // vm.changePskEnable != null
        boolean vmChangePskEnableJavaLangObjectNull = false;
        // vm.setPskEnable != null
        boolean vmSetPskEnableJavaLangObjectNull = false;

        // 0x1f is every bit; a pass with none set reads nothing.
        if ((dirtyFlags & 0x1fL) != 0) {

            // read vm != null
            vmJavaLangObjectNull = (vm) != (null);
            // 0x18 is vm (0x8) plus full invalidation (0x10), the only events that can change the
            // plain command fields.
            if ((dirtyFlags & 0x18L) != 0) {
                if (vmJavaLangObjectNull) {
                    // read vm.passwordClearCommand
                    vmPasswordClearCommand = vm.passwordClearCommand;
                    // read vm.passwordSetCommand
                    vmPasswordSetCommand = vm.passwordSetCommand;
                    // read vm.passwordChangeCommand
                    vmPasswordChangeCommand = vm.passwordChangeCommand;
                }
            }
            // 0x19 adds clearPskEnable's own bit 0x1. For example, a flip of clearPskEnable alone
            // sets 0x1, which passes here but skips the command block and the other two enabled
            // blocks.
            if ((dirtyFlags & 0x19L) != 0) {

                    if (vmJavaLangObjectNull) {
                        // read vm.clearPskEnable
                        vmClearPskEnable = vm.clearPskEnable;
                    }
                    // Local id 0 must match the case in onFieldChange that sets bit 0x1. Passing
                    // null unregisters the previous observable.
                    updateRegistration(0, vmClearPskEnable);
                    // read vm.clearPskEnable != null
                    vmClearPskEnableJavaLangObjectNull = (vmClearPskEnable) != (null);
                    if (vmClearPskEnableJavaLangObjectNull) {
                        // read vm.clearPskEnable.get()
                        vmClearPskEnableGet = vmClearPskEnable.get();
                    }
            }
            // 0x1c pairs changePskEnable's bit 0x4 with the vm and invalidation bits.
            if ((dirtyFlags & 0x1cL) != 0) {

                    if (vmJavaLangObjectNull) {
                        // read vm.changePskEnable
                        vmChangePskEnable = vm.changePskEnable;
                    }
                    // Registered under local id 2, not 1: the ids follow onFieldChange's cases,
                    // not the order of the blocks here.
                    updateRegistration(2, vmChangePskEnable);
                    // read vm.changePskEnable != null
                    vmChangePskEnableJavaLangObjectNull = (vmChangePskEnable) != (null);
                    if (vmChangePskEnableJavaLangObjectNull) {
                        // read vm.changePskEnable.get()
                        vmChangePskEnableGet = vmChangePskEnable.get();
                    }
            }
            // 0x1a pairs setPskEnable's bit 0x2 with the vm and invalidation bits.
            if ((dirtyFlags & 0x1aL) != 0) {

                    if (vmJavaLangObjectNull) {
                        // read vm.setPskEnable
                        vmSetPskEnable = vm.setPskEnable;
                    }
                    updateRegistration(1, vmSetPskEnable);
                    // read vm.setPskEnable != null
                    vmSetPskEnableJavaLangObjectNull = (vmSetPskEnable) != (null);
                    if (vmSetPskEnableJavaLangObjectNull) {
                        // read vm.setPskEnable.get()
                        vmSetPskEnableGet = vmSetPskEnable.get();
                    }
            }
        }
        if ((dirtyFlags & 0x1aL) != 0) {
            // With no vm or a null observable the value stays false, so the button is disabled.
            this.mboundView1.setEnabled(vmSetPskEnableGet);
        }
        if ((dirtyFlags & 0x18L) != 0) {
            // All three commands are reassigned together, and a null vm gives each button a null
            // command.
            ViewAdapter.onClickCommand(this.mboundView1, vmPasswordSetCommand, false);
            ViewAdapter.onClickCommand(this.mboundView2, vmPasswordChangeCommand, false);
            ViewAdapter.onClickCommand(this.mboundView3, vmPasswordClearCommand, false);
        }
        if ((dirtyFlags & 0x1cL) != 0) {
            this.mboundView2.setEnabled(vmChangePskEnableGet);
        }
        if ((dirtyFlags & 0x19L) != 0) {
            this.mboundView3.setEnabled(vmClearPskEnableGet);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): vm.clearPskEnable
        flag 1 (0x2L): vm.setPskEnable
        flag 2 (0x4L): vm.changePskEnable
        flag 3 (0x8L): vm
        flag 4 (0x10L): null
    flag mapping end*/

    public DialogPasswordSettingBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Four slots: the root at 0 and the three buttons at 1 to 3.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }
    private DialogPasswordSettingBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Local field count 3 matches the three observables registered in executeBindings.
        super(bindingComponent, root, 3
            );
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView1 = (android.widget.Button) bindings[1];
        this.mboundView1.setTag(null);
        this.mboundView2 = (android.widget.Button) bindings[2];
        this.mboundView2.setTag(null);
        this.mboundView3 = (android.widget.Button) bindings[3];
        this.mboundView3.setTag(null);
        setRootTag(root);
        // Sets bit 0x10 so the first pass runs every block.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigning 0x10 is enough, because every mask in executeBindings includes it.
                mDirtyFlags = 0x10L;
        }
        requestRebind();
    }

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
        // Only id 2, the one setVm notifies, is accepted; other ids return false.
        if (2 == variableId) {
            setVm((PasswordSettingViewModel) variable);
        }
        else {
            variableSet = false;
            }
        return variableSet;
    }

    @Override
    public void setVm(@Nullable PasswordSettingViewModel Vm) {
        this.mVm = Vm;
        synchronized(this) {
            // Bit 0x8 makes the next pass re-read all three commands and all three observables.
            mDirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(2);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // The case numbers are the local ids given to updateRegistration, not the flag bits.
        switch (localFieldId) {
            case 0 :
                return onChangeVmClearPskEnable((androidx.databinding.ObservableBoolean) object, fieldId);
            case 1 :
                return onChangeVmSetPskEnable((androidx.databinding.ObservableBoolean) object, fieldId);
            case 2 :
                return onChangeVmChangePskEnable((androidx.databinding.ObservableBoolean) object, fieldId);
        }
        return false;
    }
    /**
     * fieldId 0 is the whole-value change that ObservableBoolean.set sends. Other ids return false
     * and trigger no rebind.
     */
    private boolean onChangeVmClearPskEnable(androidx.databinding.ObservableBoolean VmClearPskEnable, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeVmSetPskEnable(androidx.databinding.ObservableBoolean VmSetPskEnable, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeVmChangePskEnable(androidx.databinding.ObservableBoolean VmChangePskEnable, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }
}

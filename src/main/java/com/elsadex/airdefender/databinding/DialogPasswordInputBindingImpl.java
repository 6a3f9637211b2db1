/*
 * Binds the password-input dialog's views to a PasswordInputViewModel. The title shows vm.content,
 * the error label shows vm.textError, and the checkbox mirrors vm.showPasswordChecked. The
 * EditText takes its hint, max length and text from the model, and the two buttons carry the ok
 * and cancel commands. Each of the six observable fields, setVm and invalidateAll owns one bit of
 * mDirtyFlags: a reported change sets its bit and requests a rebind, and executeBindings clears
 * the bits and refreshes only the affected views. Two inverse listeners push the checkbox state
 * and the typed text back into the model. mDirtyFlags is only touched inside synchronized(this).
 */
package com.elsadex.airdefender.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.InverseBindingListener;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import me.goldze.mvvmhabit.binding.viewadapter.view.ViewAdapter;

public class DialogPasswordInputBindingImpl extends DialogPasswordInputBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // No view is located by id, so every view mapBindings returns is reached through its
        // binding tag.
        sViewsWithIds = null;
    }
    // views
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;
    // Inverse Binding Event Handlers
    private InverseBindingListener checkboxShowPasswordandroidCheckedAttrChanged = new InverseBindingListener() {
        // Runs when the checkbox state changes and copies isChecked into vm.showPasswordChecked,
        // unless the model or that field is null. The set returns as bit 0x1 and a rebind.
        // CompoundButtonBindingAdapter.setChecked then leaves the box alone because its state
        // already matches.
        @Override
        public void onChange() {
            // Inverse of vm.showPasswordChecked.get()
            //         is vm.showPasswordChecked.set((boolean) callbackArg_0)
            boolean callbackArg_0 = checkboxShowPassword.isChecked();
            // localize variables for thread safety
            // vm
            com.elsadex.airdefender.ui.dialog.passwordinput.PasswordInputViewModel vm = mVm;
            // vm != null
            boolean vmJavaLangObjectNull = false;
            // vm.showPasswordChecked
            androidx.databinding.ObservableBoolean vmShowPasswordChecked = null;
            // vm.showPasswordChecked != null
            boolean vmShowPasswordCheckedJavaLangObjectNull = false;



            vmJavaLangObjectNull = (vm) != (null);
            if (vmJavaLangObjectNull) {


                vmShowPasswordChecked = vm.showPasswordChecked;

                vmShowPasswordCheckedJavaLangObjectNull = (vmShowPasswordChecked) != (null);
                if (vmShowPasswordCheckedJavaLangObjectNull) {




                    vmShowPasswordChecked.set(((boolean) (callbackArg_0)));
                }
            }
        }
    };
    private InverseBindingListener editTextPasswordInputandroidTextAttrChanged = new InverseBindingListener() {
        // Copies the EditText's current text into vm.editText when both exist. The resulting
        // rebind with bit 0x4 writes nothing back, because TextViewBindingAdapter.setText skips
        // text equal to what is already shown.
        @Override
        public void onChange() {
            // Inverse of vm.editText.get()
            //         is vm.editText.set((java.lang.String) callbackArg_0)
            java.lang.String callbackArg_0 = androidx.databinding.adapters.TextViewBindingAdapter.getTextString(editTextPasswordInput);
            // localize variables for thread safety
            // vm.editText != null
            boolean vmEditTextJavaLangObjectNull = false;
            // vm.editText
            androidx.databinding.ObservableField<java.lang.String> vmEditText = null;
            // vm
            com.elsadex.airdefender.ui.dialog.passwordinput.PasswordInputViewModel vm = mVm;
            // vm != null
            boolean vmJavaLangObjectNull = false;



            vmJavaLangObjectNull = (vm) != (null);
            if (vmJavaLangObjectNull) {


                vmEditText = vm.editText;

                vmEditTextJavaLangObjectNull = (vmEditText) != (null);
                if (vmEditTextJavaLangObjectNull) {




                    vmEditText.set(((java.lang.String) (callbackArg_0)));
                }
            }
        }
    };

    /**
     * Bits: 0x1 showPasswordChecked, 0x2 editMaxLength, 0x4 editText, 0x8 content, 0x10 editHint,
     * 0x20 textError, 0x40 new model, 0x80 full refresh. The -1 start value is replaced by 0x80
     * during construction.
     */
    private long mDirtyFlags = -1L;



    public DialogPasswordInputBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Seven slots: index 0 holds the root ConstraintLayout, and 1 to 6 hold the tagged child
        // views.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
    }
    private DialogPasswordInputBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // 6 observable slots, numbered as in onFieldChange. The bindings indices place the title
        // at 1, the EditText at 2, the error label at 3, the checkbox at 4 and the two buttons at
        // 6 and 5.
        super(bindingComponent, root, 6
            , (android.widget.Button) bindings[6]
            , (android.widget.Button) bindings[5]
            , (android.widget.CheckBox) bindings[4]
            , (android.widget.EditText) bindings[2]
            , (android.widget.TextView) bindings[3]
            , (android.widget.TextView) bindings[1]
            );
        // Tags are cleared once each view has been mapped. All views are cleared here, because
        // none was found by id.
        this.button.setTag(null);
        this.button2.setTag(null);
        this.checkboxShowPassword.setTag(null);
        this.editTextPasswordInput.setTag(null);
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.textViewError.setTag(null);
        this.textViewTitle.setTag(null);
        setRootTag(root);
        // Sets bit 0x80, so the first pass installs both inverse listeners and fills every view.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Every mask in executeBindings includes 0x80, so this single bit refreshes
                // everything.
                mDirtyFlags = 0x80L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Returns true while any bit remains, including the initial 0x80 before the first
            // pass.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Variable id 2 is the only one accepted. Other ids return false and leave the model
        // unchanged.
        if (2 == variableId) {
            setVm((com.elsadex.airdefender.ui.dialog.passwordinput.PasswordInputViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setVm(@Nullable com.elsadex.airdefender.ui.dialog.passwordinput.PasswordInputViewModel Vm) {
        this.mVm = Vm;
        synchronized(this) {
            mDirtyFlags |= 0x40L;
        }
        // Announces variable 2 on this binding, then schedules a pass in which bit 0x40 rereads
        // all six fields and both commands.
        notifyPropertyChanged(2);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Slot numbers match the updateRegistration calls in executeBindings, and each cast relies
        // on the slot holding that type. A true result makes the base class request a rebind.
        switch (localFieldId) {
            case 0 :
                return onChangeVmShowPasswordChecked((androidx.databinding.ObservableBoolean) object, fieldId);
            case 1 :
                return onChangeVmEditMaxLength((androidx.databinding.ObservableInt) object, fieldId);
            case 2 :
                return onChangeVmEditText((androidx.databinding.ObservableField<java.lang.String>) object, fieldId);
            case 3 :
                return onChangeVmContent((androidx.databinding.ObservableField<java.lang.String>) object, fieldId);
            case 4 :
                return onChangeVmEditHint((androidx.databinding.ObservableField<java.lang.String>) object, fieldId);
            case 5 :
                return onChangeVmTextError((androidx.databinding.ObservableField<java.lang.String>) object, fieldId);
        }
        return false;
    }
    private boolean onChangeVmShowPasswordChecked(androidx.databinding.ObservableBoolean VmShowPasswordChecked, int fieldId) {
        // ObservableBoolean.set reports field id 0, so only that id sets bit 0x1. The other five
        // handlers follow the same rule, each setting its own bit from 0x2 to 0x20.
        switch (fieldId) {
            case 0: {
                synchronized(this) {
                        mDirtyFlags |= 0x1L;
                }
                return true;
            }
        }
        return false;
    }
    private boolean onChangeVmEditMaxLength(androidx.databinding.ObservableInt VmEditMaxLength, int fieldId) {
        switch (fieldId) {
            case 0: {
                synchronized(this) {
                        mDirtyFlags |= 0x2L;
                }
                return true;
            }
        }
        return false;
    }
    private boolean onChangeVmEditText(androidx.databinding.ObservableField<java.lang.String> VmEditText, int fieldId) {
        switch (fieldId) {
            case 0: {
                synchronized(this) {
                        mDirtyFlags |= 0x4L;
                }
                return true;
            }
        }
        return false;
    }
    private boolean onChangeVmContent(androidx.databinding.ObservableField<java.lang.String> VmContent, int fieldId) {
        switch (fieldId) {
            case 0: {
                synchronized(this) {
                        mDirtyFlags |= 0x8L;
                }
                return true;
            }
        }
        return false;
    }
    private boolean onChangeVmEditHint(androidx.databinding.ObservableField<java.lang.String> VmEditHint, int fieldId) {
        switch (fieldId) {
            case 0: {
                synchronized(this) {
                        mDirtyFlags |= 0x10L;
                }
                return true;
            }
        }
        return false;
    }
    private boolean onChangeVmTextError(androidx.databinding.ObservableField<java.lang.String> VmTextError, int fieldId) {
        switch (fieldId) {
            case 0: {
                synchronized(this) {
                        mDirtyFlags |= 0x20L;
                }
                return true;
            }
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Takes a snapshot of the flags and clears them under the lock. A change reported
            // mid-pass then sets new bits and causes a later pass instead of being erased.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String vmEditTextGet = null;
        int vmEditMaxLengthGet = 0;
        androidx.databinding.ObservableField<java.lang.String> vmEditHint = null;
        java.lang.String vmContentGet = null;
        com.elsadex.airdefender.ui.dialog.passwordinput.PasswordInputViewModel vm = mVm;
        boolean vmShowPasswordCheckedGet = false;
        androidx.databinding.ObservableBoolean vmShowPasswordChecked = null;
        androidx.databinding.ObservableInt vmEditMaxLength = null;
        me.goldze.mvvmhabit.binding.command.BindingCommand vmCancelCommand = null;
        me.goldze.mvvmhabit.binding.command.BindingCommand vmOkCommand = null;
        androidx.databinding.ObservableField<java.lang.String> vmTextError = null;
        java.lang.String vmTextErrorGet = null;
        androidx.databinding.ObservableField<java.lang.String> vmContent = null;
        java.lang.String vmEditHintGet = null;
        androidx.databinding.ObservableField<java.lang.String> vmEditText = null;

        // 0xff means that any pending bit leads to reading the model. Each block below tests its
        // own field bit together with 0x40 and 0x80.
        if ((dirtyFlags & 0xffL) != 0) {



                // read vm
                vm = mVm;


                // Re-registers slot 0 to the current showPasswordChecked object. With no model or
                // field, the slot is unregistered and the checkbox is set to false.
                if ((dirtyFlags & 0xc1L) != 0) {

                        if (vm != null) {
                            // read vm.showPasswordChecked
                            vmShowPasswordChecked = vm.showPasswordChecked;
                        }
                        updateRegistration(0, vmShowPasswordChecked);


                        if (vmShowPasswordChecked != null) {
                            // read vm.showPasswordChecked.get()
                            vmShowPasswordCheckedGet = vmShowPasswordChecked.get();
                        }
                }
                // With no model or field, the max length stays 0 and that 0 is still passed to
                // setMaxLength.
                if ((dirtyFlags & 0xc2L) != 0) {

                        if (vm != null) {
                            // read vm.editMaxLength
                            vmEditMaxLength = vm.editMaxLength;
                        }
                        updateRegistration(1, vmEditMaxLength);


                        if (vmEditMaxLength != null) {
                            // read vm.editMaxLength.get()
                            vmEditMaxLengthGet = vmEditMaxLength.get();
                        }
                }
                // Slot 2 tracks the same editText object that the text inverse listener writes to.
                // A null field gives the EditText null text.
                if ((dirtyFlags & 0xc4L) != 0) {

                        if (vm != null) {
                            // read vm.editText
                            vmEditText = vm.editText;
                        }
                        updateRegistration(2, vmEditText);


                        if (vmEditText != null) {
                            // read vm.editText.get()
                            vmEditTextGet = vmEditText.get();
                        }
                }
                // okCommand and cancelCommand are plain, unobserved fields, so they refresh only
                // with a new model or a full refresh.
                if ((dirtyFlags & 0xc0L) != 0) {



                    if (vm != null) {
                        // read vm.cancelCommand
                        vmCancelCommand = vm.cancelCommand;
                        // read vm.okCommand
                        vmOkCommand = vm.okCommand;
                    }
                }
                // Worked case: vm.content.set with a new title sets only 0x8. dirtyFlags & 0xc8 is
                // then nonzero, so only this read and the textViewTitle update run, while masks
                // such as 0xc4 and 0xe0 test zero.
                if ((dirtyFlags & 0xc8L) != 0) {

                        if (vm != null) {
                            // read vm.content
                            vmContent = vm.content;
                        }
                        updateRegistration(3, vmContent);


                        if (vmContent != null) {
                            // read vm.content.get()
                            vmContentGet = vmContent.get();
                        }
                }
                // Slot 4 follows editHint, whose value goes to setHint. A null field yields a null
                // hint.
                if ((dirtyFlags & 0xd0L) != 0) {

                        if (vm != null) {
                            // read vm.editHint
                            vmEditHint = vm.editHint;
                        }
                        updateRegistration(4, vmEditHint);


                        if (vmEditHint != null) {
                            // read vm.editHint.get()
                            vmEditHintGet = vmEditHint.get();
                        }
                }
                // Slot 5 follows textError. A null field or model gives the error label null text.
                if ((dirtyFlags & 0xe0L) != 0) {

                        if (vm != null) {
                            // read vm.textError
                            vmTextError = vm.textError;
                        }
                        updateRegistration(5, vmTextError);


                        if (vmTextError != null) {
                            // read vm.textError.get()
                            vmTextErrorGet = vmTextError.get();
                        }
                }
        }
        // batch finished
        if ((dirtyFlags & 0xc0L) != 0) {

            // button receives okCommand and button2 receives cancelCommand. Both receive null when
            // no model is set.
            ViewAdapter.onClickCommand(this.button, vmOkCommand, false);
            ViewAdapter.onClickCommand(this.button2, vmCancelCommand, false);
        }
        if ((dirtyFlags & 0xc1L) != 0) {

            // The checkbox is updated only when the showPasswordChecked bit or the model or
            // refresh bit is set.
            androidx.databinding.adapters.CompoundButtonBindingAdapter.setChecked(this.checkboxShowPassword, vmShowPasswordCheckedGet);
        }
        if ((dirtyFlags & 0x80L) != 0) {

            // Runs only on a full refresh. The checkbox gets just the inverse listener, with no
            // plain OnCheckedChangeListener, and the EditText gets only the inverse text watcher.
            androidx.databinding.adapters.CompoundButtonBindingAdapter.setListeners(this.checkboxShowPassword, (android.widget.CompoundButton.OnCheckedChangeListener)null, checkboxShowPasswordandroidCheckedAttrChanged);
            androidx.databinding.adapters.TextViewBindingAdapter.setTextWatcher(this.editTextPasswordInput, (androidx.databinding.adapters.TextViewBindingAdapter.BeforeTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.OnTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.AfterTextChanged)null, editTextPasswordInputandroidTextAttrChanged);
        }
        if ((dirtyFlags & 0xd0L) != 0) {

            // The hint is set directly on the EditText rather than through an adapter.
            this.editTextPasswordInput.setHint(vmEditHintGet);
        }
        if ((dirtyFlags & 0xc2L) != 0) {

            // The max length is applied before the text in the same pass, so the new limit is
            // already in place when setText runs.
            androidx.databinding.adapters.TextViewBindingAdapter.setMaxLength(this.editTextPasswordInput, vmEditMaxLengthGet);
        }
        if ((dirtyFlags & 0xc4L) != 0) {

            TextViewBindingAdapter.setText(this.editTextPasswordInput, vmEditTextGet);
        }
        if ((dirtyFlags & 0xe0L) != 0) {

            TextViewBindingAdapter.setText(this.textViewError, vmTextErrorGet);
        }
        if ((dirtyFlags & 0xc8L) != 0) {

            // textViewTitle shows vm.content and is refreshed only by bits 0x8, 0x40 or 0x80.
            TextViewBindingAdapter.setText(this.textViewTitle, vmContentGet);
        }
    }

}

/*
 * Binds the password change dialog to a PasswordChangeViewModel in both directions. From model to
 * view, setVm and changes to editTextNew, editTextOld and textError set bits in mDirtyFlags.
 * executeBindings later reads just the flagged fields and writes them into the inputs and the
 * error text, along with the two button commands. From view to model, two InverseBindingListener
 * objects, attached as text watchers, copy what the user types back into editTextNew and
 * editTextOld. The title view is found by id and is not bound to the model.
 */
package com.elsadex.airdefender.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.elsadex.airdefender.R;

public class DialogPasswordChangeBindingImpl extends DialogPasswordChangeBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // The title has no binding expression, so it is located through its id instead of a tag; 6
        // is its index in the array mapBindings fills.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.textViewTitle, 6);
    }
    // views
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;
    // Inverse Binding Event Handlers
    private androidx.databinding.InverseBindingListener editTextNewPasswordInputandroidTextAttrChanged = new androidx.databinding.InverseBindingListener() {
        // Runs on each text change of the new password input and stores the current text in
        // vm.editTextNew. It does nothing when the model or the field is null, so text typed while
        // no model is set reaches no model.
        @Override
        public void onChange() {
            // Inverse of Vm.editTextNew.get()
            //         is Vm.editTextNew.set((java.lang.String) callbackArg_0)
            java.lang.String callbackArg_0 = androidx.databinding.adapters.TextViewBindingAdapter.getTextString(editTextNewPasswordInput);
            // Vm
            com.elsadex.airdefender.ui.dialog.passwordoption.change.PasswordChangeViewModel Vm = mVm;
            // Vm.editTextNew != null
            boolean VmEditTextNewJavaLangObjectNull = false;
            // Vm != null
            boolean VmJavaLangObjectNull = false;



            VmJavaLangObjectNull = (Vm) != (null);
            if (VmJavaLangObjectNull) {


                // Setting the field fires this binding's own listener in slot 0, which marks bit
                // 0x1 and queues a rebind that writes the same text back into the input.
                VmEditTextNewJavaLangObjectNull = ((Vm.editTextNew) != (null));
                if (VmEditTextNewJavaLangObjectNull) {




                    Vm.editTextNew.set(((java.lang.String) (callbackArg_0)));
                }
            }
        }
    };
    private androidx.databinding.InverseBindingListener editTextOldPasswordInputandroidTextAttrChanged = new androidx.databinding.InverseBindingListener() {
        // Mirrors the listener above for the old password input, writing into vm.editTextOld,
        // which is watched in slot 1.
        @Override
        public void onChange() {
            // Inverse of Vm.editTextOld.get()
            //         is Vm.editTextOld.set((java.lang.String) callbackArg_0)
            java.lang.String callbackArg_0 = androidx.databinding.adapters.TextViewBindingAdapter.getTextString(editTextOldPasswordInput);
            // Vm.editTextOld != null
            boolean VmEditTextOldJavaLangObjectNull = false;
            // Vm != null
            boolean VmJavaLangObjectNull = false;
            // Vm
            com.elsadex.airdefender.ui.dialog.passwordoption.change.PasswordChangeViewModel Vm = mVm;



            VmJavaLangObjectNull = (Vm) != (null);
            if (VmJavaLangObjectNull) {


                VmEditTextOldJavaLangObjectNull = ((Vm.editTextOld) != (null));
                if (VmEditTextOldJavaLangObjectNull) {




                    Vm.editTextOld.set(((java.lang.String) (callbackArg_0)));
                }
            }
        }
    };

    /**
     * mapBindings returns seven views: root 0, old input 1, new input 2, error text 3, buttons 4
     * and 5, and the title 6 through the id map.
     */
    public DialogPasswordChangeBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
    }
    private DialogPasswordChangeBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // 3 is the count of observable slots (editTextNew, editTextOld, textError), separate from
        // the seven views. Note that button takes index 5 and button2 takes index 4.
        super(bindingComponent, root, 3
            , (android.widget.Button) bindings[5]
            , (android.widget.Button) bindings[4]
            , (android.widget.EditText) bindings[2]
            , (android.widget.EditText) bindings[1]
            , (android.widget.TextView) bindings[3]
            , (android.widget.TextView) bindings[6]
            );
        // The title's tag is left as is because it was found by id, not by a binding tag.
        this.button.setTag(null);
        this.button2.setTag(null);
        this.editTextNewPasswordInput.setTag(null);
        this.editTextOldPasswordInput.setTag(null);
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.textViewError.setTag(null);
        setRootTag(root);
        // Sets 0x10, which every mask in executeBindings includes, so the first pass writes all
        // bound views and attaches both text watchers.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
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
        // 2 is the id of the "vm" variable
        if (2 == variableId) {
            setVm((com.elsadex.airdefender.ui.dialog.passwordoption.change.PasswordChangeViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setVm(@Nullable com.elsadex.airdefender.ui.dialog.passwordoption.change.PasswordChangeViewModel Vm) {
        this.mVm = Vm;
        synchronized(this) {
            // 0x8 marks a model swap and is in every mask except the lone 0x10 check. A new model
            // rereads all fields and commands but does not reattach the watchers, which read mVm
            // afresh on each change.
            mDirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(2);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Slots match updateRegistration in executeBindings: 0 editTextNew, 1 editTextOld, 2
        // textError. Returning true makes the base class schedule a rebind.
        switch (localFieldId) {
            case 0 :
                return onChangeVmEditTextNew((androidx.databinding.ObservableField<java.lang.String>) object, fieldId);
            case 1 :
                return onChangeVmEditTextOld((androidx.databinding.ObservableField<java.lang.String>) object, fieldId);
            case 2 :
                return onChangeVmTextError((androidx.databinding.ObservableField<java.lang.String>) object, fieldId);
        }
        return false;
    }
    private boolean onChangeVmEditTextNew(androidx.databinding.ObservableField<java.lang.String> VmEditTextNew, int fieldId) {
        // Only fieldId 0, a whole-value change, marks bit 0x1. This fires both when model code
        // sets the field and when the inverse listener copies typed text.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeVmEditTextOld(androidx.databinding.ObservableField<java.lang.String> VmEditTextOld, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeVmTextError(androidx.databinding.ObservableField<java.lang.String> VmTextError, int fieldId) {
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
        synchronized(this) {
            // Reading and clearing under one lock keeps a bit set during this pass for the next
            // pass instead of losing it.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String VmTextErrorGet = null;
        me.goldze.mvvmhabit.binding.command.BindingCommand VmOnNegativeCommand = null;
        java.lang.String VmEditTextNewGet = null;
        androidx.databinding.ObservableField<java.lang.String> VmEditTextNew = null;
        androidx.databinding.ObservableField<java.lang.String> VmEditTextOld = null;
        com.elsadex.airdefender.ui.dialog.passwordoption.change.PasswordChangeViewModel Vm = mVm;
        java.lang.String VmEditTextOldGet = null;
        me.goldze.mvvmhabit.binding.command.BindingCommand VmOnPositiveCommand = null;
        androidx.databinding.ObservableField<java.lang.String> VmTextError = null;

        // 0x1f is the union of all five flags, so an empty mask skips every read and write below.
        if ((dirtyFlags & 0x1fL) != 0) {


            // The commands are plain fields, read only on a full refresh (0x10) or a model swap
            // (0x8). Replacing a command object on the same model does not update the buttons by
            // itself.
            if ((dirtyFlags & 0x18L) != 0) {



                    if (Vm != null) {
                        // read Vm.onPositiveCommand
                        VmOnPositiveCommand = Vm.onPositiveCommand;
                        // read Vm.onNegativeCommand
                        VmOnNegativeCommand = Vm.onNegativeCommand;
                    }
            }
            if ((dirtyFlags & 0x19L) != 0) {

                    if (Vm != null) {
                        // read Vm.editTextNew
                        VmEditTextNew = Vm.editTextNew;
                    }
                    // Registered even when null, so the listener on a previous model's field is
                    // removed when the model changes.
                    updateRegistration(0, VmEditTextNew);


                    if (VmEditTextNew != null) {
                        // read Vm.editTextNew.get()
                        VmEditTextNewGet = VmEditTextNew.get();
                    }
            }
            if ((dirtyFlags & 0x1aL) != 0) {

                    if (Vm != null) {
                        // read Vm.editTextOld
                        VmEditTextOld = Vm.editTextOld;
                    }
                    updateRegistration(1, VmEditTextOld);


                    if (VmEditTextOld != null) {
                        // read Vm.editTextOld.get()
                        VmEditTextOldGet = VmEditTextOld.get();
                    }
            }
            if ((dirtyFlags & 0x1cL) != 0) {

                    if (Vm != null) {
                        // read Vm.textError
                        VmTextError = Vm.textError;
                    }
                    updateRegistration(2, VmTextError);


                    if (VmTextError != null) {
                        // read Vm.textError.get()
                        VmTextErrorGet = VmTextError.get();
                    }
            }
        }
        // button gets onPositiveCommand and button2 gets onNegativeCommand. Both are null when no
        // model is set.
        if ((dirtyFlags & 0x18L) != 0) {

            me.goldze.mvvmhabit.binding.viewadapter.view.ViewAdapter.onClickCommand(this.button, VmOnPositiveCommand, false);
            me.goldze.mvvmhabit.binding.viewadapter.view.ViewAdapter.onClickCommand(this.button2, VmOnNegativeCommand, false);
        }
        if ((dirtyFlags & 0x19L) != 0) {

            // Example: after the user types, the inverse listener sets editTextNew and bit 0x1
            // leads here. setText then gets text equal to the input's own, and
            // TextViewBindingAdapter.setText skips unchanged text, which keeps the two directions
            // from looping.
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.editTextNewPasswordInput, VmEditTextNewGet);
        }
        // Runs only on a full refresh, bit 0x10. The watchers hold this binding rather than a
        // model, so attaching them once is enough for them to follow later setVm calls through
        // mVm.
        if ((dirtyFlags & 0x10L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setTextWatcher(this.editTextNewPasswordInput, (androidx.databinding.adapters.TextViewBindingAdapter.BeforeTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.OnTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.AfterTextChanged)null, editTextNewPasswordInputandroidTextAttrChanged);
            androidx.databinding.adapters.TextViewBindingAdapter.setTextWatcher(this.editTextOldPasswordInput, (androidx.databinding.adapters.TextViewBindingAdapter.BeforeTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.OnTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.AfterTextChanged)null, editTextOldPasswordInputandroidTextAttrChanged);
        }
        if ((dirtyFlags & 0x1aL) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.editTextOldPasswordInput, VmEditTextOldGet);
        }
        if ((dirtyFlags & 0x1cL) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.textViewError, VmTextErrorGet);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): vm.editTextNew
        flag 1 (0x2L): vm.editTextOld
        flag 2 (0x4L): vm.textError
        flag 3 (0x8L): vm
        flag 4 (0x10L): null
    flag mapping end*/
}

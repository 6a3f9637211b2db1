/*
 * Keeps the password-clear dialog's views in step with a PasswordClearViewModel in both
 * directions. Any of these sets a bit in mDirtyFlags and requests a rebind: a change to the
 * model's editText or textError, replacing the model through setVm, or invalidateAll.
 * executeBindings later reads and clears those bits and touches only the views whose inputs
 * changed. Text typed into the EditText flows back into vm.editText through an inverse listener.
 * The two buttons receive the model's positive and negative commands. mDirtyFlags is read and
 * written only inside synchronized(this) blocks.
 */
package com.elsadex.airdefender.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.InverseBindingListener;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import com.elsadex.airdefender.R;

import me.goldze.mvvmhabit.binding.viewadapter.view.ViewAdapter;

public class DialogPasswordClearBindingImpl extends DialogPasswordClearBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        // textViewTitle has no bound expression, so it is located by its view id and placed at
        // index 5 of the array that mapBindings fills.
        sViewsWithIds.put(R.id.textViewTitle, 5);
    }
    // views
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;
    // Inverse Binding Event Handlers
    private InverseBindingListener editTextPasswordInputandroidTextAttrChanged = new InverseBindingListener() {
        // Runs after the user edits the field and copies the current text into vm.editText. It
        // does nothing when the model or that field is null. The set comes back through
        // onChangeVmEditText as a rebind, and TextViewBindingAdapter.setText skips writing
        // identical text back, so an edit does not loop.
        @Override
        public void onChange() {
            // Inverse of vm.editText.get()
            //         is vm.editText.set((java.lang.String) callbackArg_0)
            java.lang.String callbackArg_0 = androidx.databinding.adapters.TextViewBindingAdapter.getTextString(editTextPasswordInput);
            // localize variables for thread safety
            // vm
            com.elsadex.airdefender.ui.dialog.passwordoption.clear.PasswordClearViewModel vm = mVm;
            // vm != null
            boolean vmJavaLangObjectNull = false;
            // vm.editText
            androidx.databinding.ObservableField<java.lang.String> vmEditText = null;
            // vm.editText != null
            boolean vmEditTextJavaLangObjectNull = false;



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
     * Pending-work bits: 0x1 means vm.editText changed, 0x2 vm.textError changed, 0x4 a new model
     * was set, 0x8 a full refresh. The field starts at -1, but the constructor's invalidateAll
     * replaces that with 0x8.
     */
    private long mDirtyFlags = -1L;



    public DialogPasswordClearBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Six slots: indices 0 to 4 hold the root and the tagged views, and index 5 holds the
        // title found through sViewsWithIds.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
    }
    private DialogPasswordClearBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // 2 is the number of observable registrations: slot 0 for vm.editText and slot 1 for
        // vm.textError.
        super(bindingComponent, root, 2
            , (android.widget.Button) bindings[4]
            , (android.widget.Button) bindings[3]
            , (android.widget.EditText) bindings[1]
            , (android.widget.TextView) bindings[2]
            , (android.widget.TextView) bindings[5]
            );
        // Tags are cleared once each view is mapped. textViewTitle is skipped because it was
        // located by id, not by tag.
        this.button.setTag(null);
        this.button2.setTag(null);
        this.editTextPasswordInput.setTag(null);
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.textViewError.setTag(null);
        setRootTag(root);
        // Marks everything dirty so that the first executeBindings also installs the text watcher.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigns rather than ORs, because 0x8 alone already selects every block in
                // executeBindings: each mask used there includes it.
                mDirtyFlags = 0x8L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Returns true while any bit is set, including the initial 0x8 before the first
            // executeBindings.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // 2 is the variable id that this binding maps to setVm. Any other id returns false and
        // leaves the model unchanged.
        if (2 == variableId) {
            setVm((com.elsadex.airdefender.ui.dialog.passwordoption.clear.PasswordClearViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setVm(@Nullable com.elsadex.airdefender.ui.dialog.passwordoption.clear.PasswordClearViewModel Vm) {
        this.mVm = Vm;
        synchronized(this) {
            mDirtyFlags |= 0x4L;
        }
        // Announces variable 2 on this binding, then schedules executeBindings, where bit 0x4
        // rereads both observable fields and both commands.
        notifyPropertyChanged(2);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // localFieldId matches the slot passed to updateRegistration: 0 for editText, 1 for
        // textError. Returning true makes the base class request a rebind.
        switch (localFieldId) {
            case 0 :
                return onChangeVmEditText((androidx.databinding.ObservableField<java.lang.String>) object, fieldId);
            case 1 :
                return onChangeVmTextError((androidx.databinding.ObservableField<java.lang.String>) object, fieldId);
        }
        return false;
    }
    private boolean onChangeVmEditText(androidx.databinding.ObservableField<java.lang.String> VmEditText, int fieldId) {
        // ObservableField.set reports its change with field id 0, so only that id sets bit 0x1.
        // Other ids are ignored, and onChangeVmTextError follows the same rule for 0x2.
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
    private boolean onChangeVmTextError(androidx.databinding.ObservableField<java.lang.String> VmTextError, int fieldId) {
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

    @Override
    protected void executeBindings() {
        // Flags are copied and cleared under the lock. A change reported while views are being
        // updated therefore sets fresh bits and causes another pass instead of being lost.
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String vmEditTextGet = null;
        com.elsadex.airdefender.ui.dialog.passwordoption.clear.PasswordClearViewModel vm = mVm;
        me.goldze.mvvmhabit.binding.command.BindingCommand vmOnNegativeCommand = null;
        androidx.databinding.ObservableField<java.lang.String> vmEditText = null;
        java.lang.String vmTextErrorGet = null;
        me.goldze.mvvmhabit.binding.command.BindingCommand vmOnPositiveCommand = null;
        androidx.databinding.ObservableField<java.lang.String> vmTextError = null;

        if ((dirtyFlags & 0xfL) != 0) {



                // read vm
                vm = mVm;


                // 0xd means an editText change, a new model or a full refresh. updateRegistration
                // moves observation to the current editText object, or drops it when the model or
                // field is null; in that case the EditText is given null text.
                if ((dirtyFlags & 0xdL) != 0) {

                        if (vm != null) {
                            // read vm.editText
                            vmEditText = vm.editText;
                        }
                        updateRegistration(0, vmEditText);


                        if (vmEditText != null) {
                            // read vm.editText.get()
                            vmEditTextGet = vmEditText.get();
                        }
                }
                // 0xe covers textError plus the model and refresh bits. Example: vm.textError.set
                // with a new message sets only 0x2, so this block and the textViewError update
                // run, while the editText and command blocks are skipped.
                if ((dirtyFlags & 0xeL) != 0) {

                        if (vm != null) {
                            // read vm.textError
                            vmTextError = vm.textError;
                        }
                        updateRegistration(1, vmTextError);


                        if (vmTextError != null) {
                            // read vm.textError.get()
                            vmTextErrorGet = vmTextError.get();
                        }
                }
                // The commands are plain fields, not observables, so they are reread only when the
                // model is replaced or on a full refresh.
                if ((dirtyFlags & 0xcL) != 0) {



                    if (vm != null) {
                        // read vm.OnPositiveCommand
                        vmOnPositiveCommand = vm.onPositiveCommand;
                        // read vm.OnNegativeCommand
                        vmOnNegativeCommand = vm.onNegativeCommand;
                    }
                }
        }

        if ((dirtyFlags & 0xcL) != 0) {

            // button carries the positive command and button2 the negative one. Both receive null
            // when no model is set.
            ViewAdapter.onClickCommand(this.button, vmOnPositiveCommand, false);
            ViewAdapter.onClickCommand(this.button2, vmOnNegativeCommand, false);
        }
        if ((dirtyFlags & 0xdL) != 0) {

            TextViewBindingAdapter.setText(this.editTextPasswordInput, vmEditTextGet);
        }
        if ((dirtyFlags & 0x8L) != 0) {

            // Runs only on a full refresh (0x8), so the watcher is attached once, with only the
            // inverse listener and no other callbacks.
            androidx.databinding.adapters.TextViewBindingAdapter.setTextWatcher(this.editTextPasswordInput, (androidx.databinding.adapters.TextViewBindingAdapter.BeforeTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.OnTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.AfterTextChanged)null, editTextPasswordInputandroidTextAttrChanged);
        }
        if ((dirtyFlags & 0xeL) != 0) {

            TextViewBindingAdapter.setText(this.textViewError, vmTextErrorGet);
        }
    }

}

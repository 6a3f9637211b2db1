/*
 * Keeps the password-set dialog in step with its PasswordSetViewModel in both directions.
 * executeBindings copies vm.editText and vm.textError into the EditText and the error TextView and
 * attaches the two button commands. A text watcher writes user input back into vm.editText.
 * Changes are tracked as bits in mDirtyFlags: setVm, invalidateAll and onFieldChange set them
 * under a lock, and executeBindings consumes them all at once, so each pass touches only the views
 * whose sources changed.
 */
package com.elsadex.airdefender.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.InverseBindingListener;
import androidx.databinding.ViewDataBinding;

import com.elsadex.airdefender.R;

import me.goldze.mvvmhabit.binding.viewadapter.view.ViewAdapter;

public class DialogPasswordSetBindingImpl extends DialogPasswordSetBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Maps the title and description ids to slots 5 and 6 of the bindings array. These views
        // carry no binding expressions, so they are found by id rather than by tag.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.textViewTitle, 5);
        sViewsWithIds.put(R.id.textViewDesc, 6);
    }
    /**
     * Root ConstraintLayout from slot 0; the shown code only clears its tag.
     */
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;
    // Inverse Binding Event Handlers
    private InverseBindingListener editTextPasswordInputandroidTextAttrChanged = new InverseBindingListener() {
        // Reads the EditText's current string and stores it in vm.editText, the reverse of the
        // one-way text binding in executeBindings.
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
            com.elsadex.airdefender.ui.dialog.passwordoption.set.PasswordSetViewModel vm = mVm;
            // vm != null
            boolean vmJavaLangObjectNull = (vm) != (null);
            // If there is no view model, or vm.editText is null, the typed text is not stored
            // anywhere.
            if (vmJavaLangObjectNull) {
                // vm.editText
                vmEditText = vm.editText;

                vmEditTextJavaLangObjectNull = (vmEditText) != (null);
                if (vmEditTextJavaLangObjectNull) {
                    // Setting the field notifies its observers, which sets bit 0x1 through
                    // onChangeVmEditText and schedules a setText back into the same EditText.
                    // TextViewBindingAdapter.setText leaves the view alone when the text is
                    // unchanged, which keeps this round trip from looping.
                    vmEditText.set(((java.lang.String) (callbackArg_0)));
                }
            }
        }
    };
    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // The flags are snapshotted and cleared under the lock, so a change reported while the
        // views update sets fresh bits for the next pass instead of being lost.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // vm.editText.get()
        java.lang.String vmEditTextGet = null;
        // vm.textError
        androidx.databinding.ObservableField<java.lang.String> vmTextError = null;
        // vm.textError != null
        boolean vmTextErrorJavaLangObjectNull = false;
        // vm.editText
        androidx.databinding.ObservableField<java.lang.String> vmEditText = null;
        // vm.textError.get()
        java.lang.String vmTextErrorGet = null;
        // vm.onNegativeCommand
        me.goldze.mvvmhabit.binding.command.BindingCommand vmOnNegativeCommand = null;
        // vm != null
        boolean vmJavaLangObjectNull = false;
        // vm.onPositiveCommand
        me.goldze.mvvmhabit.binding.command.BindingCommand vmOnPositiveCommand = null;
        // vm.editText != null
        boolean vmEditTextJavaLangObjectNull = false;
        // vm
        com.elsadex.airdefender.ui.dialog.passwordoption.set.PasswordSetViewModel vm = mVm;

        // 0xf covers all four bits; if none is set, nothing is read from vm.
        if ((dirtyFlags & 0xfL) != 0) {

            // read vm != null
            vmJavaLangObjectNull = (vm) != (null);
            // 0xc is vm (0x4) plus full invalidation (0x8). The commands are plain fields rather
            // than observables, so only those two events can change them.
            if ((dirtyFlags & 0xcL) != 0) {
                if (vmJavaLangObjectNull) {
                    // read vm.onPositiveCommand
                    vmOnPositiveCommand = vm.onPositiveCommand;
                    // read vm.onNegativeCommand
                    vmOnNegativeCommand = vm.onNegativeCommand;
                }
            }
            // 0xd adds bit 0x1, so the text is re-read when vm.editText reports a change, when vm
            // is replaced, or on invalidateAll. For example, flags of 0x1 alone pass this test but
            // skip the command block above.
            if ((dirtyFlags & 0xdL) != 0) {
                    if (vmJavaLangObjectNull) {
                        // read vm.editText
                        vmEditText = vm.editText;
                    }
                    // Registers a listener on the current vm.editText under local id 0, so its
                    // changes reach onFieldChange. Passing null drops the listener when vm or the
                    // field is missing.
                    updateRegistration(0, vmEditText);

                    // read vm.editText != null
                    vmEditTextJavaLangObjectNull = (vmEditText) != (null);
                    if (vmEditTextJavaLangObjectNull) {
                        // read vm.editText.get()
                        vmEditTextGet = vmEditText.get();
                    }
            }
            // The same test for textError, using its own bit 0x2 (0xe = 0x8 | 0x4 | 0x2).
            if ((dirtyFlags & 0xeL) != 0) {
                    if (vmJavaLangObjectNull) {
                        // read vm.textError
                        vmTextError = vm.textError;
                    }
                    // Local id 1 ties vm.textError to onChangeVmTextError through onFieldChange.
                    updateRegistration(1, vmTextError);

                    // read vm.textError != null
                    vmTextErrorJavaLangObjectNull = (vmTextError) != (null);
                    if (vmTextErrorJavaLangObjectNull) {
                        // read vm.textError.get()
                        vmTextErrorGet = vmTextError.get();
                    }
            }
        }
        if ((dirtyFlags & 0xcL) != 0) {
            // When vm is null, both commands are null here, so each button is handed a null
            // command.
            ViewAdapter.onClickCommand(this.button, vmOnPositiveCommand, false);
            ViewAdapter.onClickCommand(this.button2, vmOnNegativeCommand, false);
        }
        if ((dirtyFlags & 0xdL) != 0) {
            // A null vm or a null field gives a null string, which empties the input.
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.editTextPasswordInput, vmEditTextGet);
        }
        // Only bit 0x8 installs the watcher, so it is attached on invalidateAll and not again when
        // vm changes. The listener reads mVm on each change, so a later setVm needs no new
        // watcher.
        if ((dirtyFlags & 0x8L) != 0) {
            androidx.databinding.adapters.TextViewBindingAdapter.setTextWatcher(this.editTextPasswordInput, (androidx.databinding.adapters.TextViewBindingAdapter.BeforeTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.OnTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.AfterTextChanged)null, editTextPasswordInputandroidTextAttrChanged);
        }
        if ((dirtyFlags & 0xeL) != 0) {
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.textViewError, vmTextErrorGet);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): vm.editText
        flag 1 (0x2L): vm.textError
        flag 2 (0x4L): vm
        flag 3 (0x8L): null
    flag mapping end*/

    public DialogPasswordSetBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Seven slots: the root at 0, the tagged views at 1 to 4, and the two id-only views at 5
        // and 6.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
    }
    private DialogPasswordSetBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Local field count 2 matches the two observables registered in executeBindings.
        super(bindingComponent, root, 2
            , (android.widget.Button) bindings[4]
            , (android.widget.Button) bindings[3]
            , (android.widget.EditText) bindings[1]
            , (android.widget.TextView) bindings[6]
            , (android.widget.TextView) bindings[2]
            , (android.widget.TextView) bindings[5]
            );
        // Tags are cleared once mapBindings has read them, so they do not stay on the views.
        this.button.setTag(null);
        this.button2.setTag(null);
        this.editTextPasswordInput.setTag(null);
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.textViewError.setTag(null);
        // Stores this binding on the root view, so bind() called on that view can find it.
        setRootTag(root);
        // Starts with bit 0x8, which forces the first executeBindings to run every block.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // This assigns rather than ORs, but 0x8 alone still selects every block, because
                // each mask in executeBindings (0xf, 0xc, 0xd, 0xe, 0x8) includes it.
                mDirtyFlags = 0x8L;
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
        // Only variable id 2 is accepted, the same id that setVm passes to notifyPropertyChanged.
        // Any other id returns false and changes nothing.
        if (2 == variableId) {
            setVm((com.elsadex.airdefender.ui.dialog.passwordoption.set.PasswordSetViewModel) variable);
        }
        else {
            variableSet = false;
            }
        return variableSet;
    }

    @Override
    public void setVm(@Nullable com.elsadex.airdefender.ui.dialog.passwordoption.set.PasswordSetViewModel Vm) {
        // A null vm is allowed; the next pass then empties both text views and hands the buttons
        // null commands.
        this.mVm = Vm;
        synchronized(this) {
            // Bit 0x4 makes the next pass re-read every vm member, because all three masks 0xc,
            // 0xd and 0xe include it.
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(2);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeVmEditText((androidx.databinding.ObservableField<java.lang.String>) object, fieldId);
            case 1 :
                return onChangeVmTextError((androidx.databinding.ObservableField<java.lang.String>) object, fieldId);
        }
        return false;
    }
    /**
     * fieldId 0 is the whole-value change that ObservableField.set sends. Any other id is ignored
     * and returns false, so no rebind is requested.
     */
    private boolean onChangeVmEditText(androidx.databinding.ObservableField<java.lang.String> VmEditText, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    /**
     * Works like onChangeVmEditText, but for the error text and bit 0x2.
     */
    private boolean onChangeVmTextError(androidx.databinding.ObservableField<java.lang.String> VmTextError, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
}

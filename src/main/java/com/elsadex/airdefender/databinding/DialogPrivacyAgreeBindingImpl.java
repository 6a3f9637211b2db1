/*
 * Connects the privacy dialog's two buttons to the disagree and agree commands of a
 * PrivacyAgreeDialogViewModel. There are no observable members to watch, so the only dirty bits
 * are 0x1 for a new view model and 0x2 for full invalidation. executeBindings reassigns both
 * commands whenever either bit is set.
 */
package com.elsadex.airdefender.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.elsadex.airdefender.R;

import me.goldze.mvvmhabit.binding.viewadapter.view.ViewAdapter;

public class DialogPrivacyAgreeBindingImpl extends DialogPrivacyAgreeBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Title and content are found by id at slots 3 and 4; slots 1 and 2 hold the tagged
        // buttons.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.titleDialogPrivacyAgree, 3);
        sViewsWithIds.put(R.id.contentDialogPrivacyAgree, 4);
    }
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;
    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // vm.agreeCommand
        me.goldze.mvvmhabit.binding.command.BindingCommand<java.lang.Void> vmAgreeCommand = null;
        // vm != null
        boolean vmJavaLangObjectNull = false;
        // vm.disagreeCommand
        me.goldze.mvvmhabit.binding.command.BindingCommand<java.lang.Void> vmDisagreeCommand = null;
        // vm
        com.elsadex.airdefender.ui.dialog.privacyagree.PrivacyAgreeDialogViewModel vm = mVm;

        // 0x3 is both bits, so a new vm and invalidateAll take the same path.
        if ((dirtyFlags & 0x3L) != 0) {

            // read vm != null
            vmJavaLangObjectNull = (vm) != (null);
            // A null vm leaves both commands null.
            if (vmJavaLangObjectNull) {
                // read vm.disagreeCommand
                vmDisagreeCommand = vm.disagreeCommand;
                // read vm.agreeCommand
                vmAgreeCommand = vm.agreeCommand;
            }
        }
        if ((dirtyFlags & 0x3L) != 0) {
            // button, from slot 2, gets disagreeCommand, and button2, from slot 1, gets
            // agreeCommand. Swapping these two lines would swap the buttons' actions.
            ViewAdapter.onClickCommand(this.button, vmDisagreeCommand, false);
            ViewAdapter.onClickCommand(this.button2, vmAgreeCommand, false);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): vm
        flag 1 (0x2L): null
    flag mapping end*/

    public DialogPrivacyAgreeBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Five slots: the root, the two buttons, then the two id-only views.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }
    private DialogPrivacyAgreeBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Local field count 0, because nothing is registered for change events.
        super(bindingComponent, root, 0
            , (android.widget.Button) bindings[2]
            , (android.widget.Button) bindings[1]
            , (android.widget.TextView) bindings[4]
            , (android.widget.TextView) bindings[3]
            );
        this.button.setTag(null);
        this.button2.setTag(null);
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Bit 0x2 alone is enough to pass the 0x3 test in executeBindings.
                mDirtyFlags = 0x2L;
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
        // Only id 2 is accepted; other ids return false.
        if (2 == variableId) {
            setVm((com.elsadex.airdefender.ui.dialog.privacyagree.PrivacyAgreeDialogViewModel) variable);
        }
        else {
            variableSet = false;
            }
        return variableSet;
    }

    @Override
    public void setVm(@Nullable com.elsadex.airdefender.ui.dialog.privacyagree.PrivacyAgreeDialogViewModel Vm) {
        this.mVm = Vm;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(2);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Always false, because no observable is ever registered with updateRegistration in this
        // class.
        return false;
    }
}

/*
 * Concrete binding for the basic message dialog. It shows vm.content in the text view, drives
 * button2's visibility from vm.negativeVisibility and attaches the model's positive and negative
 * commands to the two buttons. setVm, invalidateAll and change callbacks from the two observables
 * each set a bit in mDirtyFlags under the instance lock and request a rebind. executeBindings
 * takes and clears the bits, re-reads and re-registers only the observables whose masks match, and
 * applies the values to the views. No layouts are included, so there is no child binding to
 * forward to.
 */
package com.elsadex.airdefender.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

public class DialogBasicMessageBindingImpl extends DialogBasicMessageBinding {

  /**
   * With no includes and no views mapped by id, mapBindings finds all four views through their
   * tags.
   */
  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes = null;

  @Nullable
  private static final SparseIntArray sViewsWithIds = null;

  // views
  @NonNull
  private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;

  /**
   * Bits: 0x1 negativeVisibility changed, 0x2 content changed, 0x4 vm set, 0x8 full refresh.
   */
  private long mDirtyFlags = -1L;

  public DialogBasicMessageBindingImpl(@Nullable DataBindingComponent bindingComponent,
      @NonNull View root) {
    // Four slots: 0 for the root ConstraintLayout, 1 for textViewTitle, 2 for button2 and 3 for
    // button, as cast in the constructor below.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
  }

  private DialogBasicMessageBindingImpl(DataBindingComponent bindingComponent, View root,
      Object[] bindings) {
    // Two observable slots: 0 for vm.negativeVisibility and 1 for vm.content, matching
    // onFieldChange.
    super(bindingComponent, root, 2
      , (android.widget.Button) bindings[3]
      , (android.widget.Button) bindings[2]
      , (android.widget.TextView) bindings[1]
      );
    this.button.setTag(null);
    this.button2.setTag(null);
    this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
    this.mboundView0.setTag(null);
    this.textViewTitle.setTag(null);
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
        // 0x8 alone suffices, because every mask in executeBindings includes it.
        mDirtyFlags = 0x8L;
    }
    requestRebind();
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized(this) {
        // Only its own bits are checked, since there is no contained binding.
        if (mDirtyFlags != 0) {
            return true;
        }
    }
    return false;
  }

  @Override
  public boolean setVariable(int variableId, @Nullable Object variable)  {
    boolean variableSet = true;
    // Only id 2 maps to setVm; other ids return false.
    if (2 == variableId) {
      setVm((com.elsadex.airdefender.ui.dialog.basic.BasicMessageViewModel) variable);
    }
    else {
      variableSet = false;
    }
    return variableSet;
  }

  @Override
  public void setVm(@Nullable com.elsadex.airdefender.ui.dialog.basic.BasicMessageViewModel Vm) {
    this.mVm = Vm;
    synchronized(this) {
      mDirtyFlags |= 0x4L;
    }
    // Notifies listeners on this binding that property 2 changed, then schedules a pass.
    notifyPropertyChanged(2);
    super.requestRebind();
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    switch (localFieldId) {
      case 0 :
        return onChangeVmNegativeVisibility((androidx.databinding.ObservableInt) object, fieldId);
      case 1 :
        return onChangeVmContent((androidx.databinding.ObservableField<java.lang.String>) object, fieldId);
    }
    return false;
  }
  /**
   * Both handlers react only to fieldId 0, the whole-object change, and return true so the base
   * class schedules a rebind.
   */
  private boolean onChangeVmNegativeVisibility(androidx.databinding.ObservableInt VmNegativeVisibility, int fieldId) {
    if (fieldId == 0) {
      synchronized(this) {
          mDirtyFlags |= 0x1L;
      }
      return true;
    }
    return false;
  }
  private boolean onChangeVmContent(androidx.databinding.ObservableField<java.lang.String> Vmcontent, int fieldId) {
    if (fieldId == 0) {
      synchronized(this) {
          mDirtyFlags |= 0x2L;
      }
      return true;
    }
    return false;
  }

  @Override
  protected void executeBindings() {
    long dirtyFlags = 0;
    // Snapshot and clear under the lock, so changes made during the pass set bits for the next
    // one.
    synchronized(this) {
      dirtyFlags = mDirtyFlags;
      mDirtyFlags = 0;
    }
    java.lang.String androidxDatabindingViewDataBindingSafeUnboxVmContentGet = null;
    androidx.databinding.ObservableField<java.lang.String> vmContent = null;
    int vmNegativeVisibilityGet = 0;
    androidx.databinding.ObservableInt vmNegativeVisibility = null;
    me.goldze.mvvmhabit.binding.command.BindingCommand vmOnPositiveCommand = null;
    com.elsadex.airdefender.ui.dialog.basic.BasicMessageViewModel vm = mVm;
    me.goldze.mvvmhabit.binding.command.BindingCommand vmOnNegativeCommand = null;

    // 0xf covers every bit, since all pending work reads the model.
    if ((dirtyFlags & 0xfL) != 0) {



    // 0xd means visibility changed, vm set or full refresh. With no vm the value stays 0, which is
    // View.VISIBLE, so button2 is shown.
    if ((dirtyFlags & 0xdL) != 0) {

        if (vm != null) {
          // read vm.negativeVisibility
          vmNegativeVisibility = vm.negativeVisibility;
        }
        // Moves slot 0's listener to the current ObservableInt, or drops it when there is none, so
        // later changes set bit 0x1.
        updateRegistration(0, vmNegativeVisibility);


        if (vmNegativeVisibility != null) {
          // read vm.negativeVisibility.get()
          vmNegativeVisibilityGet = vmNegativeVisibility.get();
        }
    }
    // 0xc means vm set or full refresh only. The commands are plain fields without listeners, so
    // they are re-read only when the model is replaced.
    if ((dirtyFlags & 0xcL) != 0) {

        if (vm != null) {
          // read vm.onPositiveCommand
          vmOnPositiveCommand = vm.onPositiveCommand;
          // read vm.onNegativeCommand
          vmOnNegativeCommand = vm.onNegativeCommand;
        }
    }
    // 0xe means content changed, vm set or full refresh. A content update gives flags 0x2, which
    // matches this mask but not 0xd or 0xc, so only the text is set again.
    if ((dirtyFlags & 0xeL) != 0) {

        if (vm != null) {
          // read vm.content
          vmContent = vm.content;
        }
        updateRegistration(1, vmContent);


        // With no vm or no field, the text falls back to null.
        if (vmContent != null) {
          // read vm.content.get()
          androidxDatabindingViewDataBindingSafeUnboxVmContentGet = vmContent.get();
        }
    }
    }
    // button gets the positive command and button2 the negative one. A null vm passes null for
    // both.
    if ((dirtyFlags & 0xcL) != 0) {

      me.goldze.mvvmhabit.binding.viewadapter.view.ViewAdapter.onClickCommand(this.button, vmOnPositiveCommand, false);
      me.goldze.mvvmhabit.binding.viewadapter.view.ViewAdapter.onClickCommand(this.button2, vmOnNegativeCommand, false);
    }
    if ((dirtyFlags & 0xdL) != 0) {

      this.button2.setVisibility(vmNegativeVisibilityGet);
    }
    // Applies the content string through the standard TextView setText adapter.
    if ((dirtyFlags & 0xeL) != 0) {

      androidx.databinding.adapters.TextViewBindingAdapter.setText(this.textViewTitle, androidxDatabindingViewDataBindingSafeUnboxVmContentGet);
    }
  }
}

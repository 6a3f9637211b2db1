/*
 * Binds the privacy-policy layout: a root LinearLayout, an included toolbar binding and a
 * FrameLayout for the web view, with one vm variable. Setters and change callbacks only OR bits
 * into mDirtyFlags under the object lock and then ask for a rebind. executeBindings takes and
 * clears those bits, reads vm.toolbarViewModel when vm or a full rebind is flagged, hands it to
 * the toolbar child and then runs the child's own pass. The child is local field 0, and
 * invalidateAll, hasPendingBindings and setLifecycleOwner all forward to it, which keeps both
 * bindings in step.
 */
package com.elsadex.airdefender.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LifecycleOwner;

import com.elsadex.airdefender.R;

/**
 * The dirty bits are 0x1 for the included toolbar, 0x2 for vm and 0x4 for invalidateAll. The mask
 * 0x6 means "vm changed or full rebind".
 */
public class ActivityPrivacyPolicyBindingImpl extends ActivityPrivacyPolicyBinding {

  /**
   * Tells mapBindings that the root slot holds the toolbar_bind include, so it builds a nested
   * ToolbarBindBinding there instead of a plain view.
   */
  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes;

  @Nullable
  private static final SparseIntArray sViewsWithIds;

  static {
    // Three slots: 0 is the root LinearLayout, 1 is the included toolbar and 2 is the web view
    // container.
    sIncludes = new ViewDataBinding.IncludedLayouts(3);
    // The toolbar_bind include sits under slot 0 and maps to bindings[1].
    sIncludes.setIncludes(0, 
        new String[] {"toolbar_bind"},
        new int[] {1},
        new int[] {R.layout.toolbar_bind});
    sViewsWithIds = new SparseIntArray();
    // The web view container has an id but no expression, so mapBindings finds it by id and stores
    // it at index 2.
    sViewsWithIds.put(R.id.webView_container, 2);
  }

  // views
  @NonNull
  private final android.widget.LinearLayout mboundView0;

  /**
   * Starts with all bits set, so everything counts as dirty until invalidateAll sets the real
   * value.
   */
  private long mDirtyFlags = -1L;

  public ActivityPrivacyPolicyBindingImpl(@Nullable DataBindingComponent bindingComponent,
      @NonNull View root) {
    // mapBindings walks the inflated tree once and returns three entries in the slot order above,
    // which the private constructor casts to their types.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
  }

  private ActivityPrivacyPolicyBindingImpl(DataBindingComponent bindingComponent, View root,
      Object[] bindings) {
    // One local field (slot 0) is for the included toolbar binding.
    super(bindingComponent, root, 1
      , (com.elsadex.airdefender.databinding.ToolbarBindBinding) bindings[1]
      , (android.widget.FrameLayout) bindings[2]
      );
    // Registers the child so that changes in it reach onFieldChange slot 0.
    setContainedBinding(this.includeToolbar);
    this.mboundView0 = (android.widget.LinearLayout) bindings[0];
    this.mboundView0.setTag(null);
    // Attaches this binding to the root view, so a later bind call on the same view finds this
    // instance.
    setRootTag(root);
    // Called last, so the first pass finds every field assigned; it flags a full rebind and
    // schedules it.
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
        // Only 0x4 is set here. The 0x6 checks then treat it as a full rebind.
        mDirtyFlags = 0x4L;
    }
    // The child's own pending state has to be invalidated too, or the toolbar keeps stale values.
    includeToolbar.invalidateAll();
    requestRebind();
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized(this) {
        if (mDirtyFlags != 0) {
            return true;
        }
    }
    // The child keeps its own flags under its own lock, so it is asked separately, after this lock
    // is released.
    if (includeToolbar.hasPendingBindings()) {
        return true;
    }
    return false;
  }

  @Override
  public boolean setVariable(int variableId, @Nullable Object variable)  {
    boolean variableSet = true;
    // 2 is the generated BR id for "vm". Any other id returns false so that the caller can try
    // another binding.
    if (2 == variableId) {
      setVm((com.elsadex.airdefender.ui.privacy.PrivacyViewModel) variable);
    }
    else {
      variableSet = false;
    }
    return variableSet;
  }

  @Override
  public void setVm(@Nullable com.elsadex.airdefender.ui.privacy.PrivacyViewModel Vm) {
    this.mVm = Vm;
    synchronized(this) {
      // Assignments to the same flags in other methods are also synchronized, because rebinds can
      // race with setters.
      mDirtyFlags |= 0x2L;
    }
    notifyPropertyChanged(2);
    // Several setter calls made before the pass runs only OR bits together, so they share one
    // executeBindings.
    super.requestRebind();
  }

  @Override
  public void setLifecycleOwner(@Nullable LifecycleOwner lifecycleOwner) {
    super.setLifecycleOwner(lifecycleOwner);
    // Gives the toolbar binding the same lifecycle owner as this one.
    includeToolbar.setLifecycleOwner(lifecycleOwner);
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    // Slot 0 is the only one registered here. Any other id returns false, which means no rebind.
    switch (localFieldId) {
      case 0 :
        return onChangeIncludeToolbar((com.elsadex.airdefender.databinding.ToolbarBindBinding) object, fieldId);
    }
    return false;
  }
  private boolean onChangeIncludeToolbar(com.elsadex.airdefender.databinding.ToolbarBindBinding IncludeToolbar, int fieldId) {
    // fieldId 0 means "everything changed" for the child. Other property ids are ignored.
    if (fieldId == 0) {
      synchronized(this) {
          mDirtyFlags |= 0x1L;
      }
      return true;
    }
    return false;
  }

  @Override
  protected void executeBindings() {
    long dirtyFlags = 0;
    // Taking the flags and clearing them in one step means a change that arrives during binding is
    // kept for the next pass.
    synchronized(this) {
      dirtyFlags = mDirtyFlags;
      mDirtyFlags = 0;
    }
    com.elsadex.airdefender.ui.base.ToolbarViewModel vmToolbarViewModel = null;
    com.elsadex.airdefender.ui.privacy.PrivacyViewModel vm = mVm;

    // Example: after invalidateAll the flags are 0x4, and 0x4 & 0x6 = 0x4, so vm is read. A
    // toolbar-only change gives 0x1 & 0x6 = 0, so this block and the setter below are skipped and
    // only the child pass runs.
    if ((dirtyFlags & 0x6L) != 0) {



    // When vm is null the toolbar is bound with a null view model.
    if (vm != null) {
      // read vm.toolbarViewModel
      vmToolbarViewModel = vm.toolbarViewModel;
    }
    }
    if ((dirtyFlags & 0x6L) != 0) {

      this.includeToolbar.setTitleViewModel(vmToolbarViewModel);
    }
    // Runs the child's pending bindings after its view model is set, so the toolbar shows the new
    // title in the same pass.
    executeBindingsOn(includeToolbar);
  }
}

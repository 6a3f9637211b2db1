/*
 * Keeps the toolbar title in step with a ToolbarViewModel's titleText field. setTitleViewModel and
 * the titleText callback only set bits in mDirtyFlags and request a rebind. executeBindings later
 * copies the current text into tvToolbarTitle and re-registers the single listener slot.
 */
package com.elsadex.airdefender.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

public class ToolbarBindBindingImpl extends ToolbarBindBinding {

  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes;

  @Nullable
  private static final SparseIntArray sViewsWithIds;

  static {
    sIncludes = null;
    sViewsWithIds = null;
  }

  /**
   * Bits: 0x1 titleText changed, 0x2 model replaced, 0x4 full refresh. The field starts at all
   * ones until the constructor's invalidateAll narrows it to 0x4, so a pass is always pending at
   * first.
   */
  private long mDirtyFlags = 0xffffffffffffffffL;

  public ToolbarBindBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    // Two views come from the layout: index 0 is the Toolbar itself, index 1 the title text.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 2, sIncludes, sViewsWithIds));
  }

  private ToolbarBindBindingImpl(DataBindingComponent bindingComponent, View root,
      Object[] bindings) {
    // One observable listener slot, used for titleText.
    super(bindingComponent, root, 1
        , (androidx.appcompat.widget.Toolbar) bindings[0]
        , (android.widget.TextView) bindings[1]
        );
    this.toolbar.setTag(null);
    this.tvToolbarTitle.setTag(null);
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
        // 0x4 alone lies inside the 0x7 mask, so it forces the title to be read and written.
        mDirtyFlags = 0x4L;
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

  @SuppressWarnings({"unchecked", "LiteralFormat"})
  @Override
  public boolean setVariable(int variableId, Object variable)  {
    boolean variableSet = true;
    // 1 is the variable id for titleViewModel; other ids return false.
    if (1 == variableId) {
        setTitleViewModel((com.elsadex.airdefender.ui.base.ToolbarViewModel) variable);
    }
    else {
        variableSet = false;
    }
    return variableSet;
  }

  @Override
  public void setTitleViewModel(@Nullable com.elsadex.airdefender.ui.base.ToolbarViewModel TitleViewModel) {
    this.mTitleViewModel = TitleViewModel;
    synchronized(this) {
        mDirtyFlags |= 0x2L;
    }
    notifyPropertyChanged(1);
    super.requestRebind();
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    switch (localFieldId) {
        case 0 :
            return onChangeTitleViewModelTitleText((androidx.databinding.ObservableField<java.lang.String>) object, fieldId);
    }
    return false;
  }
  private boolean onChangeTitleViewModelTitleText(androidx.databinding.ObservableField<java.lang.String> TitleViewModelTitleText, int fieldId) {
    // Only fieldId 0, a whole-value change such as set, marks the title dirty.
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
    synchronized(this) {
        dirtyFlags = mDirtyFlags;
        // Clearing under the lock keeps a change that arrives during the pass for the next one.
        mDirtyFlags = 0;
    }
    java.lang.String titleViewModelTitleTextGet = null;
    com.elsadex.airdefender.ui.base.ToolbarViewModel titleViewModel = mTitleViewModel;
    androidx.databinding.ObservableField<java.lang.String> titleViewModelTitleText = null;

    // Every bit leads to the same work, so one mask covers all three; a new model (0x2) and a
    // titleText change (0x1) both end in one read and one setText.
    if ((dirtyFlags & 0x7L) != 0) {



                if (titleViewModel != null) {
                    // read titleViewModel.titleText
                    titleViewModelTitleText = titleViewModel.titleText;
                }
                // Called even with a null field, so the listener on an old model's titleText is
                // dropped when the model is replaced or cleared.
                updateRegistration(0, titleViewModelTitleText);


                if (titleViewModelTitleText != null) {
                    // read titleViewModel.titleText.get()
                    titleViewModelTitleTextGet = titleViewModelTitleText.get();
                }
    }
    if ((dirtyFlags & 0x7L) != 0) {

        // Receives null when there is no model or no titleText field.
        androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvToolbarTitle, titleViewModelTitleTextGet);
    }
  }
  /* flag mapping
      flag 0 (0x1L): titleViewModel.titleText
      flag 1 (0x2L): titleViewModel
      flag 2 (0x4L): null
    flag mapping end*/
}

/*
 * Declares the toolbar layout's view handles and its bound ToolbarViewModel, with static factories
 * that inflate R.layout.toolbar_bind or attach to a view inflated from it. Each path ends in
 * inflateInternal or bind, which build the concrete subclass. The title text then comes from the
 * model passed to setTitleViewModel.
 */
package com.elsadex.airdefender.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.elsadex.airdefender.R;
import com.elsadex.airdefender.ui.base.ToolbarViewModel;

public abstract class ToolbarBindBinding extends ViewDataBinding {
  @NonNull
  public final Toolbar toolbar;

  @NonNull
  public final TextView tvToolbarTitle;

  /**
   * Set by the subclass in setTitleViewModel; executeBindings reads its titleText.
   */
  @Bindable
  protected ToolbarViewModel mTitleViewModel;

  protected ToolbarBindBinding(Object _bindingComponent, View _root, int _localFieldCount,
      Toolbar toolbar, TextView tvToolbarTitle) {
    super(_bindingComponent, _root, _localFieldCount);
    this.toolbar = toolbar;
    this.tvToolbarTitle = tvToolbarTitle;
  }

  /**
   * Implementations store the model, flag it dirty and queue a rebind, so the title changes on the
   * next binding pass.
   */
  public abstract void setTitleViewModel(@Nullable ToolbarViewModel titleViewModel);

  @Nullable
  public ToolbarViewModel getTitleViewModel() {
    return mTitleViewModel;
  }

  @NonNull
  public static ToolbarBindBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ToolbarBindBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // attachToRoot keeps its LayoutInflater meaning: true adds the toolbar to root, false uses
    // root only for layout parameters.
    return ViewDataBinding.<ToolbarBindBinding>inflateInternal(inflater, R.layout.toolbar_bind, root, attachToRoot, component);
  }

  @NonNull
  public static ToolbarBindBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ToolbarBindBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // With no parent the inflated toolbar is returned unattached.
    return ViewDataBinding.<ToolbarBindBinding>inflateInternal(inflater, R.layout.toolbar_bind, null, false, component);
  }

  public static ToolbarBindBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ToolbarBindBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast holds only for a view inflated from toolbar_bind.
    return (ToolbarBindBinding)bind(component, view, R.layout.toolbar_bind);
  }
}

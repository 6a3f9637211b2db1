/*
 * Exposes the five views of the filter dialog layout as fields and holds its one bindable
 * variable, a FilterMenuViewModel. Callers get an instance through inflate, which builds the view
 * tree from R.layout.dialog_filter_menu, or through bind, which wraps a tree already inflated from
 * that layout. The subclass implements setVm and keeps the views in step with the model.
 */
package com.elsadex.airdefender.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.elsadex.airdefender.R;
import com.elsadex.airdefender.ui.dialog.filter.FilterMenuViewModel;

public abstract class DialogFilterMenuBinding extends ViewDataBinding {
  @NonNull
  public final Button btnDialogShowFilterError1;

  @NonNull
  public final Button btnDialogShowFilterError2;

  @NonNull
  public final Button btnDialogShowFilterError3;

  @NonNull
  public final Button btnDialogShowFilterError4;

  @NonNull
  public final TextView tvDialogShowFilterErrorContent;

  /**
   * Read by getVm and by the subclass when it refreshes views. It changes only through setVm, so a
   * direct write here would skip the rebind and leave the views showing the old model.
   */
  @Bindable
  protected FilterMenuViewModel mVm;

  /**
   * The subclass passes in the views it located in the layout. The count tells the base class how
   * many observable fields it may track listeners for.
   */
  protected DialogFilterMenuBinding(Object _bindingComponent, View _root, int _localFieldCount,
      Button btnDialogShowFilterError1, Button btnDialogShowFilterError2,
      Button btnDialogShowFilterError3, Button btnDialogShowFilterError4,
      TextView tvDialogShowFilterErrorContent) {
    super(_bindingComponent, _root, _localFieldCount);
    this.btnDialogShowFilterError1 = btnDialogShowFilterError1;
    this.btnDialogShowFilterError2 = btnDialogShowFilterError2;
    this.btnDialogShowFilterError3 = btnDialogShowFilterError3;
    this.btnDialogShowFilterError4 = btnDialogShowFilterError4;
    this.tvDialogShowFilterErrorContent = tvDialogShowFilterErrorContent;
  }

  public abstract void setVm(@Nullable FilterMenuViewModel vm);

  @Nullable
  public FilterMenuViewModel getVm() {
    return mVm;
  }

  @NonNull
  public static DialogFilterMenuBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Uses the binding component registered app-wide through DataBindingUtil, so callers need not
    // supply one.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static DialogFilterMenuBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<DialogFilterMenuBinding>inflateInternal(inflater, R.layout.dialog_filter_menu, root, attachToRoot, component);
  }

  @NonNull
  public static DialogFilterMenuBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static DialogFilterMenuBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // With a null parent and attach set to false, the inflated root comes back detached. The
    // caller must add binding.getRoot() to a window or container itself.
    return ViewDataBinding.<DialogFilterMenuBinding>inflateInternal(inflater, R.layout.dialog_filter_menu, null, false, component);
  }

  @NonNull
  public static DialogFilterMenuBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static DialogFilterMenuBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast holds only when the view was inflated from dialog_filter_menu, because the base
    // bind picks the binding class by that layout id.
    return (DialogFilterMenuBinding)bind(component, view, R.layout.dialog_filter_menu);
  }
}

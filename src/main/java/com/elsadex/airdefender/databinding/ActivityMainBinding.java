/*
 * Declares the view references and the Vm variable for the main screen's layout. It also provides
 * static factories that inflate activity_main or attach to a view already inflated from it. The
 * fields are final and set once by the constructor. Storing the model, observing it and refreshing
 * views are left to the subclass that implements setVm.
 */
package com.elsadex.airdefender.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.constraintlayout.widget.Guideline;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.fragment.app.FragmentContainerView;
import androidx.viewpager.widget.ViewPager;

import com.elsadex.airdefender.R;
import com.elsadex.airdefender.ui.main.MainViewModel;

import me.relex.circleindicator.CircleIndicator;

public abstract class ActivityMainBinding extends ViewDataBinding {
  @NonNull
  public final AppCompatButton btnAddDevice;

  @NonNull
  public final DrawerLayout dlMain;

  @NonNull
  public final FrameLayout flActivityMainDown;

  @NonNull
  public final Guideline guidelineHorizontalMiddle;

  /**
   * The included toolbar layout is exposed as its own binding object, not as a view.
   */
  @NonNull
  public final ToolbarBindBinding includeToolbar;

  @NonNull
  public final FragmentContainerView slideMenu;

  @NonNull
  public final CircleIndicator viewPagerIndicator;

  @NonNull
  public final ViewPager vpMain;

  @Bindable
  protected MainViewModel mVm;

  /**
   * Receives views already located in the inflated layout. _localFieldCount is how many
   * observables the subclass can register.
   */
  protected ActivityMainBinding(Object _bindingComponent, View _root, int _localFieldCount,
      AppCompatButton btnAddDevice, DrawerLayout dlMain, FrameLayout flActivityMainDown,
      Guideline guidelineHorizontalMiddle, ToolbarBindBinding includeToolbar,
      FragmentContainerView slideMenu, CircleIndicator viewPagerIndicator, ViewPager vpMain) {
    super(_bindingComponent, _root, _localFieldCount);
    this.btnAddDevice = btnAddDevice;
    this.dlMain = dlMain;
    this.flActivityMainDown = flActivityMainDown;
    this.guidelineHorizontalMiddle = guidelineHorizontalMiddle;
    this.includeToolbar = includeToolbar;
    this.slideMenu = slideMenu;
    this.viewPagerIndicator = viewPagerIndicator;
    this.vpMain = vpMain;
  }

  public abstract void setVm(@Nullable MainViewModel Vm);

  @Nullable
  public MainViewModel getVm() {
    return mVm;
  }

  /**
   * Uses the default binding component. When attachToRoot is true, the inflated tree is added to
   * root.
   */
  @NonNull
  public static ActivityMainBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityMainBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // inflateInternal inflates activity_main and creates the matching binding for it. component
    // may be null.
    return ViewDataBinding.<ActivityMainBinding>inflateInternal(inflater, R.layout.activity_main, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityMainBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the returned root is not attached to any container.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityMainBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ActivityMainBinding>inflateInternal(inflater, R.layout.activity_main, null, false, component);
  }

  /**
   * The view must come from activity_main, since the binding is looked up by that layout id.
   */
  @NonNull
  public static ActivityMainBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityMainBinding bind(@NonNull View view, @Nullable Object component) {
    return (ActivityMainBinding)bind(component, view, R.layout.activity_main);
  }
}

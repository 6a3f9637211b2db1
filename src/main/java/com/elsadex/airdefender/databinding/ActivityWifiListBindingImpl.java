/*
 * Concrete binding for the Wi-Fi list screen that connects a WifiListViewModel to the toolbar
 * include, a SwipeRefreshLayout and a RecyclerView. Pending work is kept as bits in mDirtyFlags.
 * setVm and invalidateAll each set a bit and request a rebind, as do change callbacks from the
 * observable item list, the observable refreshing flag and the toolbar binding. executeBindings
 * takes and clears the bits and re-reads only the model fields whose masks match. It re-registers
 * listeners on the observables it reads and pushes the values into the views, then lets the
 * toolbar run its own pass.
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

public class ActivityWifiListBindingImpl extends ActivityWifiListBinding {

  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes;

  @Nullable
  private static final SparseIntArray sViewsWithIds;

  static {
    // Four slots: the root at 0 and the toolbar_bind include at 3. Indices 1 and 2 hold the
    // refresh layout and the list, found by tag, since no views are mapped by id.
    sIncludes = new ViewDataBinding.IncludedLayouts(4);
    sIncludes.setIncludes(0, 
        new String[] {"toolbar_bind"},
        new int[] {3},
        new int[] {R.layout.toolbar_bind});
    sViewsWithIds = null;
  }

  // views
  @NonNull
  private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;

  @NonNull
  private final androidx.swiperefreshlayout.widget.SwipeRefreshLayout mboundView1;

  @NonNull
  private final androidx.recyclerview.widget.RecyclerView mboundView2;

  /**
   * Bits: 0x1 toolbar, 0x2 item list changed, 0x4 refreshing changed, 0x8 vm set, 0x10 full
   * refresh.
   */
  private long mDirtyFlags = -1L;

  public ActivityWifiListBindingImpl(@Nullable DataBindingComponent bindingComponent,
      @NonNull View root) {
    this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
  }

  private ActivityWifiListBindingImpl(DataBindingComponent bindingComponent, View root,
      Object[] bindings) {
    // Three observable slots: 0 for the toolbar, 1 for vm.items and 2 for vm.refreshing, matching
    // the cases in onFieldChange.
    super(bindingComponent, root, 3
      , (com.elsadex.airdefender.databinding.ToolbarBindBinding) bindings[3]
      );
    setContainedBinding(this.includeToolbar);
    this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
    this.mboundView0.setTag(null);
    this.mboundView1 = (androidx.swiperefreshlayout.widget.SwipeRefreshLayout) bindings[1];
    this.mboundView1.setTag(null);
    this.mboundView2 = (androidx.recyclerview.widget.RecyclerView) bindings[2];
    this.mboundView2.setTag(null);
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
        // Setting only 0x10 is enough, because every model-reading mask in executeBindings
        // includes it.
        mDirtyFlags = 0x10L;
    }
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
    if (includeToolbar.hasPendingBindings()) {
        return true;
    }
    return false;
  }

  @Override
  public boolean setVariable(int variableId, @Nullable Object variable)  {
    boolean variableSet = true;
    // Only id 2 maps to setVm; other ids return false.
    if (2 == variableId) {
      setVm((com.elsadex.airdefender.ui.wifi.WifiListViewModel) variable);
    }
    else {
      variableSet = false;
    }
    return variableSet;
  }

  @Override
  public void setVm(@Nullable com.elsadex.airdefender.ui.wifi.WifiListViewModel Vm) {
    this.mVm = Vm;
    synchronized(this) {
      mDirtyFlags |= 0x8L;
    }
    // Notifies listeners on this binding that property 2 changed, then schedules a pass.
    notifyPropertyChanged(2);
    super.requestRebind();
  }

  @Override
  public void setLifecycleOwner(@Nullable LifecycleOwner lifecycleOwner) {
    super.setLifecycleOwner(lifecycleOwner);
    includeToolbar.setLifecycleOwner(lifecycleOwner);
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    switch (localFieldId) {
      case 0 :
        return onChangeIncludeToolbar((com.elsadex.airdefender.databinding.ToolbarBindBinding) object, fieldId);
      case 1 :
        return onChangeVmItems((androidx.databinding.ObservableList<com.elsadex.airdefender.ui.wifi.WifiListItemViewModel>) object, fieldId);
      case 2 :
        return onChangeVmRefreshing((androidx.databinding.ObservableBoolean) object, fieldId);
    }
    return false;
  }
  /**
   * Each change handler below reacts only to fieldId 0, the whole-object change. It sets its own
   * bit and returns true so the base class schedules a rebind.
   */
  private boolean onChangeIncludeToolbar(com.elsadex.airdefender.databinding.ToolbarBindBinding IncludeToolbar, int fieldId) {
    if (fieldId == 0) {
      synchronized(this) {
          mDirtyFlags |= 0x1L;
      }
      return true;
    }
    return false;
  }
  private boolean onChangeVmItems(androidx.databinding.ObservableList<com.elsadex.airdefender.ui.wifi.WifiListItemViewModel> Vmitems, int fieldId) {
    if (fieldId == 0) {
      synchronized(this) {
          mDirtyFlags |= 0x2L;
      }
      return true;
    }
    return false;
  }
  private boolean onChangeVmRefreshing(androidx.databinding.ObservableBoolean Vmrefreshing, int fieldId) {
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
      dirtyFlags = mDirtyFlags;
      mDirtyFlags = 0;
    }
    boolean androidDatabindingObservableBooleanVmRefreshingGet = false;
    androidx.databinding.ObservableList<com.elsadex.airdefender.ui.wifi.WifiListItemViewModel> vmItems = null;
    com.elsadex.airdefender.ui.wifi.WifiListViewModel vm = mVm;
    me.tatarka.bindingcollectionadapter2.ItemBinding<com.elsadex.airdefender.ui.wifi.WifiListItemViewModel> vmItemBinding = null;
    androidx.databinding.ObservableBoolean vmRefreshing = null;
    com.elsadex.airdefender.ui.base.ToolbarViewModel vmToolbarViewModel = null;
    me.goldze.mvvmhabit.binding.command.BindingCommand vmRefreshCommand = null;

    // 0x1e is every bit except the toolbar's. A toolbar-only change (0x1) skips all model reads
    // and reaches only executeBindingsOn.
    if ((dirtyFlags & 0x1eL) != 0) {



    // 0x1a means items changed, vm set or full refresh. A change inside the list (0x2) re-reads
    // vm.items and vm.itemBinding and hands both to the adapter again below.
    if ((dirtyFlags & 0x1aL) != 0) {

        if (vm != null) {
          // read vm.items
          vmItems = vm.items;
          // read vm.itemBinding
          vmItemBinding = vm.itemBinding;
        }
        // Moves slot 1's listener to the current list, or drops it when the vm or its list is
        // null, so later list changes set bit 0x2.
        updateRegistration(1, vmItems);
    }


    // 0x1c means refreshing changed, vm set or full refresh. A toggle of vm.refreshing yields 0x4,
    // which matches this mask but not 0x1a or 0x18, so only the spinner state is updated.
    if ((dirtyFlags & 0x1cL) != 0) {

        if (vm != null) {
          // read vm.refreshing
          vmRefreshing = vm.refreshing;
        }
        updateRegistration(2, vmRefreshing);


        // With no vm or no flag object, the spinner state falls back to false.
        if (vmRefreshing != null) {
          // read vm.refreshing.get()
          androidDatabindingObservableBooleanVmRefreshingGet = vmRefreshing.get();
        }
    }
    // 0x18 means vm set or full refresh only. toolbarViewModel and refreshCommand are plain fields
    // with no listener, so they are re-read only when the model itself changes.
    if ((dirtyFlags & 0x18L) != 0) {

        if (vm != null) {
          // read vm.toolbarViewModel
          vmToolbarViewModel = vm.toolbarViewModel;
          // read vm.refreshCommand
          vmRefreshCommand = vm.refreshCommand;
        }
    }
    }
    // Pushes the toolbar model and attaches the refresh command to the SwipeRefreshLayout. A null
    // vm passes null for both.
    if ((dirtyFlags & 0x18L) != 0) {

      this.includeToolbar.setTitleViewModel(vmToolbarViewModel);
      me.goldze.mvvmhabit.binding.viewadapter.swiperefresh.ViewAdapter.onRefreshCommand(this.mboundView1, vmRefreshCommand);
    }
    if ((dirtyFlags & 0x1cL) != 0) {

      com.elsadex.airdefender.binding.swiperefreshlayout.ViewAdapter.setRefreshing(this.mboundView1, androidDatabindingObservableBooleanVmRefreshingGet);
    }
    // 0x10 alone means the linear layout manager is installed only on a full refresh, such as the
    // constructor's first pass, and not on each vm change.
    if ((dirtyFlags & 0x10L) != 0) {

      me.goldze.mvvmhabit.binding.viewadapter.recyclerview.ViewAdapter.setLayoutManager(this.mboundView2, me.goldze.mvvmhabit.binding.viewadapter.recyclerview.LayoutManagers.linear());
    }
    // Passes the item binding and the list to the RecyclerView adapter helper, with null for its
    // remaining four arguments.
    if ((dirtyFlags & 0x1aL) != 0) {

      me.tatarka.bindingcollectionadapter2.BindingRecyclerViewAdapters.setAdapter(this.mboundView2, vmItemBinding, vmItems, null, null, null, null);
    }
    // Always runs so the toolbar include flushes its own pending bindings.
    executeBindingsOn(includeToolbar);
  }
}

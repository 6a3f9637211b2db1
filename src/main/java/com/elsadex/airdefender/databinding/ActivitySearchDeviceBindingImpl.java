/*
 * Binds the search-device screen: a root ConstraintLayout holding the included toolbar, a
 * SwipeRefreshLayout, a RecyclerView of items and a clickable TextView. Observable changes and
 * setVm only OR bits into mDirtyFlags. executeBindings takes and clears those bits and, for each
 * group of bits, reads just the vm members it needs, re-registers the observables it watches and
 * pushes the values to the views through binding adapters. Local fields 0, 1 and 2 are the toolbar
 * binding, vm.itemsList and vm.refreshing, and their callbacks reach onFieldChange under those
 * numbers. The toolbar child is invalidated, queried and given the lifecycle owner along with this
 * binding, and its own pass runs at the end of every pass here.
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
 * The dirty bits are 0x1 toolbar, 0x2 vm.itemsList, 0x4 vm.refreshing, 0x8 vm and 0x10
 * invalidateAll.
 */
public class ActivitySearchDeviceBindingImpl extends ActivitySearchDeviceBinding {

  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes;

  @Nullable
  private static final SparseIntArray sViewsWithIds;

  static {
    // Five slots: 0 root, 1 swipe layout, 2 recycler, 3 input-SN text and 4 the included toolbar.
    sIncludes = new ViewDataBinding.IncludedLayouts(5);
    // The toolbar include lies under the root, slot 0, and takes the last slot, 4.
    sIncludes.setIncludes(0, 
        new String[] {"toolbar_bind"},
        new int[] {4},
        new int[] {R.layout.toolbar_bind});
    // No view is looked up by id alone. Views 1 to 3 all carry expressions and are found through
    // their binding tags.
    sViewsWithIds = null;
  }

  // views
  @NonNull
  private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;

  @NonNull
  private final androidx.swiperefreshlayout.widget.SwipeRefreshLayout mboundView1;

  @NonNull
  private final androidx.recyclerview.widget.RecyclerView mboundView2;

  @NonNull
  private final android.widget.TextView mboundView3;

  /**
   * Starts as all ones until the constructor's invalidateAll replaces it with 0x10.
   */
  private long mDirtyFlags = -1L;

  public ActivitySearchDeviceBindingImpl(@Nullable DataBindingComponent bindingComponent,
      @NonNull View root) {
    // mapBindings returns five entries, indexed as listed in the static block.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
  }

  private ActivitySearchDeviceBindingImpl(DataBindingComponent bindingComponent, View root,
      Object[] bindings) {
    // Three local fields: 0 toolbar, 1 itemsList and 2 refreshing, which match the onFieldChange
    // cases.
    super(bindingComponent, root, 3
      , (com.elsadex.airdefender.databinding.ToolbarBindBinding) bindings[4]
      );
    // Makes the toolbar child local field 0, so its changes arrive as onFieldChange case 0.
    setContainedBinding(this.includeToolbar);
    this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
    this.mboundView0.setTag(null);
    this.mboundView1 = (androidx.swiperefreshlayout.widget.SwipeRefreshLayout) bindings[1];
    this.mboundView1.setTag(null);
    this.mboundView2 = (androidx.recyclerview.widget.RecyclerView) bindings[2];
    this.mboundView2.setTag(null);
    this.mboundView3 = (android.widget.TextView) bindings[3];
    this.mboundView3.setTag(null);
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
        // 0x10 is in every mask in executeBindings, so this bit alone rebinds every view,
        // including the layout manager that only 0x10 sets.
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
    // 2 is the BR id of vm. Other ids return false.
    if (2 == variableId) {
      setVm((com.elsadex.airdefender.ui.add.device.search.SearchDeviceViewModel) variable);
    }
    else {
      variableSet = false;
    }
    return variableSet;
  }

  @Override
  public void setVm(@Nullable com.elsadex.airdefender.ui.add.device.search.SearchDeviceViewModel Vm) {
    this.mVm = Vm;
    synchronized(this) {
      // 0x8 is in masks 0x1a, 0x1c and 0x18. A new vm therefore rereads the items, the refreshing
      // flag and the commands, but leaves the layout manager as it is.
      mDirtyFlags |= 0x8L;
    }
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
        // The cast matches updateRegistration(1, vmItemsList), the only place that registers slot
        // 1, and it always passes an ObservableList.
        return onChangeVmItemsList((androidx.databinding.ObservableList<com.elsadex.airdefender.ui.add.device.search.SearchDeviceItemViewModel>) object, fieldId);
      case 2 :
        return onChangeVmRefreshing((androidx.databinding.ObservableBoolean) object, fieldId);
    }
    return false;
  }
  private boolean onChangeIncludeToolbar(com.elsadex.airdefender.databinding.ToolbarBindBinding IncludeToolbar, int fieldId) {
    if (fieldId == 0) {
      synchronized(this) {
          mDirtyFlags |= 0x1L;
      }
      return true;
    }
    return false;
  }
  /**
   * Each handler below sets its own bit and returns true only for fieldId 0. Any other id returns
   * false and leaves the flags alone.
   */
  private boolean onChangeVmItemsList(androidx.databinding.ObservableList<com.elsadex.airdefender.ui.add.device.search.SearchDeviceItemViewModel> VmItemsList, int fieldId) {
    if (fieldId == 0) {
      synchronized(this) {
          mDirtyFlags |= 0x2L;
      }
      return true;
    }
    return false;
  }
  private boolean onChangeVmRefreshing(androidx.databinding.ObservableBoolean VmRefreshing, int fieldId) {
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
    // These defaults stand when vm or a member is null: false goes to setRefreshing, and null
    // lists, bindings and commands go to the adapters as they are.
    boolean androidDatabindingObservableBooleanVmRefreshingGet = false;
    androidx.databinding.ObservableList<com.elsadex.airdefender.ui.add.device.search.SearchDeviceItemViewModel> vmItemsList = null;
    com.elsadex.airdefender.ui.add.device.search.SearchDeviceViewModel vm = mVm;
    me.tatarka.bindingcollectionadapter2.ItemBinding<com.elsadex.airdefender.ui.add.device.search.SearchDeviceItemViewModel> vmItemBinding = null;
    androidx.databinding.ObservableBoolean vmRefreshing = null;
    com.elsadex.airdefender.ui.base.ToolbarViewModel vmToolbarViewModel = null;
    me.goldze.mvvmhabit.binding.command.BindingCommand vmRefreshCommand = null;
    me.goldze.mvvmhabit.binding.command.BindingCommand vmInputSNCommand = null;

    // 0x1e covers every bit except the toolbar's 0x1, so a toolbar-only change skips all vm reads.
    if ((dirtyFlags & 0x1eL) != 0) {



    // 0x1a means itemsList, vm or a full rebind. Example: adding an item sets 0x2, and 0x2 & 0x1a
    // = 0x2, so the list and its ItemBinding are read again.
    if ((dirtyFlags & 0x1aL) != 0) {

        if (vm != null) {
          // read vm.itemsList
          vmItemsList = vm.itemsList;
          // read vm.itemBinding
          vmItemBinding = vm.itemBinding;
        }
        // Moves the slot 1 listener to the current list, or drops it when vmItemsList is null, so
        // a list that has been replaced no longer triggers rebinds.
        updateRegistration(1, vmItemsList);
    }


    if ((dirtyFlags & 0x1cL) != 0) {

        if (vm != null) {
          // read vm.refreshing
          vmRefreshing = vm.refreshing;
        }
        updateRegistration(2, vmRefreshing);


        // The boolean is read during the pass, so the view gets its value at that moment and not
        // the value when the change was flagged.
        if (vmRefreshing != null) {
          // read vm.refreshing.get()
          androidDatabindingObservableBooleanVmRefreshingGet = vmRefreshing.get();
        }
    }
    // 0x18 means vm or a full rebind. The toolbar view model and both commands are plain fields
    // with no observer, so only a new vm or invalidateAll reads them again.
    if ((dirtyFlags & 0x18L) != 0) {

        if (vm != null) {
          // read vm.toolbarViewModel
          vmToolbarViewModel = vm.toolbarViewModel;
          // read vm.refreshCommand
          vmRefreshCommand = vm.refreshCommand;
          // read vm.inputSNCommand
          vmInputSNCommand = vm.inputSNCommand;
        }
    }
    }
    // Applied under the same mask as the block that read these three values, so a stale command is
    // never mixed with a new vm.
    if ((dirtyFlags & 0x18L) != 0) {

      this.includeToolbar.setTitleViewModel(vmToolbarViewModel);
      me.goldze.mvvmhabit.binding.viewadapter.swiperefresh.ViewAdapter.onRefreshCommand(this.mboundView1, vmRefreshCommand);
      me.goldze.mvvmhabit.binding.viewadapter.view.ViewAdapter.onClickCommand(this.mboundView3, vmInputSNCommand, false);
    }
    if ((dirtyFlags & 0x1cL) != 0) {

      // Toggling refreshing (0x4) reaches only this setter, not the list or the commands.
      com.elsadex.airdefender.binding.swiperefreshlayout.ViewAdapter.setRefreshing(this.mboundView1, androidDatabindingObservableBooleanVmRefreshingGet);
    }
    if ((dirtyFlags & 0x10L) != 0) {

      // The linear layout manager is set only on a full rebind (0x10). setVm alone never replaces
      // it.
      me.goldze.mvvmhabit.binding.viewadapter.recyclerview.ViewAdapter.setLayoutManager(this.mboundView2, me.goldze.mvvmhabit.binding.viewadapter.recyclerview.LayoutManagers.linear());
    }
    if ((dirtyFlags & 0x1aL) != 0) {

      // The list and its item binding are always passed together, and nulls fill the remaining
      // adapter parameters.
      me.tatarka.bindingcollectionadapter2.BindingRecyclerViewAdapters.setAdapter(this.mboundView2, vmItemBinding, vmItemsList, null, null, null, null);
    }
    // Runs on every pass, even when no bit matched, so the toolbar's own pending changes are still
    // applied.
    executeBindingsOn(includeToolbar);
  }
}

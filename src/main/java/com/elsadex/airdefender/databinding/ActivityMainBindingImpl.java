/*
 * Keeps the main screen in step with a MainViewModel. A ViewPager is fed from the model's item
 * list, and visibility is switched by an empty flag. It also wires page selection and the toolbar.
 * setVm, list changes and flag changes each set a bit in mDirtyFlags. executeBindings takes the
 * bits, reapplies only the affected views and then runs the included toolbar binding. Nothing here
 * writes back to the model.
 */
package com.elsadex.airdefender.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ObservableBoolean;
import androidx.databinding.ObservableList;
import androidx.lifecycle.LifecycleOwner;

import com.elsadex.airdefender.R;
import com.elsadex.airdefender.ui.base.ToolbarViewModel;
import com.elsadex.airdefender.ui.main.MainViewModel;
import com.elsadex.airdefender.ui.main.state.base.BaseContentViewModel;

import me.goldze.mvvmhabit.binding.command.BindingCommand;
import me.goldze.mvvmhabit.binding.viewadapter.viewpager.ViewAdapter;
import me.tatarka.bindingcollectionadapter2.BindingCollectionAdapters;
import me.tatarka.bindingcollectionadapter2.itembindings.OnItemBindClass;

@SuppressWarnings("unchecked")
public class ActivityMainBindingImpl extends ActivityMainBinding {

  @Nullable
  private static final IncludedLayouts sIncludes;

  @Nullable
  private static final SparseIntArray sViewsWithIds;

  static {
    // There are 10 binding slots. The toolbar_bind include sits inside slot 1, the first
    // LinearLayout, and is stored in slot 6.
    sIncludes = new IncludedLayouts(10);
    sIncludes.setIncludes(1, 
        new String[] {"toolbar_bind"},
        new int[] {6},
        new int[] {R.layout.toolbar_bind});
    // These three views have no expressions and are found by id into slots 7 to 9. This is why the
    // constructor does not clear their tags.
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(R.id.guideline_horizontal_middle, 7);
    sViewsWithIds.put(R.id.btnAddDevice, 8);
    sViewsWithIds.put(R.id.slideMenu, 9);
  }

  // views
  @NonNull
  private final LinearLayout mboundView1;

  /**
   * Shown only while the model's empty flag is true.
   */
  @NonNull
  private final LinearLayout mboundView5;

  public ActivityMainBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    // mapBindings fills the 10-slot array once from the root view tree, using the include and id
    // tables above.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 10, sIncludes, sViewsWithIds));
  }
  private ActivityMainBindingImpl(DataBindingComponent bindingComponent, View root,
      Object[] bindings) {
    // There are 3 observable slots: toolbar 0, items 1, emptyFlag 2.
    super(bindingComponent, root, 3
      , (androidx.appcompat.widget.AppCompatButton) bindings[8]
      , (androidx.drawerlayout.widget.DrawerLayout) bindings[0]
      , (android.widget.FrameLayout) bindings[3]
      , (androidx.constraintlayout.widget.Guideline) bindings[7]
      , (com.elsadex.airdefender.databinding.ToolbarBindBinding) bindings[6]
      , (androidx.fragment.app.FragmentContainerView) bindings[9]
      , (me.relex.circleindicator.CircleIndicator) bindings[4]
      , (androidx.viewpager.widget.ViewPager) bindings[2]
      );
    this.dlMain.setTag(null);
    this.flActivityMainDown.setTag(null);
    setContainedBinding(this.includeToolbar);
    this.mboundView1 = (LinearLayout) bindings[1];
    this.mboundView1.setTag(null);
    this.mboundView5 = (LinearLayout) bindings[5];
    this.mboundView5.setTag(null);
    this.viewPagerIndicator.setTag(null);
    this.vpMain.setTag(null);
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
        // Full-refresh bit 0x10 is part of every mask in executeBindings, so the next pass rebinds
        // every view.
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
    // Only id 2, the Vm variable, is accepted; other ids return false.
    if (2 == variableId) {
      setVm((com.elsadex.airdefender.ui.main.MainViewModel) variable);
    }
    else {
      variableSet = false;
    }
    return variableSet;
  }

  @Override
  public void setVm(@Nullable MainViewModel Vm) {
    this.mVm = Vm;
    synchronized(this) {
      // 0x8 marks a new model and is included in masks 0x18, 0x1a and 0x1c, so every model-derived
      // value is re-read.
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
    // localFieldId is the slot passed to updateRegistration in executeBindings. Unknown slots
    // return false.
    switch (localFieldId) {
      case 0 :
        return onChangeIncludeToolbar((com.elsadex.airdefender.databinding.ToolbarBindBinding) object, fieldId);
      case 1 :
        return onChangeVmItems((androidx.databinding.ObservableList<BaseContentViewModel>) object, fieldId);
      case 2 :
        return onChangeVmEmptyFlag((androidx.databinding.ObservableBoolean) object, fieldId);
    }
    return false;
  }
  /**
   * Each handler acts on fieldId 0 only and sets its own bit: toolbar 0x1, items 0x2, emptyFlag
   * 0x4.
   */
  private boolean onChangeIncludeToolbar(ToolbarBindBinding IncludeToolbar, int fieldId) {
    if (fieldId == 0) {
      synchronized(this) {
          // 0x1 is not tested in executeBindings. The toolbar refreshes itself through
          // executeBindingsOn.
          mDirtyFlags |= 0x1L;
      }
      return true;
    }
    return false;
  }
  private boolean onChangeVmItems(ObservableList<BaseContentViewModel> Vm, int fieldId) {
    if (fieldId == 0) {
      synchronized(this) {
          mDirtyFlags |= 0x2L;
      }
      return true;
    }
    return false;
  }
  private boolean onChangeVmEmptyFlag(ObservableBoolean Vm, int fieldId) {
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
    // Taking and clearing the flags under the lock means a change arriving during this pass
    // triggers a later pass instead of being lost.
    synchronized(this) {
      dirtyFlags = mDirtyFlags;
      mDirtyFlags = 0;
    }
    MainViewModel Vm = mVm;
    BindingCommand<Integer> VmOnPageSelectedCommand = null;
    ToolbarViewModel VmToolbarViewModel = null;
    ObservableList<BaseContentViewModel> VmItems = null;
    OnItemBindClass<BaseContentViewModel> VmMultipleItems = null;
    int VmEmptyFlagGetVmEmptyFlagViewVISIBLEVmEmptyFlagViewGONE = 0;
    int VmEmptyFlagGetVmEmptyFlagViewGONEVmEmptyFlagViewVISIBLE = 0;
    ObservableBoolean VmEmptyFlag = null;
    boolean VmEmptyFlagGet = false;

    // 0x1e covers every bit except the toolbar's, that is, any change needing reads from Vm.
    if ((dirtyFlags & 0x1eL) != 0) {



        // onPageSelectedCommand and toolbarViewModel are not observed, so they are re-read only on
        // a new Vm or a full refresh.
        if ((dirtyFlags & 0x18L) != 0) {
          if (Vm != null) {
            // read Vm.onPageSelectedCommand
            VmOnPageSelectedCommand = Vm.onPageSelectedCommand;
            // read Vm.toolbarViewModel
            VmToolbarViewModel = Vm.toolbarViewModel;
          }
        }


        if ((dirtyFlags & 0x1aL) != 0) {



                if (Vm != null) {
                  // read Vm.multipleItems
                  VmMultipleItems = Vm.multipleItems;
                  // read Vm.items
                  VmItems = Vm.items;
                }
                // Registering the list, even a null one, makes list changes set bit 0x2 and drops
                // the observer on a previous model's list.
                updateRegistration(1, VmItems);
            }
        if ((dirtyFlags & 0x1cL) != 0) {



                if (Vm != null) {
                  // read Vm.emptyFlag
                  VmEmptyFlag = Vm.emptyFlag;
                }
                updateRegistration(2, VmEmptyFlag);


                // With no model or no flag, VmEmptyFlagGet stays false, which shows the pager
                // content and hides the empty view.
                if (VmEmptyFlag != null) {
                  // read Vm.emptyFlag.get()
                  VmEmptyFlagGet = VmEmptyFlag.get();
                }
            if((dirtyFlags & 0x1cL) != 0) {
                if(VmEmptyFlagGet) {
                        dirtyFlags |= 0x100L;
                        dirtyFlags |= 0x40L;
                }
                else {
                        dirtyFlags |= 0x80L;
                        dirtyFlags |= 0x20L;
                }
            }


                // read VmEmptyFlag.get() ? View.VISIBLE : View.GONE
                VmEmptyFlagGetVmEmptyFlagViewVISIBLEVmEmptyFlagViewGONE = ((VmEmptyFlagGet) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
                // read VmEmptyFlag.get() ? View.GONE : View.VISIBLE
                VmEmptyFlagGetVmEmptyFlagViewGONEVmEmptyFlagViewVISIBLE = ((VmEmptyFlagGet) ? (android.view.View.GONE) : (android.view.View.VISIBLE));
        }
    }
    // Example: emptyFlag true makes mboundView5 VISIBLE and the FrameLayout, indicator and pager
    // GONE. False swaps all four.
    if ((dirtyFlags & 0x1cL) != 0) {

      this.flActivityMainDown.setVisibility(VmEmptyFlagGetVmEmptyFlagViewGONEVmEmptyFlagViewVISIBLE);
      this.mboundView5.setVisibility(VmEmptyFlagGetVmEmptyFlagViewVISIBLEVmEmptyFlagViewGONE);
      this.viewPagerIndicator.setVisibility(VmEmptyFlagGetVmEmptyFlagViewGONEVmEmptyFlagViewVISIBLE);
      this.vpMain.setVisibility(VmEmptyFlagGetVmEmptyFlagViewGONEVmEmptyFlagViewVISIBLE);
    }
    if ((dirtyFlags & 0x18L) != 0) {

      this.includeToolbar.setTitleViewModel(VmToolbarViewModel);
      // Only the page-selected command is bound; the other two command arguments are null.
      ViewAdapter.onScrollChangeCommand(this.vpMain, null, VmOnPageSelectedCommand, null);
    }
    if ((dirtyFlags & 0x1aL) != 0) {

      // toItemBinding wraps multipleItems into the item binding the adapter uses for each entry of
      // VmItems. This reruns when the list, the model or everything is dirty.
      BindingCollectionAdapters.setAdapter(this.vpMain, BindingCollectionAdapters.toItemBinding(VmMultipleItems), VmItems, null, null);
    }
    // Runs the included toolbar's pending bindings after this binding's own views.
    executeBindingsOn(includeToolbar);
  }
  // dirty flag
  private  long mDirtyFlags = 0xffffffffffffffffL;
}

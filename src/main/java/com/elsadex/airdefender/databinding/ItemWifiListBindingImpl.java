/*
 * Keeps one Wi-Fi list row in step with a WifiListItemViewModel. setVm and the observable-field
 * callbacks only set bits in mDirtyFlags and request a rebind; executeBindings later reads those
 * bits and updates just the views they cover. Four observables of the model are watched through
 * listener slots 0 to 3, and each slot is re-registered on every pass that reads its field. All
 * reads and writes of mDirtyFlags happen under the object's lock.
 */
package com.elsadex.airdefender.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import me.goldze.mvvmhabit.binding.viewadapter.view.ViewAdapter;

public class ItemWifiListBindingImpl extends ItemWifiListBinding {

  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes;

  @Nullable
  private static final SparseIntArray sViewsWithIds;

  static {
    sIncludes = null;
    sViewsWithIds = null;
  }

  /**
   * Root card of the row; executeBindings attaches the model's click command to it.
   */
  @NonNull
  private final CardView mboundView0;

  /**
   * Text view with no public handle, shown or hidden by vm.alreadyConnectedVisibility.
   */
  @NonNull
  private final TextView mboundView2;

  /**
   * Pending-work bits: 0x1 to 0x8 are the four observables, 0x10 is vm itself and 0x20 forces
   * everything. Starting at all ones, then narrowed to 0x20 by the constructor, means a pass is
   * always pending before the first bind.
   */
  private long mDirtyFlags = 0xffffffffffffffffL;

  public ItemWifiListBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    // Five views come from the layout: index 0 the card, 1 the name, 2 the connected label, 3 the
    // signal icon, 4 the lock icon.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
  }

  private ItemWifiListBindingImpl(DataBindingComponent bindingComponent, View root,
      Object[] bindings) {
    // Four is the number of observable listener slots, one per watched field of the model.
    super(bindingComponent, root, 4
        , (android.widget.ImageView) bindings[4]
        , (android.widget.TextView) bindings[1]
        , (android.widget.ImageView) bindings[3]
        );
    this.mboundView0 = (androidx.cardview.widget.CardView) bindings[0];
    // Clears the layout tag that mapBindings read to find this view.
    this.mboundView0.setTag(null);
    this.mboundView2 = (android.widget.TextView) bindings[2];
    this.mboundView2.setTag(null);
    this.tvItemWifiLock.setTag(null);
    this.tvItemWifiName.setTag(null);
    this.tvItemWifiSignal.setTag(null);
    setRootTag(root);
    // Schedules a full first pass so every view gets a value even before setVm is called.
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
        // Replaces rather than ORs: 0x20 alone falls inside every mask executeBindings tests, so
        // no other bit is needed.
        mDirtyFlags = 0x20L;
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
    // 2 is the variable id for vm; any other id is left unset and reported with false.
    if (2 == variableId) {
        setVm((com.elsadex.airdefender.ui.wifi.WifiListItemViewModel) variable);
    }
    else {
        variableSet = false;
    }
    return variableSet;
  }

  @Override
  public void setVm(@Nullable com.elsadex.airdefender.ui.wifi.WifiListItemViewModel Vm) {
    this.mVm = Vm;
    synchronized(this) {
        // Every mask in executeBindings includes 0x10, so a new model makes each branch re-read
        // its field.
        mDirtyFlags |= 0x10L;
    }
    notifyPropertyChanged(2);
    super.requestRebind();
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    // localFieldId is the slot given to updateRegistration; slot n maps to dirty bit 1 << n, so
    // slot 1 sets 0x2.
    switch (localFieldId) {
        case 0 :
            return onChangeVmSecurityVisibility((androidx.databinding.ObservableInt) object, fieldId);
        case 1 :
            return onChangeVmSsid((androidx.databinding.ObservableField<java.lang.String>) object, fieldId);
        case 2 :
            return onChangeVmSignal((androidx.databinding.ObservableInt) object, fieldId);
        case 3 :
            return onChangeVmAlreadyConnectedVisibility((androidx.databinding.ObservableInt) object, fieldId);
    }
    return false;
  }
  private boolean onChangeVmSecurityVisibility(androidx.databinding.ObservableInt VmSecurityVisibility, int fieldId) {
    // fieldId 0 means the whole observable changed, as a set call reports; any other id returns
    // false and asks for no rebind.
    if (fieldId == 0) {
        synchronized(this) {
                mDirtyFlags |= 0x1L;
            }
            return true;
    }
    return false;
  }
  private boolean onChangeVmSsid(androidx.databinding.ObservableField<java.lang.String> VmSsid, int fieldId) {
    if (fieldId == 0) {
        synchronized(this) {
                mDirtyFlags |= 0x2L;
            }
            return true;
    }
    return false;
  }
  private boolean onChangeVmSignal(androidx.databinding.ObservableInt VmSignal, int fieldId) {
    if (fieldId == 0) {
        synchronized(this) {
                mDirtyFlags |= 0x4L;
            }
            return true;
    }
    return false;
  }
  private boolean onChangeVmAlreadyConnectedVisibility(androidx.databinding.ObservableInt VmAlreadyConnectedVisibility, int fieldId) {
    if (fieldId == 0) {
        synchronized(this) {
                mDirtyFlags |= 0x8L;
            }
            return true;
    }
    return false;
  }

  @Override
  protected void executeBindings() {
    long dirtyFlags = 0;
    synchronized(this) {
        // Taking and clearing the flags inside the lock keeps any bit set by a callback during
        // this pass for the next one.
        dirtyFlags = mDirtyFlags;
        mDirtyFlags = 0;
    }
    int vmSecurityVisibilityGet = 0;
    com.elsadex.airdefender.ui.wifi.WifiListItemViewModel vm = mVm;
    java.lang.String vmSsidGet = null;
    androidx.databinding.ObservableInt vmSecurityVisibility = null;
    androidx.databinding.ObservableField<java.lang.String> vmSsid = null;
    androidx.databinding.ObservableInt vmSignal = null;
    androidx.databinding.ObservableInt vmAlreadyConnectedVisibility = null;
    int vmSignalGet = 0;
    int vmAlreadyConnectedVisibilityGet = 0;
    me.goldze.mvvmhabit.binding.command.BindingCommand vmOnClickCommand = null;

    // 0x3f covers every bit; with none set, nothing is read or written.
    if ((dirtyFlags & 0x3fL) != 0) {
        // Example: an ssid change sets only 0x2, so this block and the signal and connected-label
        // blocks are skipped, and only the name text is rewritten.
        if ((dirtyFlags & 0x31L) != 0) {
                if (vm != null) {
                    // read vm.securityVisibility
                    vmSecurityVisibility = vm.securityVisibility;
                }
                // Runs even when vm is null: a null observable drops the earlier listener in slot
                // 0, so a replaced model stops driving this row.
                updateRegistration(0, vmSecurityVisibility);


                if (vmSecurityVisibility != null) {
                    // read vm.securityVisibility.get()
                    vmSecurityVisibilityGet = vmSecurityVisibility.get();
                }
        }
        if ((dirtyFlags & 0x32L) != 0) {
                if (vm != null) {
                    // read vm.ssid
                    vmSsid = vm.ssid;
                }
                updateRegistration(1, vmSsid);


                if (vmSsid != null) {
                    // read vm.ssid.get()
                    vmSsidGet = vmSsid.get();
                }
        }
        if ((dirtyFlags & 0x34L) != 0) {
                if (vm != null) {
                    // read vm.signal
                    vmSignal = vm.signal;
                }
                updateRegistration(2, vmSignal);


                if (vmSignal != null) {
                    // read vm.signal.get()
                    vmSignalGet = vmSignal.get();
                }
        }
        // The click command is not observable, so it is re-read only when vm changes or everything
        // is invalidated.
        if ((dirtyFlags & 0x30L) != 0) {



                if (vm != null) {
                    // read vm.onClickCommand
                    vmOnClickCommand = vm.onClickCommand;
                }
        }
        if ((dirtyFlags & 0x38L) != 0) {
                if (vm != null) {
                    // read vm.alreadyConnectedVisibility
                    vmAlreadyConnectedVisibility = vm.alreadyConnectedVisibility;
                }
                updateRegistration(3, vmAlreadyConnectedVisibility);


                if (vmAlreadyConnectedVisibility != null) {
                    // read vm.alreadyConnectedVisibility.get()
                    vmAlreadyConnectedVisibilityGet = vmAlreadyConnectedVisibility.get();
                }
        }
    }
    if ((dirtyFlags & 0x30L) != 0) {

        // Passes the command read above, which stays null when vm is null.
        ViewAdapter.onClickCommand(this.mboundView0, vmOnClickCommand, false);
    }
    if ((dirtyFlags & 0x38L) != 0) {

        // With vm null the value stays 0, which is View.VISIBLE, so the label shows.
        this.mboundView2.setVisibility(vmAlreadyConnectedVisibilityGet);
    }
    if ((dirtyFlags & 0x31L) != 0) {

        this.tvItemWifiLock.setVisibility(vmSecurityVisibilityGet);
    }
    if ((dirtyFlags & 0x32L) != 0) {

        androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvItemWifiName, vmSsidGet);
    }
    if ((dirtyFlags & 0x34L) != 0) {

        // signal holds a drawable resource id that goes straight to setImageResource; with no
        // model it is 0.
        this.tvItemWifiSignal.setImageResource(vmSignalGet);
    }
  }
  /* flag mapping
      flag 0 (0x1L): vm.securityVisibility
      flag 1 (0x2L): vm.ssid
      flag 2 (0x4L): vm.signal
      flag 3 (0x8L): vm.alreadyConnectedVisibility
      flag 4 (0x10L): vm
      flag 5 (0x20L): null
    flag mapping end*/
}

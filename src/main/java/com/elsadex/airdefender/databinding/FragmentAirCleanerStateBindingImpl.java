/*
 * Keeps the views of the air-cleaner state screen in step with an AirCleanerStateViewModel held in
 * mVm. Setting vm, or any of its ten observable fields, sets a bit in mDirtyFlags and requests a
 * rebind. executeBindings then copies the bits and clears them. It re-reads only the values whose
 * bits are set and pushes them into the text, image, background colour, visibility and click
 * handler of the matching views. updateRegistration ties each observable to a local slot from 0 to
 * 9, and onFieldChange maps those slots back to bits 0x1 to 0x200. Bit 0x400 marks a new vm and
 * 0x800 a full refresh, and either one forces every value to be read again.
 */
package com.elsadex.airdefender.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.elsadex.airdefender.R;

import me.goldze.mvvmhabit.binding.command.BindingCommand;
import me.goldze.mvvmhabit.binding.viewadapter.view.ViewAdapter;

/**
 * Extends the abstract binding that exposes the laid-out views as public fields; this class adds
 * the dirty-bit bookkeeping and one private view.
 */
public class FragmentAirCleanerStateBindingImpl extends FragmentAirCleanerStateBinding  {

    /**
     * Null because the layout has no included sub-layouts to map.
     */
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // These views carry an id but no bound expression; mapBindings puts each into the given
        // slot of the 17-slot array, so the guideline with id guideline_left, for example, lands
        // in slot 15 and is passed on to the superclass.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.tv_air_cleaner_up_date, 11);
        sViewsWithIds.put(R.id.tv_fragment_main_up_cleaner_aqi_desc, 12);
        sViewsWithIds.put(R.id.guideline_vertical_mid, 13);
        sViewsWithIds.put(R.id.guideline_horizontal_mid, 14);
        sViewsWithIds.put(R.id.guideline_left, 15);
        sViewsWithIds.put(R.id.guideline_right, 16);
    }
    /**
     * The RelativeLayout in slot 10 is kept only here. Its visibility follows vm.online: it is
     * shown while offline and hidden while online.
     */
    @NonNull
    private final RelativeLayout mboundView10;

    public FragmentAirCleanerStateBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 17 is the size of the slot array: slots 0 to 10 hold views with bound attributes and
        // slots 11 to 16 come from sViewsWithIds.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 17, sIncludes, sViewsWithIds));
    }
    private FragmentAirCleanerStateBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // 10 is the number of observable slots, matching ids 0 to 9 in updateRegistration and
        // onFieldChange; the order of the views here must follow the superclass constructor's
        // parameter list.
        super(bindingComponent, root, 10
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[0]
            , (androidx.constraintlayout.widget.Guideline) bindings[14]
            , (androidx.constraintlayout.widget.Guideline) bindings[15]
            , (androidx.constraintlayout.widget.Guideline) bindings[16]
            , (androidx.constraintlayout.widget.Guideline) bindings[13]
            , (android.widget.ImageView) bindings[5]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[1]
            , (android.widget.LinearLayout) bindings[7]
            , (android.widget.TextClock) bindings[11]
            , (android.widget.TextView) bindings[12]
            , (android.widget.TextView) bindings[4]
            , (android.widget.TextView) bindings[6]
            , (android.widget.TextView) bindings[3]
            , (android.widget.TextView) bindings[2]
            , (android.widget.TextView) bindings[9]
            , (android.widget.TextView) bindings[8]
            );
        // Removes the marker tags mapBindings used to find these bound views, leaving each view's
        // tag null.
        this.clFragmentAirCleanerControlUp.setTag(null);
        this.ivFragmentMainUpCleanerAqiLevelIcon.setTag(null);
        this.llFragmentMainUpCleanerContainer.setTag(null);
        this.llFragmentMainUpCleanerPollutantsIndex.setTag(null);
        this.mboundView10 = (RelativeLayout) bindings[10];
        this.mboundView10.setTag(null);
        this.tvFragmentMainUpCleanerAqiLevel.setTag(null);
        this.tvFragmentMainUpCleanerAqiValue.setTag(null);
        this.tvFragmentMainUpCleanerCityAqi.setTag(null);
        this.tvFragmentMainUpCleanerCityName.setTag(null);
        this.tvPollutantsGaseous.setTag(null);
        this.tvPollutantsSolid.setTag(null);
        // Stores this binding on the root view so it can be looked up again from that view.
        setRootTag(root);
        // Replaces the all-ones starting value of mDirtyFlags with the full-refresh bit and
        // schedules the first executeBindings, so every view receives its initial value.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x800 alone is enough, because every mask in executeBindings includes it (for
                // example 0xc01 = 0x800 | 0x400 | 0x1); overwriting other pending bits loses
                // nothing, since all values are re-read anyway.
                mDirtyFlags = 0x800L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any set bit counts as pending work, including a lone 0x400 left by setVm.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    /**
     * Only variable id 2 (vm) is accepted; any other id returns false. A value of the wrong type
     * makes the cast throw ClassCastException.
     */
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // 2 is the variable id of vm
        if (2 == variableId) {
            setVm((com.elsadex.airdefender.ui.main.state.AirCleanerStateViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setVm(@Nullable com.elsadex.airdefender.ui.main.state.AirCleanerStateViewModel Vm) {
        this.mVm = Vm;
        synchronized(this) {
            // Bit 0x400 is part of every mask in executeBindings, so a new vm, or null, causes all
            // ten fields to be read and re-registered on the next pass.
            mDirtyFlags |= 0x400L;
        }
        // 2 is the same vm id that setVariable checks; this notifies listeners on the binding
        // itself that vm changed.
        notifyPropertyChanged(2);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // localFieldId is the slot passed to updateRegistration, and slot n sets bit 1 << n; for
        // example slot 7 (vm.online) sets 0x80. An unknown slot returns false and leads to no
        // rebind.
        switch (localFieldId) {
            case 0 :
                return onChangeVmCityAqi((androidx.databinding.ObservableField<java.lang.String>) object, fieldId);
            case 1 :
                return onChangeVmRoomAqi((androidx.databinding.ObservableField<java.lang.String>) object, fieldId);
            case 2 :
                return onChangeVmCityName((androidx.databinding.ObservableField<java.lang.String>) object, fieldId);
            case 3 :
                return onChangeVmRoomAqiLevelIcon((androidx.databinding.ObservableField<java.lang.Integer>) object, fieldId);
            case 4 :
                return onChangeVmAqiBackgroundColor((androidx.databinding.ObservableField<java.lang.Integer>) object, fieldId);
            case 5 :
                return onChangeVmRoomSmellLevel((androidx.databinding.ObservableField<java.lang.String>) object, fieldId);
            case 6 :
                return onChangeVmShowIndexPart((androidx.databinding.ObservableBoolean) object, fieldId);
            case 7 :
                return onChangeVmOnline((androidx.databinding.ObservableBoolean) object, fieldId);
            case 8 :
                return onChangeVmRoomAqiLevel((androidx.databinding.ObservableField<java.lang.String>) object, fieldId);
            case 9 :
                return onChangeVmRoomDustIndex((androidx.databinding.ObservableField<java.lang.String>) object, fieldId);
        }
        return false;
    }
    private boolean onChangeVmCityAqi(androidx.databinding.ObservableField<java.lang.String> VmCityAqi, int fieldId) {
        // fieldId 0 is the whole-value notification an ObservableField sends when set; any other
        // property id is ignored and returns false.
        if (fieldId == 0) {
            synchronized(this) {
                mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeVmRoomAqi(androidx.databinding.ObservableField<java.lang.String> VmRoomAqi, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeVmCityName(androidx.databinding.ObservableField<java.lang.String> VmCityName, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeVmRoomAqiLevelIcon(androidx.databinding.ObservableField<java.lang.Integer> VmRoomAqiLevelIcon, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                mDirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeVmAqiBackgroundColor(androidx.databinding.ObservableField<java.lang.Integer> VmAqiBackgroundColor, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                mDirtyFlags |= 0x10L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeVmRoomSmellLevel(androidx.databinding.ObservableField<java.lang.String> VmRoomSmellLevel, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                mDirtyFlags |= 0x20L;
            }
            return true;
        }
        return false;
    }
    /**
     * ObservableBoolean also reports a set with fieldId 0, so the same test applies to the two
     * boolean slots.
     */
    private boolean onChangeVmShowIndexPart(androidx.databinding.ObservableBoolean VmShowIndexPart, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                mDirtyFlags |= 0x40L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeVmOnline(androidx.databinding.ObservableBoolean VmOnline, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                mDirtyFlags |= 0x80L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeVmRoomAqiLevel(androidx.databinding.ObservableField<java.lang.String> VmRoomAqiLevel, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                mDirtyFlags |= 0x100L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeVmRoomDustIndex(androidx.databinding.ObservableField<java.lang.String> VmRoomDustIndex, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                mDirtyFlags |= 0x200L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // The bits are copied and cleared under the lock, so a change that arrives while views are
        // being updated sets fresh bits for a later pass instead of being lost.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String vmCityAqiGet = null;
        java.lang.String vmRoomAqiGet = null;
        java.lang.String vmCityNameGet = null;
        java.lang.Integer vmRoomAqiLevelIconGet = null;
        boolean vmShowIndexPartGet = false;
        int vmShowIndexPartViewVISIBLEViewGONE = 0;
        boolean vmOnlineGet = false;
        int vmOnlineViewGONEViewVISIBLE = 0;
        java.lang.String roomAqiLevel = null;
        java.lang.Integer vmAqiBackgroundColorGet = null;
        java.lang.String roomSmellLevel = null;
        java.lang.String roomDustIndex = null;
        // vm is read once into a local so one pass works from one view model; with a null vm every
        // value below stays null, false or 0.
        com.elsadex.airdefender.ui.main.state.AirCleanerStateViewModel vm = mVm;
        BindingCommand showChartCommand = null;
        androidx.databinding.ObservableField<java.lang.String> vmCityAqi = null;
        androidx.databinding.ObservableField<java.lang.String> vmRoomAqi = null;
        androidx.databinding.ObservableField<java.lang.String> vmCityName = null;
        androidx.databinding.ObservableField<java.lang.Integer> vmRoomAqiLevelIcon = null;
        androidx.databinding.ObservableBoolean vmShowIndexPart = null;
        androidx.databinding.ObservableBoolean vmOnline = null;
        androidx.databinding.ObservableField<java.lang.String> vmRoomAqiLevel = null;
        androidx.databinding.ObservableField<java.lang.Integer> vmAqiBackgroundColor = null;
        androidx.databinding.ObservableField<java.lang.String> vmRoomSmellLevel = null;
        androidx.databinding.ObservableField<java.lang.String> vmRoomDustIndex = null;

        // 0xfff covers bits 0 to 11. If none is set, nothing is read, and every view check further
        // down fails as well.
        if ((dirtyFlags & 0xfffL) != 0) {


            // Each block runs when its own bit, the new-vm bit 0x400 or the full-refresh bit 0x800
            // is set. If only cityAqi changed, 0x1 & 0xc01 is non-zero while 0x1 & 0xc02 is zero,
            // so roomAqi is left alone.
            if ((dirtyFlags & 0xc01L) != 0) {
                if (vm != null) {
                    // read vm.cityAqi
                    vmCityAqi = vm.cityAqi;
                }
                // Re-registers slot 0 on the current observable and drops the listener on any
                // older one from a previous vm; with a null vm it only removes the old listener.
                updateRegistration(0, vmCityAqi);


                if (vmCityAqi != null) {
                    // read vm.cityAqi.get()
                    vmCityAqiGet = vmCityAqi.get();
                }
            }
            if ((dirtyFlags & 0xc02L) != 0) {
                if (vm != null) {
                    // read vm.roomAqi
                    vmRoomAqi = vm.roomAqi;
                }
                updateRegistration(1, vmRoomAqi);


                if (vmRoomAqi != null) {
                    // read vm.roomAqi.get()
                    vmRoomAqiGet = vmRoomAqi.get();
                }
            }
            if ((dirtyFlags & 0xc04L) != 0) {
                if (vm != null) {
                    // read vm.cityName
                    vmCityName = vm.cityName;
                }
                updateRegistration(2, vmCityName);


                if (vmCityName != null) {
                    // read vm.cityName.get()
                    vmCityNameGet = vmCityName.get();
                }
            }
            if ((dirtyFlags & 0xc08L) != 0) {
                if (vm != null) {
                    // read vm.roomAqiLevelIcon
                    vmRoomAqiLevelIcon = vm.roomAqiLevelIcon;
                }
                updateRegistration(3, vmRoomAqiLevelIcon);


                if (vmRoomAqiLevelIcon != null) {
                    // read vm.roomAqiLevelIcon.get()
                    vmRoomAqiLevelIconGet = vmRoomAqiLevelIcon.get();
                }
            }
            if ((dirtyFlags & 0xc10L) != 0) {
                if (vm != null) {
                    // read vm.aqiBackgroundColor
                    vmAqiBackgroundColor = vm.aqiBackgroundColor;
                }
                updateRegistration(4, vmAqiBackgroundColor);


                if (vmAqiBackgroundColor != null) {
                    // read vm.aqiBackgroundColor.get()
                    vmAqiBackgroundColorGet = vmAqiBackgroundColor.get();
                }
            }
            if ((dirtyFlags & 0xc20L) != 0) {
                if (vm != null) {
                    // read vm.roomSmellLevel
                    vmRoomSmellLevel = vm.roomSmellLevel;
                }
                updateRegistration(5, vmRoomSmellLevel);


                if (vmRoomSmellLevel != null) {
                    // read vm.roomSmellLevel.get()
                    roomSmellLevel = vmRoomSmellLevel.get();
                }
            }
                // showChartCommand is a plain field, not observable, so it has no bit of its own
                // and is read only on a new vm or a full refresh.
                if ((dirtyFlags & 0xc00L) != 0) {

                        if (vm != null) {
                            // read vm.showChartCommand
                            showChartCommand = vm.showChartCommand;
                        }
                }
            if ((dirtyFlags & 0xc40L) != 0) {
                if (vm != null) {
                    // read vm.showIndexPart
                    vmShowIndexPart = vm.showIndexPart;
                }
                updateRegistration(6, vmShowIndexPart);


                if (vmShowIndexPart != null) {
                    // read vm.showIndexPart.get()
                    vmShowIndexPartGet = vmShowIndexPart.get();
                }
                if (vmShowIndexPartGet) {
                    dirtyFlags |= 0x8000L;
                }
                else {
                    dirtyFlags |= 0x4000L;
                }


                // read vm.showIndexPart.get() ? View.VISIBLE : View.GONE
                vmShowIndexPartViewVISIBLEViewGONE = (vmShowIndexPartGet) ? (android.view.View.VISIBLE) : (android.view.View.GONE);
            }
            if ((dirtyFlags & 0xc80L) != 0) {
                if (vm != null) {
                    // read vm.online
                    vmOnline = vm.online;
                }
                updateRegistration(7, vmOnline);


                if (vmOnline != null) {
                    // read vm.online.get()
                    vmOnlineGet = vmOnline.get();
                }
                if (vmOnlineGet) {
                    dirtyFlags |= 0x2000L;
                }
                else {
                    dirtyFlags |= 0x1000L;
                }


                // read vm.online.get() ? View.GONE : View.VISIBLE
                vmOnlineViewGONEViewVISIBLE = (vmOnlineGet) ? (android.view.View.GONE) : (android.view.View.VISIBLE);
            }
            // 0xd00 = 0x800 | 0x400 | 0x100, the last being the roomAqiLevel bit.
            if ((dirtyFlags & 0xd00L) != 0) {
                if (vm != null) {
                    // read vm.roomAqiLevel
                    vmRoomAqiLevel = vm.roomAqiLevel;
                }
                updateRegistration(8, vmRoomAqiLevel);


                if (vmRoomAqiLevel != null) {
                    // read vm.roomAqiLevel.get()
                    roomAqiLevel = vmRoomAqiLevel.get();
                }
            }
            if ((dirtyFlags & 0xe00L) != 0) {
                if (vm != null) {
                    // read vm.roomDustIndex
                    vmRoomDustIndex = vm.roomDustIndex;
                }
                updateRegistration(9, vmRoomDustIndex);


                if (vmRoomDustIndex != null) {
                    // read vm.roomDustIndex.get()
                    roomDustIndex = vmRoomDustIndex.get();
                }
            }
        }
        // Each view update repeats the mask of the value it uses, so a view is touched only when
        // that value was read in this pass.
        if ((dirtyFlags & 0xc08L) != 0) {
            // safeUnbox turns a null Integer into 0 before it is used as the image resource id.
            this.ivFragmentMainUpCleanerAqiLevelIcon.setImageResource(androidx.databinding.ViewDataBinding.safeUnbox(vmRoomAqiLevelIconGet));
        }
        if ((dirtyFlags & 0xc00L) != 0) {
            // The click handler on the level icon is replaced on every new vm or full refresh; a
            // null vm passes a null command.
            ViewAdapter.onClickCommand(this.ivFragmentMainUpCleanerAqiLevelIcon, showChartCommand, false);
        }
        if ((dirtyFlags & 0xc10L) != 0) {
            // A null colour becomes 0 through safeUnbox before setBackgroundColor.
            this.llFragmentMainUpCleanerContainer.setBackgroundColor(androidx.databinding.ViewDataBinding.safeUnbox(vmAqiBackgroundColorGet));
        }
        if ((dirtyFlags & 0xc40L) != 0) {
            this.llFragmentMainUpCleanerPollutantsIndex.setVisibility(vmShowIndexPartViewVISIBLEViewGONE);
        }
        if ((dirtyFlags & 0xc80L) != 0) {
            this.mboundView10.setVisibility(vmOnlineViewGONEViewVISIBLE);
        }
        if ((dirtyFlags & 0xd00L) != 0) {
            // Null text, from a null vm or an unset field, is passed straight to
            // TextViewBindingAdapter.setText.
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvFragmentMainUpCleanerAqiLevel, roomAqiLevel);
        }
        if ((dirtyFlags & 0xc02L) != 0) {
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvFragmentMainUpCleanerAqiValue, vmRoomAqiGet);
        }
        if ((dirtyFlags & 0xc01L) != 0) {
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvFragmentMainUpCleanerCityAqi, vmCityAqiGet);
        }
        if ((dirtyFlags & 0xc04L) != 0) {
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvFragmentMainUpCleanerCityName, vmCityNameGet);
        }
        if ((dirtyFlags & 0xc20L) != 0) {
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvPollutantsGaseous, roomSmellLevel);
        }
        // 0xe00 pairs the roomDustIndex bit 0x200 with 0x400 and 0x800; the dust index fills
        // tvPollutantsSolid, while roomSmellLevel fills tvPollutantsGaseous.
        if ((dirtyFlags & 0xe00L) != 0) {
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvPollutantsSolid, roomDustIndex);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): vm.cityAqi
        flag 1 (0x2L): vm.roomAqi
        flag 2 (0x4L): vm.cityName
        flag 3 (0x8L): vm.roomAqiLevelIcon
        flag 4 (0x10L): vm.aqiBackgroundColor
        flag 5 (0x20L): vm.roomSmellLevel
        flag 6 (0x40L): vm.showIndexPart
        flag 7 (0x80L): vm.online
        flag 8 (0x100L): vm.roomAqiLevel
        flag 9 (0x200L): vm.roomDustIndex
        flag 10 (0x400L): vm
        flag 11 (0x800L): null
        flag 12 (0x1000L): vm.online.get() ? View.GONE : View.VISIBLE
        flag 13 (0x2000L): vm.online.get() ? View.GONE : View.VISIBLE
        flag 14 (0x4000L): vm.showIndexPart.get() ? View.VISIBLE : View.GONE
        flag 15 (0x8000L): vm.showIndexPart.get() ? View.VISIBLE : View.GONE
    flag mapping end*/
}

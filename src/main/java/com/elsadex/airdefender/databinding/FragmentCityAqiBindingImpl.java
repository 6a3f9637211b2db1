/*
 * Binds a CityAqiViewModel's observable fields to the city AQI fragment's views: the level icon,
 * the root background colour, the station spinner, and the value, level and rank text views. Each
 * observable has its own bit in mDirtyFlags. onFieldChange and setVm set bits, and requestRebind
 * schedules executeBindings. executeBindings takes and clears the bits, re-reads only the affected
 * observables, moves their change listeners with updateRegistration, and then writes the new
 * values into the views. The constructor must finish mapping the views before invalidateAll forces
 * the first full pass.
 */
package com.elsadex.airdefender.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.Spinner;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import com.elsadex.airdefender.R;

import me.goldze.mvvmhabit.binding.viewadapter.spinner.IKeyAndValue;

public class FragmentCityAqiBindingImpl extends FragmentCityAqiBinding  {

    /**
     * Null because the layout pulls in no included sub-layouts for mapBindings to resolve.
     */
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Gives binding-array slots 6 to 13 to views found by id that carry no bound expression;
        // slots 0 to 5 hold the views whose tags mark them for binding.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.tc_city_aqi_date, 6);
        sViewsWithIds.put(R.id.tv_fragment_main_up_city_aqi_desc, 7);
        sViewsWithIds.put(R.id.guideline_vertical_06, 8);
        sViewsWithIds.put(R.id.guideline_left, 9);
        sViewsWithIds.put(R.id.guideline_right, 10);
        sViewsWithIds.put(R.id.constraintLayout, 11);
        sViewsWithIds.put(R.id.tv_fragment_main_up_city_aqi_percents_prefix, 12);
        sViewsWithIds.put(R.id.tv_fragment_main_up_city_aqi_percents_suffix, 13);
    }
    // views
    @NonNull
    private final ConstraintLayout rootLayout;
    @NonNull
    private final Spinner stationSpinner;

    /**
     * mapBindings walks the root view tree and fills a 14-entry array, one entry for each slot
     * index 0 to 13.
     */
    public FragmentCityAqiBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 14, sIncludes, sViewsWithIds));
    }
    private FragmentCityAqiBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 8 is the number of observable listener slots, matching localFieldId values 0 to 7 in
        // onFieldChange; the array entries are cast in the order the base constructor declares its
        // view parameters.
        super(bindingComponent, root, 8
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[11]
            , (androidx.constraintlayout.widget.Guideline) bindings[9]
            , (androidx.constraintlayout.widget.Guideline) bindings[10]
            , (androidx.constraintlayout.widget.Guideline) bindings[8]
            , (android.widget.ImageView) bindings[3]
            , (android.widget.TextClock) bindings[6]
            , (android.widget.TextView) bindings[4]
            , (android.widget.TextView) bindings[7]
            , (android.widget.TextView) bindings[2]
            , (android.widget.TextView) bindings[12]
            , (android.widget.TextView) bindings[13]
            , (android.widget.TextView) bindings[5]
            );
        // Clears the binding tags that mapBindings used to locate the bound views, so they no
        // longer show through getTag.
        this.ivFragmentMainUpCityAqiLevelIcon.setTag(null);
        // The root layout (slot 0) and the spinner (slot 1) are kept here because the base class
        // has no fields for them.
        this.rootLayout = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.stationSpinner = (android.widget.Spinner) bindings[1];
        this.stationSpinner.setTag(null);
        this.tvFragmentMainUpCityAiqValue.setTag(null);
        this.tvFragmentMainUpCityAqiLevel.setTag(null);
        this.tvFragmentMainUpCityAqiPercentsValue.setTag(null);
        // Registers this binding on the root view before the first rebind is requested.
        setRootTag(root);
        invalidateAll();
    }

    /**
     * Replaces the flags with bit 9 alone; every mask in executeBindings includes 0x200, so each
     * read and each view write runs (for example 0x200 & 0x301 != 0).
     */
    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x200L;
        }
        requestRebind();
    }

    /**
     * True from any change until executeBindings clears the flags; reading under the lock keeps it
     * consistent with writers.
     */
    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    /**
     * Only variable id 2, the vm, is accepted; the same id is passed to notifyPropertyChanged in
     * setVm, and any other id returns false so the caller knows it was not handled.
     */
    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        if (2 == variableId) {
            setVm((com.elsadex.airdefender.ui.main.state.CityAqiViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    /**
     * Sets bit 8 (0x100), which every mask contains, so a new or null view model refreshes all
     * bound views and re-registers every listener.
     */
    public void setVm(@Nullable com.elsadex.airdefender.ui.main.state.CityAqiViewModel Vm) {
        this.mVm = Vm;
        synchronized(this) {
            mDirtyFlags |= 0x100L;
        }
        notifyPropertyChanged(2);
        super.requestRebind();
    }

    /**
     * localFieldId is the slot given to updateRegistration, so the switch routes to the handler
     * owning that bit; an unknown slot returns false and no rebind is requested.
     */
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeVmAqiValue((androidx.databinding.ObservableField<java.lang.String>) object, fieldId);
            case 1 :
                return onChangeVmAqiLevelTextSize((androidx.databinding.ObservableFloat) object, fieldId);
            case 2 :
                return onChangeVmAqiLevelIcon((androidx.databinding.ObservableInt) object, fieldId);
            case 3 :
                return onChangeVmStationItems((androidx.databinding.ObservableList<IKeyAndValue>) object, fieldId);
            case 4 :
                return onChangeVmStationSelected((androidx.databinding.ObservableField<java.lang.String>) object, fieldId);
            case 5 :
                return onChangeVmAqiLevel((androidx.databinding.ObservableField<java.lang.String>) object, fieldId);
            case 6 :
                return onChangeVmRankValue((androidx.databinding.ObservableField<java.lang.String>) object, fieldId);
            case 7 :
                return onChangeVmBackgroundColor((androidx.databinding.ObservableField<java.lang.Integer>) object, fieldId);
        }
        return false;
    }
    /**
     * Only fieldId 0, a whole-value change, marks bit 0 dirty and returns true to ask for a
     * rebind; other property ids are ignored. The seven handlers below follow the same pattern for
     * bits 1 to 7.
     */
    private boolean onChangeVmAqiValue(androidx.databinding.ObservableField<java.lang.String> VmAqiValue, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeVmAqiLevelTextSize(androidx.databinding.ObservableFloat VmAqiLevelTextSize, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeVmAqiLevelIcon(androidx.databinding.ObservableInt VmAqiLevelIcon, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }
    /**
     * Bit 3 shares mask 0x318 with bit 4, so a change to the list also re-reads the selected value
     * and rebinds the spinner.
     */
    private boolean onChangeVmStationItems(androidx.databinding.ObservableList<IKeyAndValue> VmStationItems, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeVmStationSelected(androidx.databinding.ObservableField<java.lang.String> VmStationSelected, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x10L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeVmAqiLevel(androidx.databinding.ObservableField<java.lang.String> VmAqiLevel, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x20L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeVmRankValue(androidx.databinding.ObservableField<java.lang.String> VmRankValue, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x40L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeVmBackgroundColor(androidx.databinding.ObservableField<java.lang.Integer> VmBackgroundColor, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x80L;
            }
            return true;
        }
        return false;
    }

    /**
     * The flags are copied and zeroed under the lock, so a change that arrives while the views are
     * being written sets fresh bits and triggers another pass rather than being lost.
     */
    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // These defaults stay in place when vm or an observable is null, so the views receive null
        // text, resource 0, text size 0 and colour 0.
        java.lang.String vmAqiValueGet = null;
        float vmAqiLevelTextSizeGet = 0f;
        com.elsadex.airdefender.ui.main.state.CityAqiViewModel vm = mVm;
        java.lang.String vmStationSelectedGet = null;
        int vmAqiLevelIconGet = 0;
        androidx.databinding.ObservableField<java.lang.String> vmAqiValue = null;
        androidx.databinding.ObservableList<IKeyAndValue> vmStationItems = null;
        java.lang.String vmRankValueGet = null;
        java.lang.String vmAqiLevelGet = null;
        androidx.databinding.ObservableField<java.lang.String> vmStationSelected = null;
        int vmBackgroundColorGet = 0;
        me.goldze.mvvmhabit.binding.command.BindingCommand<IKeyAndValue> vmStationSelectedCommand = null;
        androidx.databinding.ObservableFloat vmAqiLevelTextSize = null;
        androidx.databinding.ObservableField<java.lang.Integer> vmBackgroundColor = null;
        androidx.databinding.ObservableField<java.lang.String> vmAqiLevel = null;
        androidx.databinding.ObservableInt vmAqiLevelIcon = null;
        androidx.databinding.ObservableField<java.lang.String> vmRankValue = null;

        // 0x3ff covers bits 0 to 9, so the read phase is skipped when nothing is dirty.
        if ((dirtyFlags & 0x3ffL) != 0) {


            // 0x301 is bit 0 (aqiValue), bit 8 (vm) and bit 9 (full invalidate); the later masks
            // pair their own bit with 0x300 in the same way.
            if ((dirtyFlags & 0x301L) != 0) {

                    if (vm != null) {
                        // read vm.aqiValue
                        vmAqiValue = vm.aqiValue;
                    }
                    // Moves slot 0's listener onto the current observable, which matters after
                    // setVm swaps the model; passing null clears the slot.
                    updateRegistration(0, vmAqiValue);


                    if (vmAqiValue != null) {
                        // read vm.aqiValue.get()
                        vmAqiValueGet = vmAqiValue.get();
                    }
            }
            if ((dirtyFlags & 0x302L) != 0) {

                    if (vm != null) {
                        // read vm.aqiLevelTextSize
                        vmAqiLevelTextSize = vm.aqiLevelTextSize;
                    }
                    updateRegistration(1, vmAqiLevelTextSize);


                    if (vmAqiLevelTextSize != null) {
                        // read vm.aqiLevelTextSize.get()
                        vmAqiLevelTextSizeGet = vmAqiLevelTextSize.get();
                    }
            }
            if ((dirtyFlags & 0x304L) != 0) {

                    if (vm != null) {
                        // read vm.aqiLevelIcon
                        vmAqiLevelIcon = vm.aqiLevelIcon;
                    }
                    updateRegistration(2, vmAqiLevelIcon);


                    if (vmAqiLevelIcon != null) {
                        // read vm.aqiLevelIcon.get()
                        vmAqiLevelIconGet = vmAqiLevelIcon.get();
                    }
            }
            // Items, selected value and command are read together because the spinner adapter
            // takes all three in one call; registering slots 3 and 4 here keeps both under watch.
            if ((dirtyFlags & 0x318L) != 0) {

                    if (vm != null) {
                        // read vm.stationSelectedCommand
                        vmStationSelectedCommand = vm.stationSelectedCommand;
                        // read vm.stationItems
                        vmStationItems = vm.stationItems;
                        // read vm.stationSelected
                        vmStationSelected = vm.stationSelected;
                    }
                    updateRegistration(3, vmStationItems);
                    updateRegistration(4, vmStationSelected);


                    if (vmStationSelected != null) {
                        // read vm.stationSelected.get()
                        vmStationSelectedGet = vmStationSelected.get();
                    }
            }
            if ((dirtyFlags & 0x320L) != 0) {

                    if (vm != null) {
                        // read vm.aqiLevel
                        vmAqiLevel = vm.aqiLevel;
                    }
                    updateRegistration(5, vmAqiLevel);


                    if (vmAqiLevel != null) {
                        // read vm.aqiLevel.get()
                        vmAqiLevelGet = vmAqiLevel.get();
                    }
            }
            if ((dirtyFlags & 0x340L) != 0) {

                    if (vm != null) {
                        // read vm.rankValue
                        vmRankValue = vm.rankValue;
                    }
                    updateRegistration(6, vmRankValue);


                    if (vmRankValue != null) {
                        // read vm.rankValue.get()
                        vmRankValueGet = vmRankValue.get();
                    }
            }
            if ((dirtyFlags & 0x380L) != 0) {


                    if (vm != null) {
                        // read vm.backgroundColor
                        vmBackgroundColor = vm.backgroundColor;
                    }
                    updateRegistration(7, vmBackgroundColor);


                    if (vmBackgroundColor != null) {
                        // read vm.backgroundColor.get()
                        vmBackgroundColorGet = ViewDataBinding.safeUnbox(vmBackgroundColor.get());
                    }
            }
        }
        // The write phase repeats each read mask, so views whose observables did not change keep
        // their current values.
        if ((dirtyFlags & 0x304L) != 0) {

            this.ivFragmentMainUpCityAqiLevelIcon.setImageResource(vmAqiLevelIconGet);
        }
        if ((dirtyFlags & 0x380L) != 0) {

            this.rootLayout.setBackgroundColor(vmBackgroundColorGet);
        }
        if ((dirtyFlags & 0x318L) != 0) {

            // Called whenever bit 3, bit 4, bit 8 or bit 9 is set, so list and selection changes
            // both pass through the project's spinner adapter with the current command.
            com.elsadex.airdefender.binding.spinner.ViewAdapter.onItemSelectedCommand(this.stationSpinner, vmStationItems, vmStationSelectedGet, vmStationSelectedCommand);
        }
        if ((dirtyFlags & 0x301L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvFragmentMainUpCityAiqValue, vmAqiValueGet);
        }
        if ((dirtyFlags & 0x320L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvFragmentMainUpCityAqiLevel, vmAqiLevelGet);
        }
        // The same level TextView gets its text under mask 0x320 and its size under 0x302, so each
        // updates independently.
        if ((dirtyFlags & 0x302L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setTextSize(this.tvFragmentMainUpCityAqiLevel, vmAqiLevelTextSizeGet);
        }
        if ((dirtyFlags & 0x340L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvFragmentMainUpCityAqiPercentsValue, vmRankValueGet);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): vm.aqiValue
        flag 1 (0x2L): vm.aqiLevelTextSize
        flag 2 (0x4L): vm.aqiLevelIcon
        flag 3 (0x8L): vm.stationItems
        flag 4 (0x10L): vm.stationSelected
        flag 5 (0x20L): vm.aqiLevel
        flag 6 (0x40L): vm.rankValue
        flag 7 (0x80L): vm.backgroundColor
        flag 8 (0x100L): vm
        flag 9 (0x200L): null
    flag mapping end*/
}

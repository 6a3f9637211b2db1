/*
 * Binds the air-cleaner chart history screen's views to the AirCleanerChartViewModel held in mVm,
 * using the 10-bit dirty mask in mDirtyFlags to refresh only what changed. Observable changes
 * reach onFieldChange and set one bit each, setVm sets the vm bit, and invalidateAll sets the
 * full-refresh bit. executeBindings takes and clears the mask under the lock, reads only the vm
 * fields whose bits are set, re-points the change listeners, then pushes values into the views.
 * The three checkboxes are two-way: the InverseBindingListener fields write the checked state back
 * into the vm's ObservableBooleans. The included toolbar binding is invalidated, given the
 * lifecycle owner and executed together with this one.
 */
package com.elsadex.airdefender.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.InverseBindingListener;
import androidx.databinding.adapters.CompoundButtonBindingAdapter;

import com.elsadex.airdefender.BR;
import com.elsadex.airdefender.R;

import me.goldze.mvvmhabit.binding.command.BindingCommand;
import me.goldze.mvvmhabit.binding.viewadapter.view.ViewAdapter;

public class ActivityAirCleanerHistoryDataBindingImpl extends ActivityAirCleanerHistoryDataBinding  {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // The 21 slots match the array size passed to mapBindings; slot 0 (the root layout)
        // includes the toolbar_bind layout, whose binding is placed in slot 11.
        sIncludes = new androidx.databinding.ViewDataBinding.IncludedLayouts(21);
        sIncludes.setIncludes(0, 
            new String[] {"toolbar_bind"},
            new int[] {11},
            new int[] {R.layout.toolbar_bind});
        // Views that take part in no binding expression are found by id and stored in slots 12 to
        // 20, so the constructor can hand them to the base class by index.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.guideline, 12);
        sViewsWithIds.put(R.id.cl_container_chart, 13);
        sViewsWithIds.put(R.id.tv_state_prefix, 14);
        sViewsWithIds.put(R.id.textView8, 15);
        sViewsWithIds.put(R.id.textView7, 16);
        sViewsWithIds.put(R.id.textView9, 17);
        sViewsWithIds.put(R.id.line_chart_activity_aqi, 18);
        sViewsWithIds.put(R.id.verticalTextViewRight, 19);
        sViewsWithIds.put(R.id.radioGroup2, 20);
    }
    // views
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;
    /**
     * Runs when cbChartShowTemp's checked state changes, once executeBindings has installed it
     * under flag 0x200. It copies isChecked() into vm.tempChecked. That set fires
     * onChangeVmTempChecked, so bit 0x2 triggers a rebind, and setChecked then sees the same value
     * and leaves the box alone.
     */
    private InverseBindingListener cbChartShowTempandroidCheckedAttrChanged = new InverseBindingListener() {
        @Override
        public void onChange() {
            // Inverse of vm.tempChecked
            //         is vm.tempChecked.set((boolean) callbackArg_0)
            boolean callbackArg_0 = cbChartShowTemp.isChecked();
            // localize variables for thread safety
            // vm.tempChecked != null
            boolean vmTempCheckedJavaLangObjectNull = false;
            // vm.tempChecked
            androidx.databinding.ObservableBoolean vmTempChecked = null;
            // vm
            com.elsadex.airdefender.ui.chart.AirCleanerChartViewModel vm = mVm;
            // vm != null
            boolean vmJavaLangObjectNull = false;



            // mVm is read into a local once, and the listener does nothing if either the vm or its
            // tempChecked field is null, so a click before setVm is simply dropped.
            vmJavaLangObjectNull = (vm) != (null);
            if (vmJavaLangObjectNull) {


                vmTempChecked = vm.tempChecked;

                vmTempCheckedJavaLangObjectNull = (vmTempChecked) != (null);
                if (vmTempCheckedJavaLangObjectNull) {




                    vmTempChecked.set(((boolean) (callbackArg_0)));
                }
            }
        }
    };
    /**
     * Does for cbChartShowWind and vm.windChecked what the temp listener does, feeding back
     * through bit 0x80.
     */
    private InverseBindingListener cbChartShowWindandroidCheckedAttrChanged = new InverseBindingListener() {
        @Override
        public void onChange() {
            // Inverse of vm.windChecked
            //         is vm.windChecked.set((boolean) callbackArg_0)
            boolean callbackArg_0 = cbChartShowWind.isChecked();
            // localize variables for thread safety
            // vm.windChecked != null
            boolean vmWindCheckedJavaLangObjectNull = false;
            // vm.windChecked
            androidx.databinding.ObservableBoolean vmWindChecked = null;
            // vm
            com.elsadex.airdefender.ui.chart.AirCleanerChartViewModel vm = mVm;
            // vm != null
            boolean vmJavaLangObjectNull = false;



            vmJavaLangObjectNull = (vm) != (null);
            if (vmJavaLangObjectNull) {


                vmWindChecked = vm.windChecked;

                vmWindCheckedJavaLangObjectNull = (vmWindChecked) != (null);
                if (vmWindCheckedJavaLangObjectNull) {




                    vmWindChecked.set(((boolean) (callbackArg_0)));
                }
            }
        }
    };
    /**
     * Does for checkBox and vm.humChecked what the temp listener does, feeding back through bit
     * 0x10.
     */
    private InverseBindingListener checkBoxandroidCheckedAttrChanged = new InverseBindingListener() {
        @Override
        public void onChange() {
            // Inverse of vm.humChecked
            //         is vm.humChecked.set((boolean) callbackArg_0)
            boolean callbackArg_0 = checkBox.isChecked();
            // localize variables for thread safety
            // vm.humChecked
            androidx.databinding.ObservableBoolean vmHumChecked = null;
            // vm.humChecked != null
            boolean vmHumCheckedJavaLangObjectNull = false;
            // vm
            com.elsadex.airdefender.ui.chart.AirCleanerChartViewModel vm = mVm;
            // vm != null
            boolean vmJavaLangObjectNull = false;



            vmJavaLangObjectNull = (vm) != (null);
            if (vmJavaLangObjectNull) {


                vmHumChecked = vm.humChecked;

                vmHumCheckedJavaLangObjectNull = (vmHumChecked) != (null);
                if (vmHumCheckedJavaLangObjectNull) {




                    vmHumChecked.set(((boolean) (callbackArg_0)));
                }
            }
        }
    };

    public ActivityAirCleanerHistoryDataBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings walks the root's view tree and fills a 21-element array, using sIncludes and
        // sViewsWithIds to place each view; the private constructor then picks views out of it by
        // index.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 21, sIncludes, sViewsWithIds));
    }
    private ActivityAirCleanerHistoryDataBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 8 is the number of observable slots (local field ids 0 to 7) that onFieldChange and
        // updateRegistration use. The views that follow must stay in the order the base
        // constructor declares its parameters.
        super(bindingComponent, root, 8
            , (android.widget.CheckBox) bindings[2]
            , (android.widget.CheckBox) bindings[1]
            , (android.widget.CheckBox) bindings[3]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[13]
            , (androidx.constraintlayout.widget.Guideline) bindings[12]
            , (com.elsadex.airdefender.databinding.ToolbarBindBinding) bindings[11]
            , (com.github.mikephil.charting.charts.LineChart) bindings[18]
            , (android.widget.RadioGroup) bindings[20]
            , (android.widget.RadioButton) bindings[6]
            , (android.widget.RadioButton) bindings[4]
            , (android.widget.RadioButton) bindings[5]
            , (android.widget.TextView) bindings[10]
            , (android.widget.TextView) bindings[16]
            , (android.widget.TextView) bindings[15]
            , (android.widget.TextView) bindings[17]
            , (android.widget.TextView) bindings[8]
            , (android.widget.TextView) bindings[9]
            , (android.widget.TextView) bindings[7]
            , (android.widget.TextView) bindings[14]
            , (com.elsadex.airdefender.ui.widget.VerticalTextViewLeft) bindings[19]
            );
        // Clears the marker tags that mapBindings used to locate these bound views, so the views
        // don't keep them.
        this.cbChartShowTemp.setTag(null);
        this.cbChartShowWind.setTag(null);
        this.checkBox.setTag(null);
        // Links the toolbar binding to this one as a contained child binding.
        setContainedBinding(this.includeToolbar);
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.rbActivityAqiChartH24.setTag(null);
        this.rbActivityAqiChartM10.setTag(null);
        this.rbActivityAqiChartM60.setTag(null);
        this.textView10.setTag(null);
        this.tvChartPointAqi.setTag(null);
        this.tvChartPointDetail.setTag(null);
        this.tvChartPointTime.setTag(null);
        // Stores this binding on the root view so a later lookup on the same root can find it.
        setRootTag(root);
        // Sets every bound view to refresh on the first executeBindings pass, before any vm is
        // set.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigns 0x200 (flag 9) instead of OR-ing it in. Every read mask (0x3f7, 0x301,
                // 0x302 and so on) includes 0x200, so this one bit re-reads every vm field. The
                // block tested against 0x200 alone also installs the inverse listeners, which
                // happens only on a full invalidation.
                mDirtyFlags = 0x200L;
        }
        // The toolbar binding keeps its own flags, so it has to be invalidated separately to
        // refresh with this one.
        includeToolbar.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any set bit means a pass is owed; if none is set, the included toolbar may still
            // have pending work of its own.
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
        // Variable id 2 is the vm, the same id setVm passes to notifyPropertyChanged. Any other id
        // returns false so the caller knows the variable was not accepted.
        if (2 == variableId) {
            setVm((com.elsadex.airdefender.ui.chart.AirCleanerChartViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setVm(@Nullable com.elsadex.airdefender.ui.chart.AirCleanerChartViewModel Vm) {
        // Bit 0x100 is part of every read mask, so swapping the vm re-reads all of its fields and
        // updateRegistration moves every listener off the old vm's observables.
        this.mVm = Vm;
        synchronized(this) {
            mDirtyFlags |= 0x100L;
        }
        // Notifies observers of this binding that property id 2 (vm) changed, then schedules the
        // rebind that applies the new vm.
        notifyPropertyChanged(2);
        super.requestRebind();
    }

    @Override
    public void setLifecycleOwner(@Nullable androidx.lifecycle.LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        // Forwards the owner to the included toolbar so both bindings share the same lifecycle.
        includeToolbar.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // localFieldId is the slot number given to updateRegistration in executeBindings, and each
        // case forwards to the handler that sets that slot's bit. For example, slot 5 holds
        // vm.aqiValue and sets 0x20. Unknown slots return false, so no rebind is requested.
        switch (localFieldId) {
            case 0 :
                return onChangeVmPointTime((androidx.databinding.ObservableField<java.lang.String>) object, fieldId);
            case 1 :
                return onChangeVmTempChecked((androidx.databinding.ObservableBoolean) object, fieldId);
            case 2 :
                return onChangeVmPointAqiLevel((androidx.databinding.ObservableField<java.lang.String>) object, fieldId);
            case 3 :
                return onChangeIncludeToolbar((com.elsadex.airdefender.databinding.ToolbarBindBinding) object, fieldId);
            case 4 :
                return onChangeVmHumChecked((androidx.databinding.ObservableBoolean) object, fieldId);
            case 5 :
                return onChangeVmAqiValue((androidx.databinding.ObservableField<java.lang.String>) object, fieldId);
            case 6 :
                return onChangeVmPointDetail((androidx.databinding.ObservableField<java.lang.String>) object, fieldId);
            case 7 :
                return onChangeVmWindChecked((androidx.databinding.ObservableBoolean) object, fieldId);
        }
        return false;
    }
    /**
     * Reacts only to BR._all, the id an ObservableField reports when set() is called, and sets bit
     * 0x1. Returning true tells the base class to schedule a rebind, while any other field id is
     * ignored. The handlers that follow do the same for their own bits.
     */
    private boolean onChangeVmPointTime(androidx.databinding.ObservableField<java.lang.String> VmPointTime, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeVmTempChecked(androidx.databinding.ObservableBoolean VmTempChecked, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeVmPointAqiLevel(androidx.databinding.ObservableField<java.lang.String> VmPointAqiLevel, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeIncludeToolbar(com.elsadex.airdefender.databinding.ToolbarBindBinding IncludeToolbar, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeVmHumChecked(androidx.databinding.ObservableBoolean VmHumChecked, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x10L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeVmAqiValue(androidx.databinding.ObservableField<java.lang.String> VmAqiValue, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x20L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeVmPointDetail(androidx.databinding.ObservableField<java.lang.String> VmPointDetail, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x40L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeVmWindChecked(androidx.databinding.ObservableBoolean VmWindChecked, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x80L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        // The mask is copied and zeroed in one locked step, so a change arriving during the pass
        // sets a fresh bit and schedules another pass instead of being wiped out.
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String vmPointAqiLevelGet = null;
        com.elsadex.airdefender.ui.base.ToolbarViewModel includeToolbarVmTitleViewModel = null;
        androidx.databinding.ObservableField<java.lang.String> vmPointTime = null;
        androidx.databinding.ObservableField<java.lang.String> vmAqiValue = null;
        androidx.databinding.ObservableField<java.lang.String> vmPointDetail = null;
        androidx.databinding.ObservableBoolean vmTempChecked = null;
        boolean vmTempCheckedGet = false;
        androidx.databinding.ObservableBoolean vmWindChecked = null;
        boolean vmHumCheckedGet = false;
        BindingCommand vmRb60MinCommand = null;
        BindingCommand vmRb24HourCommand = null;
        BindingCommand vmRb10MinCommand = null;
        java.lang.String vmAqiValueGet = null;
        androidx.databinding.ObservableBoolean vmHumChecked = null;
        boolean vmWindCheckedGet = false;
        androidx.databinding.ObservableField<java.lang.String> vmPointAqiLevel = null;
        java.lang.String vmPointTimeGet = null;
        java.lang.String vmPointDetailGet = null;
        // Blocks for fields that are not dirty skip the read, so their locals stay null or false;
        // each view setter below is guarded by that field's own mask, so those defaults never
        // reach a view.
        com.elsadex.airdefender.ui.chart.AirCleanerChartViewModel vm = mVm;

        // 0x3f7 is the union of the read-block masks below, so the whole read phase is skipped
        // when none of those bits is set.
        if ((dirtyFlags & 0x3f7L) != 0) {


            // For example, when only pointTime changes, the mask is 0x1, 0x1 & 0x301 is nonzero,
            // and only this block and its setText run. A vm swap (0x100) or full invalidation
            // (0x200) matches every block.
            if ((dirtyFlags & 0x301L) != 0) {

                    if (vm != null) {
                        // read vm::pointTime
                        vmPointTime = vm.pointTime;
                    }
                    // Re-points slot 0's listener at the current pointTime field, or clears it
                    // when the vm is null, so an old vm's field no longer sets bit 0x1.
                    updateRegistration(0, vmPointTime);

                    if (vmPointTime != null) {
                        // read vm.pointTime.get()
                        vmPointTimeGet = vmPointTime.get();
                    }
            }
            if ((dirtyFlags & 0x302L) != 0) {

                    if (vm != null) {
                        // read vm::tempChecked
                        vmTempChecked = vm.tempChecked;
                    }
                    updateRegistration(1, vmTempChecked);

                    if (vmTempChecked != null) {
                        // read vm.tempChecked.get()
                        vmTempCheckedGet = vmTempChecked.get();
                    }
            }
            // The commands and the toolbar view model are plain fields, not observables, so only a
            // vm swap or a full invalidation (0x300) reads them again.
            if ((dirtyFlags & 0x300L) != 0) {

                    if (vm != null) {
                        // read vm::rb60MinCommand
                        vmRb60MinCommand = vm.rb60MinCommand;
                        // read vm::rb10MinCommand
                        vmRb10MinCommand = vm.rb10MinCommand;
                        // read vm::rb24HourCommand
                        vmRb24HourCommand = vm.rb24HourCommand;
                        // read vm.toolbarViewModel
                        includeToolbarVmTitleViewModel = vm.toolbarViewModel;
                    }
            }
            if ((dirtyFlags & 0x304L) != 0) {

                    if (vm != null) {
                        // read vm::pointAqiLevel
                        vmPointAqiLevel = vm.pointAqiLevel;
                    }
                    updateRegistration(2, vmPointAqiLevel);

                    if (vmPointAqiLevel != null) {
                        // read vm.pointAqiLevel.get()
                        vmPointAqiLevelGet = vmPointAqiLevel.get();
                    }
            }
            if ((dirtyFlags & 0x310L) != 0) {

                    if (vm != null) {
                        // read vm::humChecked
                        vmHumChecked = vm.humChecked;
                    }
                    updateRegistration(4, vmHumChecked);

                    if (vmHumChecked != null) {
                        // read vm.humChecked.get()
                        vmHumCheckedGet = vmHumChecked.get();
                    }
            }
            if ((dirtyFlags & 0x320L) != 0) {

                    if (vm != null) {
                        // read vm::aqiValue
                        vmAqiValue = vm.aqiValue;
                    }
                    updateRegistration(5, vmAqiValue);

                    if (vmAqiValue != null) {
                        // read vm.aqiValue.get()
                        vmAqiValueGet = vmAqiValue.get();
                    }
            }
            if ((dirtyFlags & 0x340L) != 0) {

                    if (vm != null) {
                        // read vm::pointDetail
                        vmPointDetail = vm.pointDetail;
                    }
                    updateRegistration(6, vmPointDetail);

                    if (vmPointDetail != null) {
                        // read vm.pointDetail.get()
                        vmPointDetailGet = vmPointDetail.get();
                    }
            }
            if ((dirtyFlags & 0x380L) != 0) {

                    if (vm != null) {
                        // read vm::windChecked
                        vmWindChecked = vm.windChecked;
                    }
                    updateRegistration(7, vmWindChecked);

                    if (vmWindChecked != null) {
                        // read vm.windChecked.get()
                        vmWindCheckedGet = vmWindChecked.get();
                    }
            }
        }
        // batch finished
        if ((dirtyFlags & 0x302L) != 0) {

            // If the vm or tempChecked is null, vmTempCheckedGet stays false and the box is
            // unchecked.
            CompoundButtonBindingAdapter.setChecked(this.cbChartShowTemp, vmTempCheckedGet);
        }
        // The listener objects read mVm each time they fire, so they need installing only once, on
        // full invalidation, not on every vm swap.
        if ((dirtyFlags & 0x200L) != 0) {

            // The null argument means no plain OnCheckedChangeListener is set; only the inverse
            // listener that updates the vm is attached.
            CompoundButtonBindingAdapter.setListeners(this.cbChartShowTemp, null, cbChartShowTempandroidCheckedAttrChanged);
            CompoundButtonBindingAdapter.setListeners(this.cbChartShowWind, null, cbChartShowWindandroidCheckedAttrChanged);
            CompoundButtonBindingAdapter.setListeners(this.checkBox, null, checkBoxandroidCheckedAttrChanged);
        }
        if ((dirtyFlags & 0x380L) != 0) {

            CompoundButtonBindingAdapter.setChecked(this.cbChartShowWind, vmWindCheckedGet);
        }
        if ((dirtyFlags & 0x310L) != 0) {

            CompoundButtonBindingAdapter.setChecked(this.checkBox, vmHumCheckedGet);
        }
        if ((dirtyFlags & 0x300L) != 0) {

            // Passes the vm's toolbarViewModel down to the included toolbar binding; it is null
            // while no vm is set.
            this.includeToolbar.setTitleViewModel(includeToolbarVmTitleViewModel);
            ViewAdapter.onClickCommand(this.rbActivityAqiChartH24, vmRb24HourCommand, false);
            ViewAdapter.onClickCommand(this.rbActivityAqiChartM10, vmRb10MinCommand, false);
            ViewAdapter.onClickCommand(this.rbActivityAqiChartM60, vmRb60MinCommand, false);
        }
        if ((dirtyFlags & 0x304L) != 0) {

            // With no vm or a null pointAqiLevel, the text is set to null.
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.textView10, vmPointAqiLevelGet);
        }
        if ((dirtyFlags & 0x320L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvChartPointAqi, vmAqiValueGet);
        }
        if ((dirtyFlags & 0x340L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvChartPointDetail, vmPointDetailGet);
        }
        if ((dirtyFlags & 0x301L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvChartPointTime, vmPointTimeGet);
        }
        // Runs the toolbar's pending bindings in this same pass, after this binding's own views
        // are updated.
        executeBindingsOn(includeToolbar);
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): vm.pointTime
        flag 1 (0x2L): vm.tempChecked
        flag 2 (0x4L): vm.pointAqiLevel
        flag 3 (0x8L): includeToolbar
        flag 4 (0x10L): vm.humChecked
        flag 5 (0x20L): vm.aqiValue
        flag 6 (0x40L): vm.pointDetail
        flag 7 (0x80L): vm.windChecked
        flag 8 (0x100L): vm
        flag 9 (0x200L): null
    flag mapping end*/
}

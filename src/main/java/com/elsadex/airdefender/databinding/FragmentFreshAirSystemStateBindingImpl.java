/*
 * Keeps the views of a fresh-air status layout in step with a FreshAirSystemStateViewModel. Each
 * of its twelve observable fields (texts, an online flag, a colour and an icon) owns one bit of
 * mDirtyFlags. Two further bits mean "view model replaced" (0x1000) and "rebind everything"
 * (0x2000). Change callbacks and setters only set bits and ask for a rebind. executeBindings then
 * takes and clears the bits under the object lock, re-reads only the fields whose own bit or a
 * global bit is set, re-registers listeners on them and writes just the matching views. The
 * constructor must map and tag-clear every view before its closing invalidateAll starts the first
 * pass.
 */
package com.elsadex.airdefender.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.elsadex.airdefender.R;

public class FragmentFreshAirSystemStateBindingImpl extends FragmentFreshAirSystemStateBinding {

    /**
     * No included sub-layouts are bound here, so mapBindings receives null for them.
     */
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;

    static {
        sIncludes = null;
        // Views that have an id but no binding expression are found by id and stored in the listed
        // slots 13 to 16 of the bindings array, after the twelve tagged views and the root.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.tv_fragment_main_up_fresh_date, 13);
        sViewsWithIds.put(R.id.guideline_horizontal_mid, 14);
        sViewsWithIds.put(R.id.guideline_vertical_mid, 15);
        sViewsWithIds.put(R.id.guideline_right, 16);
    }

    /**
     * Root layout from slot 0; it is held only so its binding tag can be cleared.
     */
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;
    /**
     * Container from slot 12 whose visibility follows the view model's online flag.
     */
    private final android.widget.LinearLayout mboundView12;
    /**
     * Bits 0x1 to 0x800 follow localFieldId 0 to 11 in onFieldChange order, 0x1000 marks a new
     * view model and 0x2000 a full rebind. Starting at -1 sets every bit, so hasPendingBindings is
     * true even before the constructor's invalidateAll narrows it to 0x2000.
     */
    private long mDirtyFlags = -1L;

    public FragmentFreshAirSystemStateBindingImpl(DataBindingComponent bindingComponent, View root) {
        // 17 is the size of the bindings array: slots 0 to 12 for the root and tagged views, and
        // 13 to 16 for the id-only views in sViewsWithIds.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 17, sIncludes, sViewsWithIds));
    }

    private FragmentFreshAirSystemStateBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // 12 is the number of observable slots, matching localFieldId 0 to 11 used by
        // updateRegistration and onFieldChange. The views are picked from bindings by slot and
        // must stay in the order the parent constructor declares them.
        super(bindingComponent, root, 12
                , (androidx.constraintlayout.widget.Guideline) bindings[14]
                , (androidx.constraintlayout.widget.Guideline) bindings[16]
                , (androidx.constraintlayout.widget.Guideline) bindings[15]
                , (android.widget.ImageView) bindings[9]
                , (androidx.constraintlayout.widget.ConstraintLayout) bindings[1]
                , (android.widget.TextView) bindings[3]
                , (android.widget.TextView) bindings[2]
                , (android.widget.TextClock) bindings[13]
                , (android.widget.TextView) bindings[6]
                , (android.widget.TextView) bindings[10]
                , (android.widget.TextView) bindings[7]
                , (android.widget.TextView) bindings[5]
                , (android.widget.TextView) bindings[4]
                , (android.widget.TextView) bindings[8]
                , (android.widget.TextView) bindings[11]
        );
        // Clearing each tag removes the marker that mapBindings used to locate the view, so no
        // bound view keeps a leftover tag.
        this.ivFreshCo2LevelIcon.setTag(null);
        this.llFragmentMainUpFreshContainer.setTag(null);
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView12 = (android.widget.LinearLayout) bindings[12];
        this.mboundView12.setTag(null);
        this.tvFragmentMainUpFreshCityAqi.setTag(null);
        this.tvFragmentMainUpFreshCityName.setTag(null);
        this.tvFreshAqiValue.setTag(null);
        this.tvFreshCo2Value.setTag(null);
        this.tvFreshHumValue.setTag(null);
        this.tvFreshPm25Level.setTag(null);
        this.tvFreshPm25Value.setTag(null);
        this.tvFreshTemValue.setTag(null);
        this.tvFreshTvocLevel.setTag(null);
        // The root tag links the root view back to this binding. invalidateAll comes last, so the
        // first pass runs only after every view field is assigned.
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // The flags are assigned rather than ORed because 0x2000 is part of every mask in
            // executeBindings, so this one bit already forces every field to be re-read.
            mDirtyFlags = 0x2000L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            // True while any bit is set, including the all-ones start value before the first pass.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // Only variable id 2 is accepted; any other id returns false and leaves vm unchanged. A
        // value of another type under id 2 fails at the cast.
        boolean variableSet = true;
        // variable id 2 is "vm"
        if (2 == variableId) {
            setVm((com.elsadex.airdefender.ui.main.state.FreshAirSystemStateViewModel) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }

    public void setVm(@Nullable com.elsadex.airdefender.ui.main.state.FreshAirSystemStateViewModel Vm) {
        // Bit 0x1000 is part of every mask in executeBindings, so all twelve fields are re-read
        // from the new view model and each listener slot moves to its observables. A null view
        // model empties every view.
        this.mVm = Vm;
        synchronized(this) {
            mDirtyFlags |= 0x1000L;
        }
        notifyPropertyChanged(2);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // localFieldId is the slot number given to updateRegistration in executeBindings.
        // Returning true tells the library a rebind is needed; slots outside 0 to 11 return false.
        switch (localFieldId) {
            case 0 :
                return onChangeVmCityAqi((androidx.databinding.ObservableField<java.lang.String>) object, fieldId);
            case 1 :
                return onChangeVmCityName((androidx.databinding.ObservableField<java.lang.String>) object, fieldId);
            case 2 :
                return onChangeVmTemValue((androidx.databinding.ObservableField<java.lang.String>) object, fieldId);
            case 3 :
                return onChangeVmAqiValue((androidx.databinding.ObservableField<java.lang.String>) object, fieldId);
            case 4 :
                return onChangeVmHumValue((androidx.databinding.ObservableField<java.lang.String>) object, fieldId);
            case 5 :
                return onChangeVmCo2Value((androidx.databinding.ObservableField<java.lang.String>) object, fieldId);
            case 6 :
                return onChangeVmPm25Level((androidx.databinding.ObservableField<java.lang.String>) object, fieldId);
            case 7 :
                return onChangeVmOnline((androidx.databinding.ObservableBoolean) object, fieldId);
            case 8 :
                return onChangeVmBackgroundColor((androidx.databinding.ObservableField<java.lang.Integer>) object, fieldId);
            case 9 :
                return onChangeVmCo2LevelIcon((androidx.databinding.ObservableField<java.lang.Integer>) object, fieldId);
            case 10 :
                return onChangeVmTvocLevel((androidx.databinding.ObservableField<java.lang.String>) object, fieldId);
            case 11 :
                return onChangeVmPm25Value((androidx.databinding.ObservableField<java.lang.String>) object, fieldId);
        }
        return false;
    }
    /**
     * Property id 0 is the whole-value change an ObservableField or ObservableBoolean reports when
     * it is set. Each handler sets only its own bit and ignores any other id.
     */
    private boolean onChangeVmCityAqi(androidx.databinding.ObservableField<java.lang.String> VmCityAqi, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    /**
     * Example: vm.cityName.set(...) arrives as slot 1 and sets 0x2. In the next pass only the
     * 0x3002 block matches, so only tvFragmentMainUpFreshCityName is rewritten.
     */
    private boolean onChangeVmCityName(androidx.databinding.ObservableField<java.lang.String> VmCityName, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeVmTemValue(androidx.databinding.ObservableField<java.lang.String> VmTemValue, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeVmAqiValue(androidx.databinding.ObservableField<java.lang.String> VmAqiValue, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeVmHumValue(androidx.databinding.ObservableField<java.lang.String> VmHumValue, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x10L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeVmCo2Value(androidx.databinding.ObservableField<java.lang.String> VmCo2Value, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x20L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeVmPm25Level(androidx.databinding.ObservableField<java.lang.String> VmPm25Level, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x40L;
            }
            return true;
        }
        return false;
    }
    /**
     * The online flag is an ObservableBoolean but follows the same rule, using bit 0x80.
     */
    private boolean onChangeVmOnline(androidx.databinding.ObservableBoolean VmOnline, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x80L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeVmBackgroundColor(androidx.databinding.ObservableField<java.lang.Integer> VmBackgroundColor, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x100L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeVmCo2LevelIcon(androidx.databinding.ObservableField<java.lang.Integer> VmCo2LevelIcon, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x200L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeVmTvocLevel(androidx.databinding.ObservableField<java.lang.String> VmTvocLevel, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x400L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeVmPm25Value(androidx.databinding.ObservableField<java.lang.String> VmPm25Value, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x800L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        // Taking and clearing the flags under the lock means a change that lands on another thread
        // while views are being written sets fresh bits for a later pass instead of being lost.
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // The locals start as null, 0 or false. With a null view model, every text becomes null,
        // the colour and icon become 0, and the container is shown because the online flag reads
        // as false.
        java.lang.String VmCityAqiGet = null;
        java.lang.String VmCityNameGet = null;
        androidx.databinding.ObservableField<java.lang.String> VmCityAqi = null;
        java.lang.Integer VmCo2LevelIconGet = null;
        java.lang.String VmCo2ValueGet = null;
        androidx.databinding.ObservableField<java.lang.String> VmCo2Value = null;
        java.lang.String VmTvocLevelGet = null;
        com.elsadex.airdefender.ui.main.state.FreshAirSystemStateViewModel Vm = mVm;
        androidx.databinding.ObservableField<java.lang.String> VmCityName = null;
        androidx.databinding.ObservableField<java.lang.Integer> VmCo2LevelIcon = null;
        java.lang.String VmPm25ValueGet = null;
        androidx.databinding.ObservableField<java.lang.String> VmTemValue = null;
        androidx.databinding.ObservableField<java.lang.String> VmHumValue = null;
        int VmOnlineViewGONEViewVISIBLE = 0;
        java.lang.String VmAqiValueGet = null;
        androidx.databinding.ObservableField<java.lang.String> VmPm25Level = null;
        androidx.databinding.ObservableField<java.lang.String> VmAqiValue = null;
        androidx.databinding.ObservableBoolean VmOnline = null;
        java.lang.Integer VmBackgroundColorGet = null;
        androidx.databinding.ObservableField<java.lang.String> VmTvocLevel = null;
        java.lang.String VmPm25LevelGet = null;
        java.lang.String VmHumValueGet = null;
        int VmBackgroundColorGetSafeUnboxColorTransparent = 0;
        java.lang.String VmTemValueGet = null;
        androidx.databinding.ObservableField<java.lang.Integer> VmBackgroundColor = null;
        int VmCo2LevelIconGetSafeUnboxVmCo2LevelIcon = 0;
        boolean VmOnlineGet = false;
        androidx.databinding.ObservableField<java.lang.String> VmPm25Value = null;

        // 0x3fff covers all fourteen bits, so an empty flag set skips every read.
        if ((dirtyFlags & 0x3fffL) != 0) {


            // Each block's mask is the field's own bit plus 0x1000 and 0x2000, for example 0x3001
            // for cityAqi. A block runs when its field changed, when the view model was replaced
            // or when a full rebind is due.
            if ((dirtyFlags & 0x3001L) != 0) {

                    if (Vm != null) {
                        // read vm.cityAqi
                        VmCityAqi = Vm.cityAqi;
                    }
                    // updateRegistration runs even when the observable is null. It points slot 0
                    // at the current observable, or drops the old listener for null, so later sets
                    // on a replaced view model no longer reach onFieldChange.
                    updateRegistration(0, VmCityAqi);


                    if (VmCityAqi != null) {
                        // read vm.cityAqi.get()
                        VmCityAqiGet = VmCityAqi.get();
                    }
            }
            if ((dirtyFlags & 0x3002L) != 0) {

                    if (Vm != null) {
                        // read vm.cityName
                        VmCityName = Vm.cityName;
                    }
                    updateRegistration(1, VmCityName);


                    if (VmCityName != null) {
                        // read vm.cityName.get()
                        VmCityNameGet = VmCityName.get();
                    }
            }
            if ((dirtyFlags & 0x3004L) != 0) {

                    if (Vm != null) {
                        // read vm.temValue
                        VmTemValue = Vm.temValue;
                    }
                    updateRegistration(2, VmTemValue);


                    if (VmTemValue != null) {
                        // read vm.temValue.get()
                        VmTemValueGet = VmTemValue.get();
                    }
            }
            if ((dirtyFlags & 0x3008L) != 0) {

                    if (Vm != null) {
                        // read vm.aqiValue
                        VmAqiValue = Vm.aqiValue;
                    }
                    updateRegistration(3, VmAqiValue);


                    if (VmAqiValue != null) {
                        // read vm.aqiValue.get()
                        VmAqiValueGet = VmAqiValue.get();
                    }
            }
            if ((dirtyFlags & 0x3010L) != 0) {

                    if (Vm != null) {
                        // read vm.humValue
                        VmHumValue = Vm.humValue;
                    }
                    updateRegistration(4, VmHumValue);


                    if (VmHumValue != null) {
                        // read vm.humValue.get()
                        VmHumValueGet = VmHumValue.get();
                    }
            }
            if ((dirtyFlags & 0x3020L) != 0) {

                    if (Vm != null) {
                        // read vm.co2Value
                        VmCo2Value = Vm.co2Value;
                    }
                    updateRegistration(5, VmCo2Value);


                    if (VmCo2Value != null) {
                        // read vm.co2Value.get()
                        VmCo2ValueGet = VmCo2Value.get();
                    }
            }
            if ((dirtyFlags & 0x3040L) != 0) {

                    if (Vm != null) {
                        // read vm.pm25Level
                        VmPm25Level = Vm.pm25Level;
                    }
                    updateRegistration(6, VmPm25Level);


                    if (VmPm25Level != null) {
                        // read vm.pm25Level.get()
                        VmPm25LevelGet = VmPm25Level.get();
                    }
            }
            // Online true hides the container (GONE); false or a missing observable shows it
            // (VISIBLE).
            if ((dirtyFlags & 0x3080L) != 0) {

                    if (Vm != null) {
                        // read vm.online
                        VmOnline = Vm.online;
                    }
                    updateRegistration(7, VmOnline);


                    if (VmOnline != null) {
                        // read vm.online.get()
                        VmOnlineGet = VmOnline.get();
                    }
                if((dirtyFlags & 0x3080L) != 0) {
                    if(VmOnlineGet) {
                            dirtyFlags |= 0x8000L;
                    }
                    else {
                            dirtyFlags |= 0x4000L;
                    }
                }


                    // read VmOnline.get() ? View.GONE : View.VISIBLE
                    VmOnlineViewGONEViewVISIBLE = ((VmOnlineGet) ? (android.view.View.GONE) : (android.view.View.VISIBLE));
            }
            // A null colour unboxes to 0 through safeUnbox, which as an ARGB colour is fully
            // transparent.
            if ((dirtyFlags & 0x3100L) != 0) {

                    if (Vm != null) {
                        // read vm.backgroundColor
                        VmBackgroundColor = Vm.backgroundColor;
                    }
                    updateRegistration(8, VmBackgroundColor);


                    if (VmBackgroundColor != null) {
                        // read vm.backgroundColor.get()
                        VmBackgroundColorGet = VmBackgroundColor.get();
                    }


                    // read androidx.databinding.ViewDataBinding.safeUnbox(vm.backgroundColor.get())
                    VmBackgroundColorGetSafeUnboxColorTransparent = androidx.databinding.ViewDataBinding.safeUnbox(VmBackgroundColorGet);
            }
            // A null icon unboxes to 0, and that 0 is what setImageResource receives.
            if ((dirtyFlags & 0x3200L) != 0) {

                    if (Vm != null) {
                        // read vm.co2LevelIcon
                        VmCo2LevelIcon = Vm.co2LevelIcon;
                    }
                    updateRegistration(9, VmCo2LevelIcon);


                    if (VmCo2LevelIcon != null) {
                        // read vm.co2LevelIcon.get()
                        VmCo2LevelIconGet = VmCo2LevelIcon.get();
                    }


                    // read androidx.databinding.ViewDataBinding.safeUnbox(vm.co2LevelIcon.get())
                    VmCo2LevelIconGetSafeUnboxVmCo2LevelIcon = androidx.databinding.ViewDataBinding.safeUnbox(VmCo2LevelIconGet);
            }
            if ((dirtyFlags & 0x3400L) != 0) {

                    if (Vm != null) {
                        // read vm.tvocLevel
                        VmTvocLevel = Vm.tvocLevel;
                    }
                    updateRegistration(10, VmTvocLevel);


                    if (VmTvocLevel != null) {
                        // read vm.tvocLevel.get()
                        VmTvocLevelGet = VmTvocLevel.get();
                    }
            }
            if ((dirtyFlags & 0x3800L) != 0) {

                    if (Vm != null) {
                        // read vm.pm25Value
                        VmPm25Value = Vm.pm25Value;
                    }
                    updateRegistration(11, VmPm25Value);


                    if (VmPm25Value != null) {
                        // read vm.pm25Value.get()
                        VmPm25ValueGet = VmPm25Value.get();
                    }
            }
        }
        // Views are written only after all reads are done. Each view is written only when its own
        // field's mask matches, so views of unchanged fields are left untouched.
        if ((dirtyFlags & 0x3200L) != 0) {

            this.ivFreshCo2LevelIcon.setImageResource(VmCo2LevelIconGetSafeUnboxVmCo2LevelIcon);
        }
        // The colour goes on the container held as llFragmentMainUpFreshContainer, not on the root
        // layout.
        if ((dirtyFlags & 0x3100L) != 0) {

            this.llFragmentMainUpFreshContainer.setBackgroundColor(VmBackgroundColorGetSafeUnboxColorTransparent);
        }
        // The same 0x3080 mask as the read block, so visibility changes only together with the
        // online flag.
        if ((dirtyFlags & 0x3080L) != 0) {

            this.mboundView12.setVisibility(VmOnlineViewGONEViewVISIBLE);
        }
        // Text writes go through the data binding adapter rather than TextView.setText, and a null
        // text is passed straight through.
        if ((dirtyFlags & 0x3001L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvFragmentMainUpFreshCityAqi, VmCityAqiGet);
        }
        if ((dirtyFlags & 0x3002L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvFragmentMainUpFreshCityName, VmCityNameGet);
        }
        if ((dirtyFlags & 0x3008L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvFreshAqiValue, VmAqiValueGet);
        }
        if ((dirtyFlags & 0x3020L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvFreshCo2Value, VmCo2ValueGet);
        }
        if ((dirtyFlags & 0x3010L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvFreshHumValue, VmHumValueGet);
        }
        if ((dirtyFlags & 0x3040L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvFreshPm25Level, VmPm25LevelGet);
        }
        // pm25Value uses the highest field bit, 0x800.
        if ((dirtyFlags & 0x3800L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvFreshPm25Value, VmPm25ValueGet);
        }
        if ((dirtyFlags & 0x3004L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvFreshTemValue, VmTemValueGet);
        }
        // The TVOC level text follows bit 0x400 and is the last write of the pass.
        if ((dirtyFlags & 0x3400L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvFreshTvocLevel, VmTvocLevelGet);
        }
    }
}

/*
 * Connects a city weather screen's views to a CityWeatherViewModel whose fields are
 * ObservableField<String> and ObservableInt values for five day columns, a selected day and the
 * current conditions. The constructors collect the inflated views into a 44-slot array, hand them
 * to the superclass, clear their lookup tags and mark the whole binding dirty. Thirty observables
 * each own a local id and a bit of mDirtyFlags (ids and bits 0 to 29), setVm owns bit 30 and
 * invalidateAll owns bit 31. Change callbacks, setVm and invalidateAll only set bits and ask for a
 * rebind. executeBindings later takes and clears the bits under the instance lock, re-reads the
 * flagged fields, re-registers their listeners and writes the values into the matching ImageView
 * and TextView objects.
 */
package com.elsadex.airdefender.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.elsadex.airdefender.R;

/**
 * Keeps only the root view and the pending-change bits itself; the other views and the mVm field
 * belong to the FragmentCityWeatherBinding superclass, which this class fills through its
 * constructor and whose setVm it implements.
 */
public class FragmentCityWeatherBindingImpl extends FragmentCityWeatherBinding  {

    /**
     * A null value tells mapBindings that this layout has no included layouts to bind, so no slot
     * is reserved for one.
     */
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    /**
     * Views that have an id but no binding expression are placed by this table into slots 31 to 43
     * of the bindings array; slot 0 is the root and slots 1 to 30 hold the 30 views whose values
     * are written in executeBindings.
     */
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // Slot numbers continue after the 30 bound views, so the first id-only view takes 31 and
        // the last entry takes 43; the size passed to mapBindings must stay one above the highest
        // slot.
        sViewsWithIds.put(R.id.guideline_v_25, 31);
        sViewsWithIds.put(R.id.constraintLayout2, 32);
        sViewsWithIds.put(R.id.cl_city_weather_day_first, 33);
        // The first and second weekday TextViews are found here by id only, so executeBindings
        // never writes them; only the third to fifth weekday views are bound.
        sViewsWithIds.put(R.id.tv_city_weather_weekday_first, 34);
        sViewsWithIds.put(R.id.cl_city_weather_day_second, 35);
        sViewsWithIds.put(R.id.tv_city_weather_weekday_second, 36);
        sViewsWithIds.put(R.id.cl_city_weather_day_third, 37);
        sViewsWithIds.put(R.id.cl_city_weather_day_fourth, 38);
        sViewsWithIds.put(R.id.cl_city_weather_day_fifth, 39);
        // The TextClock is located by id and left unbound, so its text comes from the widget
        // itself rather than from the view model.
        sViewsWithIds.put(R.id.tc_city_weather_date, 40);
        sViewsWithIds.put(R.id.textView4, 41);
        sViewsWithIds.put(R.id.cl_city_weather_wind_dir, 42);
        sViewsWithIds.put(R.id.iv_city_weather_wind_dir, 43);
    }
    /**
     * Root ConstraintLayout taken from slot 0; the superclass constructor has no parameter for it,
     * so it is held here.
     */
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;

    /**
     * mapBindings walks root and fills an array of 44 slots: one for the root, 30 for bound views
     * and 13 for the id-only views listed in sViewsWithIds.
     */
    public FragmentCityWeatherBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 44, sIncludes, sViewsWithIds));
    }
    /**
     * Receives the filled array and hands the views to the superclass in the order of its
     * constructor parameters; each cast must match the view type stored in that slot, or
     * construction fails with a ClassCastException.
     */
    private FragmentCityWeatherBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 30 is the number of observables this binding can listen to, matching local ids 0 to
        // 29 used by updateRegistration and onFieldChange.
        super(bindingComponent, root, 30
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[39]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[33]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[38]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[35]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[37]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[42]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[32]
            , (androidx.constraintlayout.widget.Guideline) bindings[31]
            , (android.widget.ImageView) bindings[16]
            , (android.widget.ImageView) bindings[1]
            , (android.widget.ImageView) bindings[12]
            , (android.widget.ImageView) bindings[4]
            , (android.widget.ImageView) bindings[8]
            , (android.widget.ImageView) bindings[43]
            , (android.widget.ImageView) bindings[22]
            , (android.widget.TextClock) bindings[40]
            , (android.widget.TextView) bindings[41]
            , (android.widget.TextView) bindings[17]
            , (android.widget.TextView) bindings[2]
            , (android.widget.TextView) bindings[13]
            , (android.widget.TextView) bindings[5]
            , (android.widget.TextView) bindings[9]
            , (android.widget.TextView) bindings[18]
            , (android.widget.TextView) bindings[3]
            , (android.widget.TextView) bindings[14]
            , (android.widget.TextView) bindings[6]
            , (android.widget.TextView) bindings[10]
            , (android.widget.TextView) bindings[15]
            , (android.widget.TextView) bindings[34]
            , (android.widget.TextView) bindings[11]
            , (android.widget.TextView) bindings[36]
            , (android.widget.TextView) bindings[7]
            , (android.widget.TextView) bindings[28]
            , (android.widget.TextView) bindings[25]
            , (android.widget.TextView) bindings[26]
            , (android.widget.TextView) bindings[27]
            , (android.widget.TextView) bindings[19]
            , (android.widget.TextView) bindings[20]
            , (android.widget.TextView) bindings[21]
            , (android.widget.TextView) bindings[23]
            , (android.widget.TextView) bindings[24]
            , (android.widget.TextView) bindings[29]
            , (android.widget.TextView) bindings[30]
            );
        // Clearing the tags that let mapBindings find each bound view leaves the tag free for
        // other use once the view is held in a field; id-only views carried no such tag and are
        // not touched.
        this.ivCityWeatherIconFifth.setTag(null);
        this.ivCityWeatherIconFirst.setTag(null);
        this.ivCityWeatherIconFourth.setTag(null);
        this.ivCityWeatherIconSecond.setTag(null);
        this.ivCityWeatherIconThird.setTag(null);
        this.ivMainDownRightWeatherIcon.setTag(null);
        // The root is cast from slot 0 and its tag cleared like the other bound views.
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.tvCityWeatherTemLowFifth.setTag(null);
        this.tvCityWeatherTemLowFirst.setTag(null);
        this.tvCityWeatherTemLowFourth.setTag(null);
        this.tvCityWeatherTemLowSecond.setTag(null);
        this.tvCityWeatherTemLowThird.setTag(null);
        this.tvCityWeatherTemTopFifth.setTag(null);
        this.tvCityWeatherTemTopFirst.setTag(null);
        this.tvCityWeatherTemTopFourth.setTag(null);
        this.tvCityWeatherTemTopSecond.setTag(null);
        this.tvCityWeatherTemTopThird.setTag(null);
        this.tvCityWeatherWeekdayFifth.setTag(null);
        this.tvCityWeatherWeekdayFourth.setTag(null);
        this.tvCityWeatherWeekdayThird.setTag(null);
        this.tvMainDownRightHumidity.setTag(null);
        this.tvMainDownRightLastUpdateTime.setTag(null);
        this.tvMainDownRightSunrise.setTag(null);
        this.tvMainDownRightSunset.setTag(null);
        this.tvMainDownRightTemperature.setTag(null);
        this.tvMainDownRightTodayLow.setTag(null);
        this.tvMainDownRightTodayTop.setTag(null);
        this.tvMainDownRightWeatherInfo.setTag(null);
        this.tvMainDownRightWeekday.setTag(null);
        this.tvMainDownRightWindDirection.setTag(null);
        this.tvMainDownRightWindSpeed.setTag(null);
        // Stores this binding on the root view so it can later be looked up from that view.
        setRootTag(root);
        // Marks everything dirty so the first executeBindings writes all 30 bound views, even
        // before any view model is set.
        invalidateAll();
    }

    /**
     * Assigns instead of OR-ing because bit 31 is part of every mask in executeBindings, so any
     * other pending bit it overwrites would select nothing extra; for example 0xc0000001 &
     * 0x80000000 is nonzero, so the tmpMaxFourth block runs.
     */
    @Override
    public void invalidateAll() {
        // The lock is the binding itself, the same one taken by setVm, the change handlers and
        // executeBindings.
        synchronized(this) {
                mDirtyFlags = 0x80000000l;
        }
        // The rebind is requested after the flag is written, so the pass that runs sees the new
        // bit.
        requestRebind();
    }

    /**
     * Reports pending work while any bit of mDirtyFlags is set; executeBindings clears the flags
     * at its start, so this turns false once a pass has begun unless another change arrives.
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
     * Dispatches a variable by its binding id; only id 2 is known, and any other id returns false
     * without changing state. A value of the wrong type for id 2 fails the cast with a
     * ClassCastException.
     */
    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // 2 is the binding id of the "vm" variable
        if (2 == variableId) {
            setVm((com.elsadex.airdefender.ui.main.controller.city.CityWeatherViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    /**
     * Replaces the whole view model: the reference is stored first, then bit 30 is set, and since
     * bit 30 is in every mask the next pass re-reads all 30 fields from the new object and moves
     * each listener to it. With a null model every read stays at its default, so texts are set to
     * null, images to resource 0, and all 30 registrations are given null.
     */
    @Override
    public void setVm(@Nullable com.elsadex.airdefender.ui.main.controller.city.CityWeatherViewModel Vm) {
        this.mVm = Vm;
        synchronized(this) {
            // OR keeps the bits of field changes that arrived before the rebind runs.
            mDirtyFlags |= 0x40000000l;
        }
        // Tells observers of this binding that variable 2 changed, then asks for the rebind that
        // applies bit 30.
        notifyPropertyChanged(2);
        super.requestRebind();
    }

    /**
     * Called when a registered observable reports a change; localFieldId is the id that
     * executeBindings passed to updateRegistration for that observable. Each id n maps to bit 1 <<
     * n, for example id 12 (tmpMinFifth) to 0x1000, and a true result tells the base class to
     * schedule a rebind. Ids outside 0 to 29 return false. The casts rely on ids 1, 5, 11, 14, 23
     * and 28 being registered with ObservableInt and the rest with ObservableField of String.
     */
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeVmTmpMaxFourth((androidx.databinding.ObservableField<java.lang.String>) object, fieldId);
            case 1 :
                return onChangeVmWeatherIconToday((androidx.databinding.ObservableInt) object, fieldId);
            case 2 :
                return onChangeVmTmpMinThird((androidx.databinding.ObservableField<java.lang.String>) object, fieldId);
            case 3 :
                return onChangeVmSunrise((androidx.databinding.ObservableField<java.lang.String>) object, fieldId);
            case 4 :
                return onChangeVmTmpMinSelected((androidx.databinding.ObservableField<java.lang.String>) object, fieldId);
            case 5 :
                return onChangeVmWeatherIconSelected((androidx.databinding.ObservableInt) object, fieldId);
            case 6 :
                return onChangeVmWeekDayFourth((androidx.databinding.ObservableField<java.lang.String>) object, fieldId);
            case 7 :
                return onChangeVmTmpMinSecond((androidx.databinding.ObservableField<java.lang.String>) object, fieldId);
            case 8 :
                return onChangeVmWeekDayToday((androidx.databinding.ObservableField<java.lang.String>) object, fieldId);
            case 9 :
                return onChangeVmTmpMaxThird((androidx.databinding.ObservableField<java.lang.String>) object, fieldId);
            case 10 :
                return onChangeVmWeekDayThird((androidx.databinding.ObservableField<java.lang.String>) object, fieldId);
            case 11 :
                return onChangeVmWeatherIconFourth((androidx.databinding.ObservableInt) object, fieldId);
            case 12 :
                return onChangeVmTmpMinFifth((androidx.databinding.ObservableField<java.lang.String>) object, fieldId);
            case 13 :
                return onChangeVmTmpMaxFifth((androidx.databinding.ObservableField<java.lang.String>) object, fieldId);
            case 14 :
                return onChangeVmWeatherIconThird((androidx.databinding.ObservableInt) object, fieldId);
            case 15 :
                return onChangeVmTmpMinFirst((androidx.databinding.ObservableField<java.lang.String>) object, fieldId);
            case 16 :
                return onChangeVmHumValue((androidx.databinding.ObservableField<java.lang.String>) object, fieldId);
            case 17 :
                return onChangeVmTmpMaxSecond((androidx.databinding.ObservableField<java.lang.String>) object, fieldId);
            case 18 :
                return onChangeVmTmpMaxFirst((androidx.databinding.ObservableField<java.lang.String>) object, fieldId);
            case 19 :
                return onChangeVmWindDir((androidx.databinding.ObservableField<java.lang.String>) object, fieldId);
            case 20 :
                return onChangeVmTmpNow((androidx.databinding.ObservableField<java.lang.String>) object, fieldId);
            case 21 :
                return onChangeVmWeekDayFifth((androidx.databinding.ObservableField<java.lang.String>) object, fieldId);
            case 22 :
                return onChangeVmSunset((androidx.databinding.ObservableField<java.lang.String>) object, fieldId);
            case 23 :
                return onChangeVmWeatherIconFifth((androidx.databinding.ObservableInt) object, fieldId);
            case 24 :
                return onChangeVmWeatherDesc((androidx.databinding.ObservableField<java.lang.String>) object, fieldId);
            case 25 :
                return onChangeVmTmpMaxSelected((androidx.databinding.ObservableField<java.lang.String>) object, fieldId);
            case 26 :
                return onChangeVmWindLevel((androidx.databinding.ObservableField<java.lang.String>) object, fieldId);
            case 27 :
                return onChangeVmTmpMinFourth((androidx.databinding.ObservableField<java.lang.String>) object, fieldId);
            case 28 :
                return onChangeVmWeatherIconSecond((androidx.databinding.ObservableInt) object, fieldId);
            case 29 :
                return onChangeVmLastUpdateTime((androidx.databinding.ObservableField<java.lang.String>) object, fieldId);
        }
        return false;
    }
    /**
     * fieldId 0 is the id data binding reports when the whole value of an observable changes, as
     * ObservableField.set does; any other field id is ignored and returns false. Bit 0 (0x1) feeds
     * the fourth day's top temperature.
     */
    private boolean onChangeVmTmpMaxFourth(androidx.databinding.ObservableField<java.lang.String> VmTmpMaxFourth, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1l;
            }
            return true;
        }
        return false;
    }
    /**
     * Bit 1 (0x2); the first day column's icon is drawn from weatherIconToday, not from a field
     * named for the first day.
     */
    private boolean onChangeVmWeatherIconToday(androidx.databinding.ObservableInt VmWeatherIconToday, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x2l;
            }
            return true;
        }
        return false;
    }
    /**
     * Bit 2 (0x4) feeds the third day's low temperature, tested in executeBindings with
     * 0xc0000004.
     */
    private boolean onChangeVmTmpMinThird(androidx.databinding.ObservableField<java.lang.String> VmTmpMinThird, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x4l;
            }
            return true;
        }
        return false;
    }
    /**
     * Bit 3 (0x8) feeds the sunrise text of the main panel.
     */
    private boolean onChangeVmSunrise(androidx.databinding.ObservableField<java.lang.String> VmSunrise, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x8l;
            }
            return true;
        }
        return false;
    }
    /**
     * Bit 4 (0x10) feeds the main panel's low temperature, taken from the selected day rather than
     * a fixed column.
     */
    private boolean onChangeVmTmpMinSelected(androidx.databinding.ObservableField<java.lang.String> VmTmpMinSelected, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x10l;
            }
            return true;
        }
        return false;
    }
    /**
     * Bit 5 (0x20) drives the main panel icon through the selected day's ObservableInt.
     */
    private boolean onChangeVmWeatherIconSelected(androidx.databinding.ObservableInt VmWeatherIconSelected, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x20l;
            }
            return true;
        }
        return false;
    }
    /**
     * Bit 6 (0x40) feeds the fourth day's weekday label.
     */
    private boolean onChangeVmWeekDayFourth(androidx.databinding.ObservableField<java.lang.String> VmWeekDayFourth, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x40l;
            }
            return true;
        }
        return false;
    }
    /**
     * Bit 7 (0x80) feeds the second day's low temperature.
     */
    private boolean onChangeVmTmpMinSecond(androidx.databinding.ObservableField<java.lang.String> VmTmpMinSecond, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x80l;
            }
            return true;
        }
        return false;
    }
    /**
     * Bit 8 (0x100) feeds the main panel's weekday text; the first day column's weekday view is
     * not bound to it.
     */
    private boolean onChangeVmWeekDayToday(androidx.databinding.ObservableField<java.lang.String> VmWeekDayToday, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x100l;
            }
            return true;
        }
        return false;
    }
    /**
     * Bit 9 (0x200) feeds the third day's top temperature.
     */
    private boolean onChangeVmTmpMaxThird(androidx.databinding.ObservableField<java.lang.String> VmTmpMaxThird, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x200l;
            }
            return true;
        }
        return false;
    }
    /**
     * Bit 10 (0x400) feeds the third day's weekday label.
     */
    private boolean onChangeVmWeekDayThird(androidx.databinding.ObservableField<java.lang.String> VmWeekDayThird, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x400l;
            }
            return true;
        }
        return false;
    }
    /**
     * Bit 11 (0x800) drives the fourth day's icon.
     */
    private boolean onChangeVmWeatherIconFourth(androidx.databinding.ObservableInt VmWeatherIconFourth, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x800l;
            }
            return true;
        }
        return false;
    }
    /**
     * Bit 12 (0x1000) feeds the fifth day's low temperature, tested with 0xc0001000.
     */
    private boolean onChangeVmTmpMinFifth(androidx.databinding.ObservableField<java.lang.String> VmTmpMinFifth, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1000l;
            }
            return true;
        }
        return false;
    }
    /**
     * Bit 13 (0x2000) feeds the fifth day's top temperature.
     */
    private boolean onChangeVmTmpMaxFifth(androidx.databinding.ObservableField<java.lang.String> VmTmpMaxFifth, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x2000l;
            }
            return true;
        }
        return false;
    }
    /**
     * Bit 14 (0x4000) drives the third day's icon.
     */
    private boolean onChangeVmWeatherIconThird(androidx.databinding.ObservableInt VmWeatherIconThird, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x4000l;
            }
            return true;
        }
        return false;
    }
    /**
     * Bit 15 (0x8000) feeds the first day's low temperature.
     */
    private boolean onChangeVmTmpMinFirst(androidx.databinding.ObservableField<java.lang.String> VmTmpMinFirst, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x8000l;
            }
            return true;
        }
        return false;
    }
    /**
     * Bit 16 (0x10000) feeds the humidity text.
     */
    private boolean onChangeVmHumValue(androidx.databinding.ObservableField<java.lang.String> VmHumValue, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x10000l;
            }
            return true;
        }
        return false;
    }
    /**
     * Bit 17 (0x20000) feeds the second day's top temperature.
     */
    private boolean onChangeVmTmpMaxSecond(androidx.databinding.ObservableField<java.lang.String> VmTmpMaxSecond, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x20000l;
            }
            return true;
        }
        return false;
    }
    /**
     * Bit 18 (0x40000) feeds the first day's top temperature.
     */
    private boolean onChangeVmTmpMaxFirst(androidx.databinding.ObservableField<java.lang.String> VmTmpMaxFirst, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x40000l;
            }
            return true;
        }
        return false;
    }
    /**
     * Bit 19 (0x80000) feeds the wind direction text.
     */
    private boolean onChangeVmWindDir(androidx.databinding.ObservableField<java.lang.String> VmWindDir, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x80000l;
            }
            return true;
        }
        return false;
    }
    /**
     * Bit 20 (0x100000) feeds the current temperature text.
     */
    private boolean onChangeVmTmpNow(androidx.databinding.ObservableField<java.lang.String> VmTmpNow, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x100000l;
            }
            return true;
        }
        return false;
    }
    /**
     * Bit 21 (0x200000) feeds the fifth day's weekday label.
     */
    private boolean onChangeVmWeekDayFifth(androidx.databinding.ObservableField<java.lang.String> VmWeekDayFifth, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x200000l;
            }
            return true;
        }
        return false;
    }
    /**
     * Bit 22 (0x400000) feeds the sunset text.
     */
    private boolean onChangeVmSunset(androidx.databinding.ObservableField<java.lang.String> VmSunset, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x400000l;
            }
            return true;
        }
        return false;
    }
    /**
     * Bit 23 (0x800000) drives the fifth day's icon.
     */
    private boolean onChangeVmWeatherIconFifth(androidx.databinding.ObservableInt VmWeatherIconFifth, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x800000l;
            }
            return true;
        }
        return false;
    }
    /**
     * Bit 24 (0x1000000) feeds the weather description into the main panel's info text.
     */
    private boolean onChangeVmWeatherDesc(androidx.databinding.ObservableField<java.lang.String> VmWeatherDesc, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1000000l;
            }
            return true;
        }
        return false;
    }
    /**
     * Bit 25 (0x2000000) feeds the main panel's top temperature from the selected day.
     */
    private boolean onChangeVmTmpMaxSelected(androidx.databinding.ObservableField<java.lang.String> VmTmpMaxSelected, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x2000000l;
            }
            return true;
        }
        return false;
    }
    /**
     * Bit 26 (0x4000000) feeds the wind speed view from windLevel.
     */
    private boolean onChangeVmWindLevel(androidx.databinding.ObservableField<java.lang.String> VmWindLevel, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x4000000l;
            }
            return true;
        }
        return false;
    }
    /**
     * Bit 27 (0x8000000) feeds the fourth day's low temperature.
     */
    private boolean onChangeVmTmpMinFourth(androidx.databinding.ObservableField<java.lang.String> VmTmpMinFourth, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x8000000l;
            }
            return true;
        }
        return false;
    }
    /**
     * Bit 28 (0x10000000) drives the second day's icon; its mask in executeBindings is 0xd0000000.
     */
    private boolean onChangeVmWeatherIconSecond(androidx.databinding.ObservableInt VmWeatherIconSecond, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x10000000l;
            }
            return true;
        }
        return false;
    }
    /**
     * Bit 29 (0x20000000) is the highest observable bit, directly below the vm bit 30, and feeds
     * the last-update text.
     */
    private boolean onChangeVmLastUpdateTime(androidx.databinding.ObservableField<java.lang.String> VmLastUpdateTime, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x20000000l;
            }
            return true;
        }
        return false;
    }

    /**
     * Runs the pending update. The flags are copied and zeroed in one synchronized block, so a
     * change reported while the views are being written sets a fresh bit for the next pass instead
     * of being lost.
     */
    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // vm is read once into a local so all blocks in this pass work from the same model even if
        // setVm runs meanwhile.
        com.elsadex.airdefender.ui.main.controller.city.CityWeatherViewModel vm = mVm;
        // A value whose block does not run, or whose model or observable is null, keeps this
        // default: null for text, 0 for icons.
        java.lang.String vmTmpMaxFourthGet = null;
        int vmWeatherIconTodayGet = 0;
        java.lang.String vmTmpMinThirdGet = null;
        java.lang.String vmSunriseGet = null;
        java.lang.String vmTmpMinSelectedGet = null;
        int vmWeatherIconSelectedGet = 0;
        java.lang.String vmWeekDayFourthGet = null;
        java.lang.String vmTmpMinSecondGet = null;
        java.lang.String vmWeekDayTodayGet = null;
        java.lang.String vmTmpMaxThirdGet = null;
        java.lang.String vmWeekDayThirdGet = null;
        int vmWeatherIconFourthGet = 0;
        java.lang.String vmTmpMinFifthGet = null;
        java.lang.String vmTmpMaxFifthGet = null;
        int vmWeatherIconThirdGet = 0;
        java.lang.String vmTmpMinFirstGet = null;
        java.lang.String vmHumValueGet = null;
        java.lang.String vmTmpMaxSecondGet = null;
        java.lang.String vmTmpMaxFirstGet = null;
        java.lang.String vmWindDirGet = null;
        java.lang.String vmTmpNowGet = null;
        java.lang.String vmWeekDayFifthGet = null;
        java.lang.String vmSunsetGet = null;
        int vmWeatherIconFifthGet = 0;
        java.lang.String vmWeatherDescGet = null;
        java.lang.String vmTmpMaxSelectedGet = null;
        java.lang.String vmWindLevelGet = null;
        java.lang.String vmTmpMinFourthGet = null;
        int vmWeatherIconSecondGet = 0;
        java.lang.String vmLastUpdateTimeGet = null;
        // The observables are held apart from their values so each can be handed to
        // updateRegistration even when it is null.
        androidx.databinding.ObservableField<java.lang.String> vmTmpMaxFourth = null;
        androidx.databinding.ObservableInt vmWeatherIconToday = null;
        androidx.databinding.ObservableField<java.lang.String> vmTmpMinThird = null;
        androidx.databinding.ObservableField<java.lang.String> vmSunrise = null;
        androidx.databinding.ObservableField<java.lang.String> vmTmpMinSelected = null;
        androidx.databinding.ObservableInt vmWeatherIconSelected = null;
        androidx.databinding.ObservableField<java.lang.String> vmWeekDayFourth = null;
        androidx.databinding.ObservableField<java.lang.String> vmTmpMinSecond = null;
        androidx.databinding.ObservableField<java.lang.String> vmWeekDayToday = null;
        androidx.databinding.ObservableField<java.lang.String> vmTmpMaxThird = null;
        androidx.databinding.ObservableField<java.lang.String> vmWeekDayThird = null;
        androidx.databinding.ObservableInt vmWeatherIconFourth = null;
        androidx.databinding.ObservableField<java.lang.String> vmTmpMinFifth = null;
        androidx.databinding.ObservableField<java.lang.String> vmTmpMaxFifth = null;
        androidx.databinding.ObservableInt vmWeatherIconThird = null;
        androidx.databinding.ObservableField<java.lang.String> vmTmpMinFirst = null;
        androidx.databinding.ObservableField<java.lang.String> vmHumValue = null;
        androidx.databinding.ObservableField<java.lang.String> vmTmpMaxSecond = null;
        androidx.databinding.ObservableField<java.lang.String> vmTmpMaxFirst = null;
        androidx.databinding.ObservableField<java.lang.String> vmWindDir = null;
        androidx.databinding.ObservableField<java.lang.String> vmTmpNow = null;
        androidx.databinding.ObservableField<java.lang.String> vmWeekDayFifth = null;
        androidx.databinding.ObservableField<java.lang.String> vmSunset = null;
        androidx.databinding.ObservableInt vmWeatherIconFifth = null;
        androidx.databinding.ObservableField<java.lang.String> vmWeatherDesc = null;
        androidx.databinding.ObservableField<java.lang.String> vmTmpMaxSelected = null;
        androidx.databinding.ObservableField<java.lang.String> vmWindLevel = null;
        androidx.databinding.ObservableField<java.lang.String> vmTmpMinFourth = null;
        androidx.databinding.ObservableInt vmWeatherIconSecond = null;
        androidx.databinding.ObservableField<java.lang.String> vmLastUpdateTime = null;

        // 0xffffffff covers bits 0 to 31, so the reads below are skipped only when no bit is set.
        if ((dirtyFlags & 0xffffffffl) != 0) {


            // 0xc0000001 is bit 31 (invalidateAll), bit 30 (new vm) and bit 0 (tmpMaxFourth).
            // After vm.tmpMaxFourth.set alone, dirtyFlags is 0x1, so only this block and its
            // TextView write run.
            if ((dirtyFlags & 0xc0000001l) != 0) {

                    if (vm != null) {
                        // read vm.tmpMaxFourth
                        vmTmpMaxFourth = vm.tmpMaxFourth;
                    }
                    // Registers this binding as listener of the current observable under id 0,
                    // moving the listener off a previous observable when the model was replaced; a
                    // null argument leaves id 0 without a listener.
                    updateRegistration(0, vmTmpMaxFourth);


                    // Null when vm or its field is null, which leaves the value null and clears
                    // the bound text.
                    if (vmTmpMaxFourth != null) {
                        // read vm.tmpMaxFourth.get()
                        vmTmpMaxFourthGet = vmTmpMaxFourth.get();
                    }
            }
            // Same pattern for bit 1 (0x2); icon values are ints, so a missing observable yields
            // 0.
            if ((dirtyFlags & 0xc0000002l) != 0) {

                    if (vm != null) {
                        // read vm.weatherIconToday
                        vmWeatherIconToday = vm.weatherIconToday;
                    }
                    updateRegistration(1, vmWeatherIconToday);


                    if (vmWeatherIconToday != null) {
                        // read vm.weatherIconToday.get()
                        vmWeatherIconTodayGet = vmWeatherIconToday.get();
                    }
            }
            if ((dirtyFlags & 0xc0000004l) != 0) {

                    if (vm != null) {
                        // read vm.tmpMinThird
                        vmTmpMinThird = vm.tmpMinThird;
                    }
                    updateRegistration(2, vmTmpMinThird);


                    if (vmTmpMinThird != null) {
                        // read vm.tmpMinThird.get()
                        vmTmpMinThirdGet = vmTmpMinThird.get();
                    }
            }
            // 0xc0000008 adds bit 3 to the shared bits 30 and 31.
            if ((dirtyFlags & 0xc0000008l) != 0) {

                    if (vm != null) {
                        // read vm.sunrise
                        vmSunrise = vm.sunrise;
                    }
                    updateRegistration(3, vmSunrise);


                    if (vmSunrise != null) {
                        // read vm.sunrise.get()
                        vmSunriseGet = vmSunrise.get();
                    }
            }
            if ((dirtyFlags & 0xc0000010l) != 0) {

                    if (vm != null) {
                        // read vm.tmpMinSelected
                        vmTmpMinSelected = vm.tmpMinSelected;
                    }
                    updateRegistration(4, vmTmpMinSelected);


                    if (vmTmpMinSelected != null) {
                        // read vm.tmpMinSelected.get()
                        vmTmpMinSelectedGet = vmTmpMinSelected.get();
                    }
            }
            if ((dirtyFlags & 0xc0000020l) != 0) {

                    if (vm != null) {
                        // read vm.weatherIconSelected
                        vmWeatherIconSelected = vm.weatherIconSelected;
                    }
                    updateRegistration(5, vmWeatherIconSelected);


                    if (vmWeatherIconSelected != null) {
                        // read vm.weatherIconSelected.get()
                        vmWeatherIconSelectedGet = vmWeatherIconSelected.get();
                    }
            }
            if ((dirtyFlags & 0xc0000040l) != 0) {

                    if (vm != null) {
                        // read vm.weekDayFourth
                        vmWeekDayFourth = vm.weekDayFourth;
                    }
                    updateRegistration(6, vmWeekDayFourth);


                    if (vmWeekDayFourth != null) {
                        // read vm.weekDayFourth.get()
                        vmWeekDayFourthGet = vmWeekDayFourth.get();
                    }
            }
            if ((dirtyFlags & 0xc0000080l) != 0) {

                    if (vm != null) {
                        // read vm.tmpMinSecond
                        vmTmpMinSecond = vm.tmpMinSecond;
                    }
                    updateRegistration(7, vmTmpMinSecond);


                    if (vmTmpMinSecond != null) {
                        // read vm.tmpMinSecond.get()
                        vmTmpMinSecondGet = vmTmpMinSecond.get();
                    }
            }
            // 0xc0000100 selects bit 8, weekDayToday, besides bits 30 and 31.
            if ((dirtyFlags & 0xc0000100l) != 0) {

                    if (vm != null) {
                        // read vm.weekDayToday
                        vmWeekDayToday = vm.weekDayToday;
                    }
                    updateRegistration(8, vmWeekDayToday);


                    if (vmWeekDayToday != null) {
                        // read vm.weekDayToday.get()
                        vmWeekDayTodayGet = vmWeekDayToday.get();
                    }
            }
            if ((dirtyFlags & 0xc0000200l) != 0) {

                    if (vm != null) {
                        // read vm.tmpMaxThird
                        vmTmpMaxThird = vm.tmpMaxThird;
                    }
                    updateRegistration(9, vmTmpMaxThird);


                    if (vmTmpMaxThird != null) {
                        // read vm.tmpMaxThird.get()
                        vmTmpMaxThirdGet = vmTmpMaxThird.get();
                    }
            }
            if ((dirtyFlags & 0xc0000400l) != 0) {

                    if (vm != null) {
                        // read vm.weekDayThird
                        vmWeekDayThird = vm.weekDayThird;
                    }
                    updateRegistration(10, vmWeekDayThird);


                    if (vmWeekDayThird != null) {
                        // read vm.weekDayThird.get()
                        vmWeekDayThirdGet = vmWeekDayThird.get();
                    }
            }
            if ((dirtyFlags & 0xc0000800l) != 0) {

                    if (vm != null) {
                        // read vm.weatherIconFourth
                        vmWeatherIconFourth = vm.weatherIconFourth;
                    }
                    updateRegistration(11, vmWeatherIconFourth);


                    if (vmWeatherIconFourth != null) {
                        // read vm.weatherIconFourth.get()
                        vmWeatherIconFourthGet = vmWeatherIconFourth.get();
                    }
            }
            if ((dirtyFlags & 0xc0001000l) != 0) {

                    if (vm != null) {
                        // read vm.tmpMinFifth
                        vmTmpMinFifth = vm.tmpMinFifth;
                    }
                    updateRegistration(12, vmTmpMinFifth);


                    if (vmTmpMinFifth != null) {
                        // read vm.tmpMinFifth.get()
                        vmTmpMinFifthGet = vmTmpMinFifth.get();
                    }
            }
            if ((dirtyFlags & 0xc0002000l) != 0) {

                    if (vm != null) {
                        // read vm.tmpMaxFifth
                        vmTmpMaxFifth = vm.tmpMaxFifth;
                    }
                    updateRegistration(13, vmTmpMaxFifth);


                    if (vmTmpMaxFifth != null) {
                        // read vm.tmpMaxFifth.get()
                        vmTmpMaxFifthGet = vmTmpMaxFifth.get();
                    }
            }
            if ((dirtyFlags & 0xc0004000l) != 0) {

                    if (vm != null) {
                        // read vm.weatherIconThird
                        vmWeatherIconThird = vm.weatherIconThird;
                    }
                    updateRegistration(14, vmWeatherIconThird);


                    if (vmWeatherIconThird != null) {
                        // read vm.weatherIconThird.get()
                        vmWeatherIconThirdGet = vmWeatherIconThird.get();
                    }
            }
            if ((dirtyFlags & 0xc0008000l) != 0) {

                    if (vm != null) {
                        // read vm.tmpMinFirst
                        vmTmpMinFirst = vm.tmpMinFirst;
                    }
                    updateRegistration(15, vmTmpMinFirst);


                    if (vmTmpMinFirst != null) {
                        // read vm.tmpMinFirst.get()
                        vmTmpMinFirstGet = vmTmpMinFirst.get();
                    }
            }
            if ((dirtyFlags & 0xc0010000l) != 0) {

                    if (vm != null) {
                        // read vm.humValue
                        vmHumValue = vm.humValue;
                    }
                    updateRegistration(16, vmHumValue);


                    if (vmHumValue != null) {
                        // read vm.humValue.get()
                        vmHumValueGet = vmHumValue.get();
                    }
            }
            if ((dirtyFlags & 0xc0020000l) != 0) {

                    if (vm != null) {
                        // read vm.tmpMaxSecond
                        vmTmpMaxSecond = vm.tmpMaxSecond;
                    }
                    updateRegistration(17, vmTmpMaxSecond);


                    if (vmTmpMaxSecond != null) {
                        // read vm.tmpMaxSecond.get()
                        vmTmpMaxSecondGet = vmTmpMaxSecond.get();
                    }
            }
            if ((dirtyFlags & 0xc0040000l) != 0) {

                    if (vm != null) {
                        // read vm.tmpMaxFirst
                        vmTmpMaxFirst = vm.tmpMaxFirst;
                    }
                    updateRegistration(18, vmTmpMaxFirst);


                    if (vmTmpMaxFirst != null) {
                        // read vm.tmpMaxFirst.get()
                        vmTmpMaxFirstGet = vmTmpMaxFirst.get();
                    }
            }
            if ((dirtyFlags & 0xc0080000l) != 0) {

                    if (vm != null) {
                        // read vm.windDir
                        vmWindDir = vm.windDir;
                    }
                    updateRegistration(19, vmWindDir);


                    if (vmWindDir != null) {
                        // read vm.windDir.get()
                        vmWindDirGet = vmWindDir.get();
                    }
            }
            if ((dirtyFlags & 0xc0100000l) != 0) {

                    if (vm != null) {
                        // read vm.tmpNow
                        vmTmpNow = vm.tmpNow;
                    }
                    updateRegistration(20, vmTmpNow);


                    if (vmTmpNow != null) {
                        // read vm.tmpNow.get()
                        vmTmpNowGet = vmTmpNow.get();
                    }
            }
            if ((dirtyFlags & 0xc0200000l) != 0) {

                    if (vm != null) {
                        // read vm.weekDayFifth
                        vmWeekDayFifth = vm.weekDayFifth;
                    }
                    updateRegistration(21, vmWeekDayFifth);


                    if (vmWeekDayFifth != null) {
                        // read vm.weekDayFifth.get()
                        vmWeekDayFifthGet = vmWeekDayFifth.get();
                    }
            }
            if ((dirtyFlags & 0xc0400000l) != 0) {

                    if (vm != null) {
                        // read vm.sunset
                        vmSunset = vm.sunset;
                    }
                    updateRegistration(22, vmSunset);


                    if (vmSunset != null) {
                        // read vm.sunset.get()
                        vmSunsetGet = vmSunset.get();
                    }
            }
            if ((dirtyFlags & 0xc0800000l) != 0) {

                    if (vm != null) {
                        // read vm.weatherIconFifth
                        vmWeatherIconFifth = vm.weatherIconFifth;
                    }
                    updateRegistration(23, vmWeatherIconFifth);


                    if (vmWeatherIconFifth != null) {
                        // read vm.weatherIconFifth.get()
                        vmWeatherIconFifthGet = vmWeatherIconFifth.get();
                    }
            }
            // 0xc1000000 is 0xc0000000 | 0x1000000, bit 24 for weatherDesc; from bit 24 up the
            // observable bit shows in the second hex digit.
            if ((dirtyFlags & 0xc1000000l) != 0) {

                    if (vm != null) {
                        // read vm.weatherDesc
                        vmWeatherDesc = vm.weatherDesc;
                    }
                    updateRegistration(24, vmWeatherDesc);


                    if (vmWeatherDesc != null) {
                        // read vm.weatherDesc.get()
                        vmWeatherDescGet = vmWeatherDesc.get();
                    }
            }
            // 0xc2000000 adds bit 25 (0x2000000), tmpMaxSelected.
            if ((dirtyFlags & 0xc2000000l) != 0) {

                    if (vm != null) {
                        // read vm.tmpMaxSelected
                        vmTmpMaxSelected = vm.tmpMaxSelected;
                    }
                    updateRegistration(25, vmTmpMaxSelected);


                    if (vmTmpMaxSelected != null) {
                        // read vm.tmpMaxSelected.get()
                        vmTmpMaxSelectedGet = vmTmpMaxSelected.get();
                    }
            }
            // 0xc4000000 adds bit 26 (0x4000000), windLevel.
            if ((dirtyFlags & 0xc4000000l) != 0) {

                    if (vm != null) {
                        // read vm.windLevel
                        vmWindLevel = vm.windLevel;
                    }
                    updateRegistration(26, vmWindLevel);


                    if (vmWindLevel != null) {
                        // read vm.windLevel.get()
                        vmWindLevelGet = vmWindLevel.get();
                    }
            }
            // 0xc8000000 adds bit 27 (0x8000000), tmpMinFourth.
            if ((dirtyFlags & 0xc8000000l) != 0) {

                    if (vm != null) {
                        // read vm.tmpMinFourth
                        vmTmpMinFourth = vm.tmpMinFourth;
                    }
                    updateRegistration(27, vmTmpMinFourth);


                    if (vmTmpMinFourth != null) {
                        // read vm.tmpMinFourth.get()
                        vmTmpMinFourthGet = vmTmpMinFourth.get();
                    }
            }
            // 0xd0000000 is 0xc0000000 | 0x10000000: bit 28 shares the top hex digit with bits 30
            // and 31, turning c into d.
            if ((dirtyFlags & 0xd0000000l) != 0) {

                    if (vm != null) {
                        // read vm.weatherIconSecond
                        vmWeatherIconSecond = vm.weatherIconSecond;
                    }
                    updateRegistration(28, vmWeatherIconSecond);


                    if (vmWeatherIconSecond != null) {
                        // read vm.weatherIconSecond.get()
                        vmWeatherIconSecondGet = vmWeatherIconSecond.get();
                    }
            }
            // 0xe0000000 adds bit 29 (0x20000000) to 0xc0000000, turning c into e.
            if ((dirtyFlags & 0xe0000000l) != 0) {

                    if (vm != null) {
                        // read vm.lastUpdateTime
                        vmLastUpdateTime = vm.lastUpdateTime;
                    }
                    // Id 29 is the last of the 30 registration ids declared in the superclass
                    // call.
                    updateRegistration(29, vmLastUpdateTime);


                    if (vmLastUpdateTime != null) {
                        // read vm.lastUpdateTime.get()
                        vmLastUpdateTimeGet = vmLastUpdateTime.get();
                    }
            }
        }
        // Writes reuse the read masks exactly, so a view is written only in a pass where its value
        // was read; writing outside that pass would push the default null or 0 over a value that
        // did not change.
        if ((dirtyFlags & 0xc0800000l) != 0) {
            // setImageResource receives the ObservableInt value as a drawable resource id.
            this.ivCityWeatherIconFifth.setImageResource(vmWeatherIconFifthGet);
        }
        if ((dirtyFlags & 0xc0000002l) != 0) {
            // The first day column shows weatherIconToday, guarded by bit 1.
            this.ivCityWeatherIconFirst.setImageResource(vmWeatherIconTodayGet);
        }
        if ((dirtyFlags & 0xc0000800l) != 0) {
            this.ivCityWeatherIconFourth.setImageResource(vmWeatherIconFourthGet);
        }
        if ((dirtyFlags & 0xd0000000l) != 0) {
            // Bit 28's mask 0xd0000000 guards the second day's icon.
            this.ivCityWeatherIconSecond.setImageResource(vmWeatherIconSecondGet);
        }
        if ((dirtyFlags & 0xc0004000l) != 0) {
            this.ivCityWeatherIconThird.setImageResource(vmWeatherIconThirdGet);
        }
        if ((dirtyFlags & 0xc0000020l) != 0) {
            // The main panel icon follows the selected day's icon under bit 5.
            this.ivMainDownRightWeatherIcon.setImageResource(vmWeatherIconSelectedGet);
        }
        if ((dirtyFlags & 0xc0001000l) != 0) {
            // TextViewBindingAdapter.setText returns without calling TextView.setText when the new
            // text matches the current one, so rebinds caused by bits 30 or 31 do not reset
            // unchanged text.
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvCityWeatherTemLowFifth, vmTmpMinFifthGet);
        }
        if ((dirtyFlags & 0xc0008000l) != 0) {
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvCityWeatherTemLowFirst, vmTmpMinFirstGet);
        }
        if ((dirtyFlags & 0xc8000000l) != 0) {
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvCityWeatherTemLowFourth, vmTmpMinFourthGet);
        }
        if ((dirtyFlags & 0xc0000080l) != 0) {
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvCityWeatherTemLowSecond, vmTmpMinSecondGet);
        }
        if ((dirtyFlags & 0xc0000004l) != 0) {
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvCityWeatherTemLowThird, vmTmpMinThirdGet);
        }
        if ((dirtyFlags & 0xc0002000l) != 0) {
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvCityWeatherTemTopFifth, vmTmpMaxFifthGet);
        }
        if ((dirtyFlags & 0xc0040000l) != 0) {
            // The first day's top temperature comes from tmpMaxFirst under bit 18.
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvCityWeatherTemTopFirst, vmTmpMaxFirstGet);
        }
        if ((dirtyFlags & 0xc0000001l) != 0) {
            // The fourth day's top temperature is the value read under bit 0.
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvCityWeatherTemTopFourth, vmTmpMaxFourthGet);
        }
        if ((dirtyFlags & 0xc0020000l) != 0) {
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvCityWeatherTemTopSecond, vmTmpMaxSecondGet);
        }
        if ((dirtyFlags & 0xc0000200l) != 0) {
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvCityWeatherTemTopThird, vmTmpMaxThirdGet);
        }
        if ((dirtyFlags & 0xc0200000l) != 0) {
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvCityWeatherWeekdayFifth, vmWeekDayFifthGet);
        }
        if ((dirtyFlags & 0xc0000040l) != 0) {
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvCityWeatherWeekdayFourth, vmWeekDayFourthGet);
        }
        if ((dirtyFlags & 0xc0000400l) != 0) {
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvCityWeatherWeekdayThird, vmWeekDayThirdGet);
        }
        if ((dirtyFlags & 0xc0010000l) != 0) {
            // Humidity text follows humValue under bit 16.
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvMainDownRightHumidity, vmHumValueGet);
        }
        if ((dirtyFlags & 0xe0000000l) != 0) {
            // The last-update text is the only write guarded by 0xe0000000.
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvMainDownRightLastUpdateTime, vmLastUpdateTimeGet);
        }
        if ((dirtyFlags & 0xc0000008l) != 0) {
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvMainDownRightSunrise, vmSunriseGet);
        }
        if ((dirtyFlags & 0xc0400000l) != 0) {
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvMainDownRightSunset, vmSunsetGet);
        }
        if ((dirtyFlags & 0xc0100000l) != 0) {
            // Current temperature follows tmpNow under bit 20.
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvMainDownRightTemperature, vmTmpNowGet);
        }
        if ((dirtyFlags & 0xc0000010l) != 0) {
            // The main panel's low temperature shows the selected day's value under bit 4.
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvMainDownRightTodayLow, vmTmpMinSelectedGet);
        }
        if ((dirtyFlags & 0xc2000000l) != 0) {
            // The main panel's top temperature shows the selected day's value under bit 25.
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvMainDownRightTodayTop, vmTmpMaxSelectedGet);
        }
        if ((dirtyFlags & 0xc1000000l) != 0) {
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvMainDownRightWeatherInfo, vmWeatherDescGet);
        }
        if ((dirtyFlags & 0xc0000100l) != 0) {
            // weekDayToday goes to the main panel weekday view, not to a day column.
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvMainDownRightWeekday, vmWeekDayTodayGet);
        }
        if ((dirtyFlags & 0xc0080000l) != 0) {
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvMainDownRightWindDirection, vmWindDirGet);
        }
        if ((dirtyFlags & 0xc4000000l) != 0) {
            // windLevel is shown in the wind speed view; after this last write the pass has
            // touched only the views whose bits were set.
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvMainDownRightWindSpeed, vmWindLevelGet);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffl;
    /* flag mapping
        flag 0 (0x1l): vm.tmpMaxFourth
        flag 1 (0x2l): vm.weatherIconToday
        flag 2 (0x4l): vm.tmpMinThird
        flag 3 (0x8l): vm.sunrise
        flag 4 (0x10l): vm.tmpMinSelected
        flag 5 (0x20l): vm.weatherIconSelected
        flag 6 (0x40l): vm.weekDayFourth
        flag 7 (0x80l): vm.tmpMinSecond
        flag 8 (0x100l): vm.weekDayToday
        flag 9 (0x200l): vm.tmpMaxThird
        flag 10 (0x400l): vm.weekDayThird
        flag 11 (0x800l): vm.weatherIconFourth
        flag 12 (0x1000l): vm.tmpMinFifth
        flag 13 (0x2000l): vm.tmpMaxFifth
        flag 14 (0x4000l): vm.weatherIconThird
        flag 15 (0x8000l): vm.tmpMinFirst
        flag 16 (0x10000l): vm.humValue
        flag 17 (0x20000l): vm.tmpMaxSecond
        flag 18 (0x40000l): vm.tmpMaxFirst
        flag 19 (0x80000l): vm.windDir
        flag 20 (0x100000l): vm.tmpNow
        flag 21 (0x200000l): vm.weekDayFifth
        flag 22 (0x400000l): vm.sunset
        flag 23 (0x800000l): vm.weatherIconFifth
        flag 24 (0x1000000l): vm.weatherDesc
        flag 25 (0x2000000l): vm.tmpMaxSelected
        flag 26 (0x4000000l): vm.windLevel
        flag 27 (0x8000000l): vm.tmpMinFourth
        flag 28 (0x10000000l): vm.weatherIconSecond
        flag 29 (0x20000000l): vm.lastUpdateTime
        flag 30 (0x40000000l): vm
        flag 31 (0x80000000l): null
    flag mapping end*/
}

/*
 * Keeps the controller screen's views in step with a FreshAirSystemControllerViewModel, and writes
 * the user's mode radio-button choices back into it. Each of the seventeen observable fields the
 * view model exposes owns one bit of a shared dirty mask. setVm, invalidateAll and the per-field
 * change handlers only set bits and ask for a rebind. executeBindings later takes and clears the
 * mask under the object lock, then updates just the views whose masks overlap it. Four inverse
 * listeners carry checked state the other way, from the radio buttons into the view model's
 * ObservableBooleans, while the constructor maps the inflated views by slot and ends with
 * invalidateAll so the first pass refreshes everything.
 */
package com.elsadex.airdefender.databinding;

import android.graphics.drawable.Drawable;
import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.content.res.AppCompatResources;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.InverseBindingListener;
import androidx.databinding.ObservableBoolean;
import androidx.databinding.ObservableField;
import androidx.databinding.ObservableInt;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.CompoundButtonBindingAdapter;
import androidx.databinding.adapters.ImageViewBindingAdapter;

import com.elsadex.airdefender.R;
import com.elsadex.airdefender.ui.main.controller.fas.FreshAirSystemControllerViewModel;

import me.goldze.mvvmhabit.binding.command.BindingCommand;
import me.goldze.mvvmhabit.binding.viewadapter.view.ViewAdapter;

/**
 * Bit layout of mDirtyFlags: bits 0 to 16 follow the local field ids of onFieldChange, so field n
 * sets 1 << n (for example filter1Error, id 16, sets 0x10000). Bit 17 (0x20000) marks a new view
 * model and bit 18 (0x40000) a full invalidate. Higher bits are only markers that executeBindings
 * adds to its local copy to record which side of a boolean it took.
 */
public class FragmentFreshAirSystemControllerBindingImpl extends FragmentFreshAirSystemControllerBinding  {

    /**
     * No included layouts are passed to mapBindings.
     */
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    /**
     * Lists views that have ids but no bindings, each with the slot it takes in the bindings
     * array.
     */
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // These fill slots 17 to 22, after the bound views in slots 0 to 16, which together give
        // the 23 slots the public constructor asks mapBindings for.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.guideline_v_25, 17);
        sViewsWithIds.put(R.id.cl_fragment_air_controller_mode, 18);
        sViewsWithIds.put(R.id.radioGroup, 19);
        sViewsWithIds.put(R.id.guideline_bottom_64dp, 20);
        sViewsWithIds.put(R.id.ll_fragment_air_cleaner_down_error, 21);
        sViewsWithIds.put(R.id.tv_filter_error_des, 22);
    }
    // views
    @NonNull
    private final android.widget.LinearLayout mboundView12;
    /**
     * Shown or hidden by filter1Error; mboundView15 and mboundView16 do the same for filter2Error
     * and filter3Error.
     */
    @NonNull
    private final android.widget.ImageView mboundView14;
    @NonNull
    private final android.widget.ImageView mboundView15;
    @NonNull
    private final android.widget.ImageView mboundView16;
    /**
     * Mode radio buttons bound to modeSleepChecked, modeManualChecked and modeTopSpeedChecked in
     * that order; the auto-mode button is rbAirCleanerModeAuto from the base class.
     */
    @NonNull
    private final android.widget.RadioButton mboundView3;
    @NonNull
    private final android.widget.RadioButton mboundView4;
    @NonNull
    private final android.widget.RadioButton mboundView5;
    // listeners
    private InverseBindingListener modeSleepCheckedAttrChanged = new InverseBindingListener() {
        // Fires when mboundView3's checked state changes and copies it into vm.modeSleepChecked;
        // it is attached in executeBindings only on a full invalidate.
        @Override
        public void onChange() {
            // Inverse of mVm.modeSleepChecked.get()
            //         is mVm.modeSleepChecked.set((boolean) callbackArg_0)
            boolean callbackArg_0 = mboundView3.isChecked();
            // localize variables for thread safety
            FreshAirSystemControllerViewModel mVm = FragmentFreshAirSystemControllerBindingImpl.this.mVm;
            // mVm is read when the click happens, not when the listener was attached, so a later
            // setVm needs no new listener; with no view model the change is dropped.
            if (mVm != null) {
                ObservableBoolean modeSleepChecked = mVm.modeSleepChecked;
                if (modeSleepChecked != null) {
                    // This notifies with fieldId 0 back through onChangeVmModeSleepChecked, which
                    // sets bit 0x10 and leads to setChecked on the same button.
                    // CompoundButtonBindingAdapter.setChecked writes only when the state differs,
                    // and ObservableBoolean.set notifies only on a real change, so the round trip
                    // stops there.
                    modeSleepChecked.set(callbackArg_0);
                }
            }
        }
    };
    /**
     * Same write-back for mboundView4 into vm.modeManualChecked, local field 13, bit 0x2000.
     */
    private InverseBindingListener modeManualCheckedAttrChanged = new InverseBindingListener() {
        @Override
        public void onChange() {
            // Inverse of mVm.modeManualChecked.get()
            //         is mVm.modeManualChecked.set((boolean) callbackArg_0)
            boolean callbackArg_0 = mboundView4.isChecked();
            // localize variables for thread safety
            FreshAirSystemControllerViewModel mVm = FragmentFreshAirSystemControllerBindingImpl.this.mVm;
            if (mVm != null) {
                ObservableBoolean modeManualChecked = mVm.modeManualChecked;
                if (modeManualChecked != null) {
                    modeManualChecked.set(callbackArg_0);
                }
            }
        }
    };
    /**
     * Same write-back for mboundView5 into vm.modeTopSpeedChecked, local field 9, bit 0x200.
     */
    private InverseBindingListener modeTopSpeedCheckedAttrChanged = new InverseBindingListener() {
        @Override
        public void onChange() {
            // Inverse of mVm.modeTopSpeedChecked.get()
            //         is mVm.modeTopSpeedChecked.set((boolean) callbackArg_0)
            boolean callbackArg_0 = mboundView5.isChecked();
            // localize variables for thread safety
            FreshAirSystemControllerViewModel mVm = FragmentFreshAirSystemControllerBindingImpl.this.mVm;
            if (mVm != null) {
                ObservableBoolean modeTopSpeedChecked = mVm.modeTopSpeedChecked;
                if (modeTopSpeedChecked != null) {
                    modeTopSpeedChecked.set(callbackArg_0);
                }
            }
        }
    };
    /**
     * Same write-back for rbAirCleanerModeAuto into vm.modeAutoChecked, local field 12, bit
     * 0x1000.
     */
    private InverseBindingListener rbAirCleanerModeAutoCheckedAttrChanged = new InverseBindingListener() {
        @Override
        public void onChange() {
            // Inverse of mVm.modeAutoChecked.get()
            //         is mVm.modeAutoChecked.set((boolean) callbackArg_0)
            boolean callbackArg_0 = rbAirCleanerModeAuto.isChecked();
            // localize variables for thread safety
            FreshAirSystemControllerViewModel mVm = FragmentFreshAirSystemControllerBindingImpl.this.mVm;
            if (mVm != null) {
                ObservableBoolean modeAutoChecked = mVm.modeAutoChecked;
                if (modeAutoChecked != null) {
                    modeAutoChecked.set(callbackArg_0);
                }
            }
        }
    };

    /**
     * Starts with every bit set. The constructor's invalidateAll then replaces it with just
     * 0x40000. Every update mask in executeBindings includes that bit, so the first pass refreshes
     * all views and attaches the inverse listeners. Every read and write happens under
     * synchronized(this).
     */
    private long mDirtyFlags = -1L;

    /**
     * mapBindings walks the inflated hierarchy and returns a 23-slot array. Each tagged or
     * id-bearing view sits at its slot, and the private constructor unpacks them from there.
     */
    public FragmentFreshAirSystemControllerBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 23, sIncludes, sViewsWithIds));
    }
    private FragmentFreshAirSystemControllerBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // 17 tells the base class how many observable local fields to track, matching ids 0 to 16
        // in onFieldChange. Each cast relies on the layout putting that view type at the listed
        // slot.
        super(bindingComponent, root, 17
            , (android.widget.ImageButton) bindings[8]
            , (android.widget.ImageButton) bindings[9]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[0]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[18]
            , (com.elsadex.airdefender.ui.widget.CircleProgressBar) bindings[7]
            , (android.widget.FrameLayout) bindings[13]
            , (androidx.constraintlayout.widget.Guideline) bindings[20]
            , (androidx.constraintlayout.widget.Guideline) bindings[17]
            , (android.widget.ImageButton) bindings[11]
            , (android.widget.ImageButton) bindings[1]
            , (android.widget.ImageButton) bindings[10]
            , (android.widget.ImageView) bindings[6]
            , (android.widget.LinearLayout) bindings[21]
            , (android.widget.RadioGroup) bindings[19]
            , (android.widget.RadioButton) bindings[2]
            , (android.widget.TextView) bindings[22]
            );
        // Clearing the tags removes the markers mapBindings used to locate these views.
        this.cbFreshLock.setTag(null);
        this.cbFreshWarm.setTag(null);
        this.clFragmentAirCleanerControlDown.setTag(null);
        this.cpbMainDownDeviceWindSpeed.setTag(null);
        this.flFragmentAirCleanerDownFilterState.setTag(null);
        this.ibtnFreshSetting.setTag(null);
        this.ibtnMainDownDevicePowerSwitcher.setTag(null);
        this.imageButton.setTag(null);
        this.ivFragmentCleanerControllerModeAutoSleep.setTag(null);
        // Views without ids have no base-class field, so they are kept here under their slot
        // numbers.
        this.mboundView12 = (android.widget.LinearLayout) bindings[12];
        this.mboundView12.setTag(null);
        this.mboundView14 = (android.widget.ImageView) bindings[14];
        this.mboundView14.setTag(null);
        this.mboundView15 = (android.widget.ImageView) bindings[15];
        this.mboundView15.setTag(null);
        this.mboundView16 = (android.widget.ImageView) bindings[16];
        this.mboundView16.setTag(null);
        this.mboundView3 = (android.widget.RadioButton) bindings[3];
        this.mboundView3.setTag(null);
        this.mboundView4 = (android.widget.RadioButton) bindings[4];
        this.mboundView4.setTag(null);
        this.mboundView5 = (android.widget.RadioButton) bindings[5];
        this.mboundView5.setTag(null);
        this.rbAirCleanerModeAuto.setTag(null);
        // Stores this binding on the root view so it can be found again from that view.
        setRootTag(root);
        // Comes last, after every view field is assigned, because the pass it schedules touches
        // all of them.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Replaces rather than ORs the mask, since bit 18 alone already makes every block
                // in executeBindings run.
                mDirtyFlags = 0x40000L;
        }
        // Schedules executeBindings instead of running it now, so several invalidations in a row
        // lead to one pass.
        requestRebind();
    }

    /**
     * True from construction until the first executeBindings clears the mask, and again whenever a
     * handler, setVm or invalidateAll sets a bit.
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
     * Generic setter for callers that only know the variable id. Id 2 goes to setVm; any other id
     * returns false and changes nothing. A non-null object of another class with id 2 fails the
     * cast with a ClassCastException.
     */
    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        if (2 == variableId) {
            setVm((com.elsadex.airdefender.ui.main.controller.fas.FreshAirSystemControllerViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    /**
     * Accepts null; executeBindings then reads no observables and, by registering null, stops
     * listening to the previous view model's fields. Bit 17 is set even when the same instance is
     * passed again.
     */
    @Override
    public void setVm(@Nullable com.elsadex.airdefender.ui.main.controller.fas.FreshAirSystemControllerViewModel Vm) {
        this.mVm = Vm;
        synchronized(this) {
            mDirtyFlags |= 0x20000L;
        }
        // Reports variable 2, the same id setVariable accepts, to anyone observing this binding.
        notifyPropertyChanged(2);
        super.requestRebind();
    }

    /**
     * Called by the base class when an observable registered through updateRegistration notifies.
     * localFieldId is the slot given to updateRegistration, so these cases must match those calls
     * in executeBindings. A true result means the binding became dirty and the base class requests
     * a rebind; unknown slots return false.
     */
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeVmTrackEnable((androidx.databinding.ObservableBoolean) object, fieldId);
            case 1 :
                return onChangeVmChildLockChecked((androidx.databinding.ObservableBoolean) object, fieldId);
            case 2 :
                // The cast is unchecked, but slot 2 is only ever registered with vm.cycleModeIcon,
                // an ObservableField<Integer>.
                return onChangeVmCycleModeIcon((androidx.databinding.ObservableField<java.lang.Integer>) object, fieldId);
            case 3 :
                return onChangeVmCycleModeVisibility((androidx.databinding.ObservableInt) object, fieldId);
            case 4 :
                return onChangeVmModeSleepChecked((androidx.databinding.ObservableBoolean) object, fieldId);
            case 5 :
                return onChangeVmFilter3Error((androidx.databinding.ObservableBoolean) object, fieldId);
            case 6 :
                return onChangeVmShowFilterError((androidx.databinding.ObservableBoolean) object, fieldId);
            case 7 :
                return onChangeVmPower((androidx.databinding.ObservableBoolean) object, fieldId);
            case 8 :
                return onChangeVmWindPercent((androidx.databinding.ObservableField<java.lang.Integer>) object, fieldId);
            case 9 :
                return onChangeVmModeTopSpeedChecked((androidx.databinding.ObservableBoolean) object, fieldId);
            case 10 :
                return onChangeVmFilter2Error((androidx.databinding.ObservableBoolean) object, fieldId);
            case 11 :
                return onChangeVmShowAutoSleepMark((androidx.databinding.ObservableBoolean) object, fieldId);
            case 12 :
                return onChangeVmModeAutoChecked((androidx.databinding.ObservableBoolean) object, fieldId);
            case 13 :
                return onChangeVmModeManualChecked((androidx.databinding.ObservableBoolean) object, fieldId);
            case 14 :
                return onChangeVmWarmEnable((androidx.databinding.ObservableBoolean) object, fieldId);
            case 15 :
                return onChangeVmOnline((androidx.databinding.ObservableBoolean) object, fieldId);
            case 16 :
                return onChangeVmFilter1Error((androidx.databinding.ObservableBoolean) object, fieldId);
        }
        return false;
    }
    /**
     * Only fieldId 0 counts, the id ObservableBoolean, ObservableInt and ObservableField report on
     * a plain set. Each handler below follows this pattern and differs only in the bit it sets.
     * Slot 0 drives the wind-speed track enable.
     */
    private boolean onChangeVmTrackEnable(androidx.databinding.ObservableBoolean VmTrackEnable, int fieldId) {
        switch (fieldId) {
            case 0: {
                synchronized(this) {
                        mDirtyFlags |= 0x1L;
                }
                return true;
            }
        }
        return false;
    }
    /**
     * Slot 1, bit 0x2: selects the lock or unlock drawable for cbFreshLock.
     */
    private boolean onChangeVmChildLockChecked(androidx.databinding.ObservableBoolean VmChildLockChecked, int fieldId) {
        switch (fieldId) {
            case 0: {
                synchronized(this) {
                        mDirtyFlags |= 0x2L;
                }
                return true;
            }
        }
        return false;
    }
    /**
     * Slot 2, bit 0x4: the image resource of imageButton.
     */
    private boolean onChangeVmCycleModeIcon(androidx.databinding.ObservableField<java.lang.Integer> VmCycleModeIcon, int fieldId) {
        switch (fieldId) {
            case 0: {
                synchronized(this) {
                        mDirtyFlags |= 0x4L;
                }
                return true;
            }
        }
        return false;
    }
    /**
     * Slot 3, bit 0x8: the visibility of imageButton, separate from its icon.
     */
    private boolean onChangeVmCycleModeVisibility(androidx.databinding.ObservableInt VmCycleModeVisibility, int fieldId) {
        switch (fieldId) {
            case 0: {
                synchronized(this) {
                        mDirtyFlags |= 0x8L;
                }
                return true;
            }
        }
        return false;
    }
    /**
     * Slot 4, bit 0x10: the checked state of mboundView3.
     */
    private boolean onChangeVmModeSleepChecked(androidx.databinding.ObservableBoolean VmModeSleepChecked, int fieldId) {
        switch (fieldId) {
            case 0: {
                synchronized(this) {
                        mDirtyFlags |= 0x10L;
                }
                return true;
            }
        }
        return false;
    }
    /**
     * Slot 5, bit 0x20: the visibility of mboundView16.
     */
    private boolean onChangeVmFilter3Error(androidx.databinding.ObservableBoolean VmFilter3Error, int fieldId) {
        switch (fieldId) {
            case 0: {
                synchronized(this) {
                        mDirtyFlags |= 0x20L;
                }
                return true;
            }
        }
        return false;
    }
    /**
     * Slot 6, bit 0x40 is part of the 0x68040 mask, so this change makes executeBindings re-read
     * online first, since online decides whether this flag matters.
     */
    private boolean onChangeVmShowFilterError(androidx.databinding.ObservableBoolean VmShowFilterError, int fieldId) {
        switch (fieldId) {
            case 0: {
                synchronized(this) {
                        mDirtyFlags |= 0x40L;
                }
                return true;
            }
        }
        return false;
    }
    /**
     * Slot 7, bit 0x80: the power icon and the enabled state of the warm, cycle-mode and four mode
     * buttons.
     */
    private boolean onChangeVmPower(androidx.databinding.ObservableBoolean VmPower, int fieldId) {
        switch (fieldId) {
            case 0: {
                synchronized(this) {
                        mDirtyFlags |= 0x80L;
                }
                return true;
            }
        }
        return false;
    }
    /**
     * Slot 8, bit 0x100: the progress of the circular wind-speed bar.
     */
    private boolean onChangeVmWindPercent(androidx.databinding.ObservableField<java.lang.Integer> VmWindPercent, int fieldId) {
        switch (fieldId) {
            case 0: {
                synchronized(this) {
                        mDirtyFlags |= 0x100L;
                }
                return true;
            }
        }
        return false;
    }
    /**
     * Slot 9, bit 0x200: the checked state of mboundView5.
     */
    private boolean onChangeVmModeTopSpeedChecked(androidx.databinding.ObservableBoolean VmModeTopSpeedChecked, int fieldId) {
        switch (fieldId) {
            case 0: {
                synchronized(this) {
                        mDirtyFlags |= 0x200L;
                }
                return true;
            }
        }
        return false;
    }
    /**
     * Slot 10, bit 0x400: the visibility of mboundView15.
     */
    private boolean onChangeVmFilter2Error(androidx.databinding.ObservableBoolean VmFilter2Error, int fieldId) {
        switch (fieldId) {
            case 0: {
                synchronized(this) {
                        mDirtyFlags |= 0x400L;
                }
                return true;
            }
        }
        return false;
    }
    /**
     * Slot 11, bit 0x800: the visibility of the auto/sleep mark image.
     */
    private boolean onChangeVmShowAutoSleepMark(androidx.databinding.ObservableBoolean VmShowAutoSleepMark, int fieldId) {
        switch (fieldId) {
            case 0: {
                synchronized(this) {
                        mDirtyFlags |= 0x800L;
                }
                return true;
            }
        }
        return false;
    }
    /**
     * Slot 12, bit 0x1000: the checked state of rbAirCleanerModeAuto.
     */
    private boolean onChangeVmModeAutoChecked(androidx.databinding.ObservableBoolean VmModeAutoChecked, int fieldId) {
        switch (fieldId) {
            case 0: {
                synchronized(this) {
                        mDirtyFlags |= 0x1000L;
                }
                return true;
            }
        }
        return false;
    }
    /**
     * Slot 13, bit 0x2000: the checked state of mboundView4.
     */
    private boolean onChangeVmModeManualChecked(androidx.databinding.ObservableBoolean VmModeManualChecked, int fieldId) {
        switch (fieldId) {
            case 0: {
                synchronized(this) {
                        mDirtyFlags |= 0x2000L;
                }
                return true;
            }
        }
        return false;
    }
    /**
     * Slot 14, bit 0x4000: selects the warm on or off drawable for cbFreshWarm.
     */
    private boolean onChangeVmWarmEnable(androidx.databinding.ObservableBoolean VmWarmEnable, int fieldId) {
        switch (fieldId) {
            case 0: {
                synchronized(this) {
                        mDirtyFlags |= 0x4000L;
                }
                return true;
            }
        }
        return false;
    }
    /**
     * Slot 15, bit 0x8000: the enabled state of cbFreshLock and, together with slot 6, the
     * filter-state panel.
     */
    private boolean onChangeVmOnline(androidx.databinding.ObservableBoolean VmOnline, int fieldId) {
        switch (fieldId) {
            case 0: {
                synchronized(this) {
                        mDirtyFlags |= 0x8000L;
                }
                return true;
            }
        }
        return false;
    }
    /**
     * Slot 16, bit 0x10000: the visibility of mboundView14.
     */
    private boolean onChangeVmFilter1Error(androidx.databinding.ObservableBoolean VmFilter1Error, int fieldId) {
        switch (fieldId) {
            case 0: {
                synchronized(this) {
                        mDirtyFlags |= 0x10000L;
                }
                return true;
            }
        }
        return false;
    }

    /**
     * The first phase reads each observable whose own bit, or bit 17 or 18, is set, and
     * re-registers its slot; the second phase writes to views. Locals keep their defaults (false,
     * 0, null) when a block is skipped or vm is null. Each view write uses the same mask as its
     * read, so a skipped block never reaches a view, but a null vm does write those defaults, for
     * example null click commands.
     */
    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Taking and clearing the mask in one locked step means a change arriving mid-pass sets a
        // fresh bit and causes another pass instead of being lost.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // Read once so the whole pass works on one view model even if setVm runs at the same time.
        FreshAirSystemControllerViewModel vm = mVm;
        boolean vmTrackEnableGet = false;
        Drawable cbFreshLockDrawable = null;
        int vmCycleModeIconGet = 0;
        int vmCycleModeVisibilityGet = 0;
        boolean vmModeSleepCheckedGet = false;
        int vmFilter3ErrorVisibility = 0;
        boolean vmPowerGet = false;
        Drawable powerSwitcherDrawable = null;
        int vmWindPercentGet = 0;
        boolean vmModeTopSpeedCheckedGet = false;
        int vmFilter2ErrorVisibility = 0;
        int vmShowAutoSleepMarkVisibility = 0;
        boolean vmModeAutoCheckedGet = false;
        boolean vmModeManualCheckedGet = false;
        Drawable cbFreshWarmDrawable = null;
        boolean vmOnlineGet = false;
        int vmFilter1ErrorVisibility = 0;
        int filterStateVisibility = 0;
        BindingCommand vmPowerBtnClickedCommand = null;
        BindingCommand vmOnStopTrackingTouchCommand = null;
        BindingCommand vmModeSleepClickedCommand = null;
        BindingCommand vmWarmClickedCommand = null;
        BindingCommand vmFilterErrorCommand = null;
        BindingCommand vmModeAutoClickedCommand = null;
        BindingCommand<Integer> vmProgressCommand = null;
        BindingCommand vmModeManualClickedCommand = null;
        BindingCommand vmModeTopSpeedClickedCommand = null;
        BindingCommand vmChildLockClickedCommand = null;
        BindingCommand vmOnStartTrackingTouchCommand = null;
        BindingCommand vmCycleModeClickedCommand = null;
        BindingCommand vmSettingClickedCommand = null;

        // 0x7ffff covers bits 0 to 18, every field bit plus the view-model and full-invalidate
        // bits; the markers added below lie above it.
        if ((dirtyFlags & 0x7ffffL) != 0) {
            if ((dirtyFlags & 0x60001L) != 0) {
                ObservableBoolean vmTrackEnable = null;
                if (vm != null) {
                    // read vm.trackEnable
                    vmTrackEnable = vm.trackEnable;
                }
                // Registering on each pass moves the listener onto the current view model's field;
                // registering null, when vm is null, drops the listener for that slot.
                updateRegistration(0, vmTrackEnable);
                if (vmTrackEnable != null) {
                    // read vm.trackEnable.get()
                    vmTrackEnableGet = vmTrackEnable.get();
                }
            }
            // No observable tracks the commands, so they are re-read only on a new view model or a
            // full invalidate.
            if ((dirtyFlags & 0x60000L) != 0 && vm != null) {
                vmPowerBtnClickedCommand = vm.powerBtnClickedCommand;
                vmOnStopTrackingTouchCommand = vm.onStopTrackingTouchCommand;
                vmModeSleepClickedCommand = vm.modeSleepClickedCommand;
                vmWarmClickedCommand = vm.warmClickedCommand;
                vmFilterErrorCommand = vm.filterErrorCommand;
                vmModeAutoClickedCommand = vm.modeAutoClickedCommand;
                vmProgressCommand = vm.progressCommand;
                vmModeManualClickedCommand = vm.modeManualClickedCommand;
                vmModeTopSpeedClickedCommand = vm.modeTopSpeedClickedCommand;
                vmChildLockClickedCommand = vm.childLockClickedCommand;
                vmOnStartTrackingTouchCommand = vm.onStartTrackingTouchCommand;
                vmCycleModeClickedCommand = vm.cycleModeClickedCommand;
                vmSettingClickedCommand = vm.settingClickedCommand;
            }
            if ((dirtyFlags & 0x60002L) != 0) {
                ObservableBoolean vmChildLockChecked = null;
                if (vm != null) {
                    // read vm.childLockChecked
                    vmChildLockChecked = vm.childLockChecked;
                }
                updateRegistration(1, vmChildLockChecked);
                boolean vmChildLockCheckedGet = false;
                if (vmChildLockChecked != null) {
                    // read vm.childLockChecked.get()
                    vmChildLockCheckedGet = vmChildLockChecked.get();
                }
                // Marks which branch was taken in the local copy only; nothing later in this pass
                // tests 0x1000000 or 0x800000.
                dirtyFlags |= ((vmChildLockCheckedGet) ? (0x1000000L) : (0x800000L));
                // read (vmChildLockChecked) ? (@drawable/ic_lock_on) : (@drawable/ic_lock_off)
                cbFreshLockDrawable = AppCompatResources.getDrawable(cbFreshLock.getContext(),
                        vmChildLockCheckedGet ? R.drawable.ic_lock_on : R.drawable.ic_lock_off);
            }
            if ((dirtyFlags & 0x60004L) != 0) {
                ObservableField<Integer> vmCycleModeIcon = null;
                if (vm != null) {
                    vmCycleModeIcon = vm.cycleModeIcon;
                }
                updateRegistration(2, vmCycleModeIcon);
                // safeUnbox turns a null Integer, or a missing field, into 0; that 0 is what
                // setImageResource receives further down.
                vmCycleModeIconGet = ViewDataBinding.safeUnbox(vmCycleModeIcon != null ? vmCycleModeIcon.get() : null);
            }
            if ((dirtyFlags & 0x60008L) != 0) {
                ObservableInt vmCycleModeVisibility = null;
                if (vm != null) {
                    vmCycleModeVisibility = vm.cycleModeVisibility;
                }
                // The value goes straight to setVisibility, so it must hold View.VISIBLE,
                // INVISIBLE or GONE.
                updateRegistration(3, vmCycleModeVisibility);
                if (vmCycleModeVisibility != null) {
                    vmCycleModeVisibilityGet = vmCycleModeVisibility.get();
                }
            }
            if ((dirtyFlags & 0x60010L) != 0) {
                ObservableBoolean vmModeSleepChecked = null;
                if (vm != null) {
                    vmModeSleepChecked = vm.modeSleepChecked;
                }
                updateRegistration(4, vmModeSleepChecked);
                if (vmModeSleepChecked != null) {
                    vmModeSleepCheckedGet = vmModeSleepChecked.get();
                }
            }
            if ((dirtyFlags & 0x60020L) != 0) {
                ObservableBoolean vmFilter3Error = null;
                if (vm != null) {
                    vmFilter3Error = vm.filter3Error;
                }
                updateRegistration(5, vmFilter3Error);
                boolean vmFilter3ErrorGet = false;
                if (vmFilter3Error != null) {
                    vmFilter3ErrorGet = vmFilter3Error.get();
                }
                // Example: filter3Error true gives View.VISIBLE for mboundView16, while false
                // gives View.GONE, so the icon takes no space.
                dirtyFlags |= ((vmFilter3ErrorGet) ? (0x40000000L) : (0x20000000L));
                vmFilter3ErrorVisibility = vmFilter3ErrorGet ? View.VISIBLE : View.GONE;
            }
            if ((dirtyFlags & 0x60080L) != 0) {
                ObservableBoolean vmPower = null;
                if (vm != null) {
                    vmPower = vm.power;
                }
                updateRegistration(7, vmPower);
                if (vmPower != null) {
                    vmPowerGet = vmPower.get();
                }
                dirtyFlags |= ((vmPowerGet) ? (0x100000L) : (0x80000L));
                // The power state picks the switcher icon here and, further down, the enabled
                // state of several buttons.
                powerSwitcherDrawable = AppCompatResources.getDrawable(ibtnMainDownDevicePowerSwitcher.getContext(),
                        vmPowerGet ? R.drawable.btn_power_on : R.drawable.btn_power_off);
            }
            if ((dirtyFlags & 0x60100L) != 0) {
                ObservableField<Integer> vmWindPercent = null;
                if (vm != null) {
                    vmWindPercent = vm.windPercent;
                }
                updateRegistration(8, vmWindPercent);
                // A null windPercent becomes progress 0.
                vmWindPercentGet = ViewDataBinding.safeUnbox(vmWindPercent != null ? vmWindPercent.get() : null);
            }
            if ((dirtyFlags & 0x60200L) != 0) {
                ObservableBoolean vmModeTopSpeedChecked = null;
                if (vm != null) {
                    vmModeTopSpeedChecked = vm.modeTopSpeedChecked;
                }
                updateRegistration(9, vmModeTopSpeedChecked);
                if (vmModeTopSpeedChecked != null) {
                    vmModeTopSpeedCheckedGet = vmModeTopSpeedChecked.get();
                }
            }
            if ((dirtyFlags & 0x60400L) != 0) {
                ObservableBoolean vmFilter2Error = null;
                if (vm != null) {
                    vmFilter2Error = vm.filter2Error;
                }
                updateRegistration(10, vmFilter2Error);
                boolean vmFilter2ErrorGet = false;
                if (vmFilter2Error != null) {
                    vmFilter2ErrorGet = vmFilter2Error.get();
                }
                dirtyFlags |= ((vmFilter2ErrorGet) ? (0x4000000L) : (0x2000000L));
                vmFilter2ErrorVisibility = vmFilter2ErrorGet ? View.VISIBLE : View.GONE;
            }
            if ((dirtyFlags & 0x60800L) != 0) {
                ObservableBoolean vmShowAutoSleepMark = null;
                if (vm != null) {
                    vmShowAutoSleepMark = vm.showAutoSleepMark;
                }
                updateRegistration(11, vmShowAutoSleepMark);
                boolean vmShowAutoSleepMarkGet = false;
                if (vmShowAutoSleepMark != null) {
                    vmShowAutoSleepMarkGet = vmShowAutoSleepMark.get();
                }
                dirtyFlags |= ((vmShowAutoSleepMarkGet) ? (0x10000000L) : (0x8000000L));
                vmShowAutoSleepMarkVisibility = vmShowAutoSleepMarkGet ? View.VISIBLE : View.GONE;
            }
            if ((dirtyFlags & 0x61000L) != 0) {
                ObservableBoolean vmModeAutoChecked = null;
                if (vm != null) {
                    vmModeAutoChecked = vm.modeAutoChecked;
                }
                updateRegistration(12, vmModeAutoChecked);
                if (vmModeAutoChecked != null) {
                    vmModeAutoCheckedGet = vmModeAutoChecked.get();
                }
            }
            if ((dirtyFlags & 0x62000L) != 0) {
                ObservableBoolean vmModeManualChecked = null;
                if (vm != null) {
                    vmModeManualChecked = vm.modeManualChecked;
                }
                updateRegistration(13, vmModeManualChecked);
                if (vmModeManualChecked != null) {
                    vmModeManualCheckedGet = vmModeManualChecked.get();
                }
            }
            if ((dirtyFlags & 0x64000L) != 0) {
                ObservableBoolean vmWarmEnable = null;
                if (vm != null) {
                    vmWarmEnable = vm.warmEnable;
                }
                updateRegistration(14, vmWarmEnable);
                boolean vmWarmEnableGet = false;
                if (vmWarmEnable != null) {
                    vmWarmEnableGet = vmWarmEnable.get();
                }
                dirtyFlags |= ((vmWarmEnableGet) ? (0x1000000000L) : (0x800000000L));
                // As with the other drawables, AppCompatResources resolves the image against the
                // target view's own context.
                cbFreshWarmDrawable = AppCompatResources.getDrawable(cbFreshWarm.getContext(),
                        vmWarmEnableGet ? R.drawable.warm_on : R.drawable.warm_off);
            }
            // This mask also holds 0x40, so a change to showFilterError forces online to be
            // re-read; online is what decides whether showFilterError is read at all.
            if ((dirtyFlags & 0x68040L) != 0) {
                ObservableBoolean vmOnline = null;
                if (vm != null) {
                    vmOnline = vm.online;
                }
                updateRegistration(15, vmOnline);
                if (vmOnline != null) {
                    vmOnlineGet = vmOnline.get();
                }
                // Unlike the other branch markers, bit 32 (0x100000000), set when online is true,
                // is tested right after this block.
                dirtyFlags |= ((vmOnlineGet) ? (0x100000000L) : (0x80000000L));
            }
            // 0x70000 is bit 16 plus the view-model and full-invalidate bits.
            if ((dirtyFlags & 0x70000L) != 0) {
                ObservableBoolean vmFilter1Error = null;
                if (vm != null) {
                    vmFilter1Error = vm.filter1Error;
                }
                updateRegistration(16, vmFilter1Error);
                boolean vmFilter1ErrorGet = false;
                if (vmFilter1Error != null) {
                    vmFilter1ErrorGet = vmFilter1Error.get();
                }
                dirtyFlags |= ((vmFilter1ErrorGet) ? (0x400000L) : (0x200000L));
                vmFilter1ErrorVisibility = vmFilter1ErrorGet ? View.VISIBLE : View.GONE;
            }
        }
        // vm.showFilterError is only read while the device is online
        if ((dirtyFlags & 0x100000000L) != 0) {
            // Trace: online true and showFilterError false gives GONE, online true and true gives
            // VISIBLE. When online is false this block is skipped, slot 6 is not re-registered
            // this pass, and the value comes from the offline rule below.
            ObservableBoolean vmShowFilterError = null;
            if (vm != null) {
                vmShowFilterError = vm.showFilterError;
            }
            updateRegistration(6, vmShowFilterError);
            boolean vmShowFilterErrorGet = false;
            if (vmShowFilterError != null) {
                vmShowFilterErrorGet = vmShowFilterError.get();
            }
            dirtyFlags |= ((vmShowFilterErrorGet) ? (0x400000000L) : (0x200000000L));
            filterStateVisibility = vmShowFilterErrorGet ? View.VISIBLE : View.GONE;
        }
        // Same mask as the online block, so vmOnlineGet is current whenever this is nonzero.
        long filterStateDirty = dirtyFlags & 0x68040L;
        if (filterStateDirty != 0) {
            // Offline hides the filter-state panel whatever showFilterError holds; for example
            // online false with showFilterError true still gives GONE.
            if (!vmOnlineGet) {
                filterStateVisibility = View.GONE;
            }
        } else {
            filterStateVisibility = 0;
        }

        // The lock button follows online, not power. Mask 0x68000 is inside the online block's
        // mask, so vmOnlineGet is fresh here.
        if ((dirtyFlags & 0x68000L) != 0) {
            cbFreshLock.setEnabled(vmOnlineGet);
        }
        if ((dirtyFlags & 0x60002L) != 0) {
            ImageViewBindingAdapter.setImageDrawable(cbFreshLock, cbFreshLockDrawable);
        }
        // Click commands and the wind-speed progress callbacks are rebound only when the view
        // model changes or on a full invalidate. The third argument of onClickCommand is true only
        // for the power switcher.
        if ((dirtyFlags & 0x60000L) != 0) {
            ViewAdapter.onClickCommand(cbFreshLock, vmChildLockClickedCommand, false);
            ViewAdapter.onClickCommand(cbFreshWarm, vmWarmClickedCommand, false);
            com.elsadex.airdefender.binding.circleprogressbar.ViewAdapter.setOnProgressChangedListener(cpbMainDownDeviceWindSpeed,
                    vmProgressCommand, vmOnStartTrackingTouchCommand, vmOnStopTrackingTouchCommand);
            ViewAdapter.onClickCommand(ibtnFreshSetting, vmSettingClickedCommand, false);
            ViewAdapter.onClickCommand(ibtnMainDownDevicePowerSwitcher, vmPowerBtnClickedCommand, true);
            ViewAdapter.onClickCommand(imageButton, vmCycleModeClickedCommand, false);
            ViewAdapter.onClickCommand(mboundView12, vmFilterErrorCommand, false);
            ViewAdapter.onClickCommand(mboundView3, vmModeSleepClickedCommand, false);
            ViewAdapter.onClickCommand(mboundView4, vmModeManualClickedCommand, false);
            ViewAdapter.onClickCommand(mboundView5, vmModeTopSpeedClickedCommand, false);
            ViewAdapter.onClickCommand(rbAirCleanerModeAuto, vmModeAutoClickedCommand, false);
        }
        // Power off disables the warm toggle, the cycle-mode button and all four mode radio
        // buttons, and swaps the power icon; the lock and settings buttons are not touched here.
        if ((dirtyFlags & 0x60080L) != 0) {
            cbFreshWarm.setEnabled(vmPowerGet);
            ImageViewBindingAdapter.setImageDrawable(ibtnMainDownDevicePowerSwitcher, powerSwitcherDrawable);
            imageButton.setEnabled(vmPowerGet);
            mboundView3.setEnabled(vmPowerGet);
            mboundView4.setEnabled(vmPowerGet);
            mboundView5.setEnabled(vmPowerGet);
            rbAirCleanerModeAuto.setEnabled(vmPowerGet);
        }
        if ((dirtyFlags & 0x64000L) != 0) {
            ImageViewBindingAdapter.setImageDrawable(cbFreshWarm, cbFreshWarmDrawable);
        }
        if ((dirtyFlags & 0x60100L) != 0) {
            // vmWindPercentGet is 0 whenever windPercent or its value is null.
            com.elsadex.airdefender.binding.circleprogressbar.ViewAdapter.setProgress(cpbMainDownDeviceWindSpeed,
                    vmWindPercentGet);
        }
        // Bit 0 alone, or a new view model, refreshes whether the wind-speed track is enabled.
        if ((dirtyFlags & 0x60001L) != 0) {
            com.elsadex.airdefender.binding.circleprogressbar.ViewAdapter.setTrackEnable(cpbMainDownDeviceWindSpeed,
                    vmTrackEnableGet);
        }
        // Reuses filterStateDirty, so the panel changes only when the online, showFilterError,
        // view-model or full-invalidate bits were set.
        if (filterStateDirty != 0) {
            flFragmentAirCleanerDownFilterState.setVisibility(filterStateVisibility);
        }
        if ((dirtyFlags & 0x60008L) != 0) {
            // Visibility and icon sit in separate slots and update independently of each other.
            imageButton.setVisibility(vmCycleModeVisibilityGet);
        }
        if ((dirtyFlags & 0x60004L) != 0) {
            imageButton.setImageResource(vmCycleModeIconGet);
        }
        if ((dirtyFlags & 0x60800L) != 0) {
            ivFragmentCleanerControllerModeAutoSleep.setVisibility(vmShowAutoSleepMarkVisibility);
        }
        if ((dirtyFlags & 0x70000L) != 0) {
            mboundView14.setVisibility(vmFilter1ErrorVisibility);
        }
        if ((dirtyFlags & 0x60400L) != 0) {
            mboundView15.setVisibility(vmFilter2ErrorVisibility);
        }
        if ((dirtyFlags & 0x60020L) != 0) {
            mboundView16.setVisibility(vmFilter3ErrorVisibility);
        }
        if ((dirtyFlags & 0x60010L) != 0) {
            // setChecked writes only when the button's state differs, which keeps the inverse
            // listener from echoing an unchanged value back.
            CompoundButtonBindingAdapter.setChecked(mboundView3, vmModeSleepCheckedGet);
        }
        // Attached only on a full invalidate, which in practice means from the constructor. A new
        // view model does not need them reattached, because they read mVm when they fire.
        if ((dirtyFlags & 0x40000L) != 0) {
            CompoundButtonBindingAdapter.setListeners(mboundView3, null, modeSleepCheckedAttrChanged);
            CompoundButtonBindingAdapter.setListeners(mboundView4, null, modeManualCheckedAttrChanged);
            CompoundButtonBindingAdapter.setListeners(mboundView5, null, modeTopSpeedCheckedAttrChanged);
            CompoundButtonBindingAdapter.setListeners(rbAirCleanerModeAuto, null,
                    rbAirCleanerModeAutoCheckedAttrChanged);
        }
        if ((dirtyFlags & 0x62000L) != 0) {
            CompoundButtonBindingAdapter.setChecked(mboundView4, vmModeManualCheckedGet);
        }
        if ((dirtyFlags & 0x60200L) != 0) {
            CompoundButtonBindingAdapter.setChecked(mboundView5, vmModeTopSpeedCheckedGet);
        }
        if ((dirtyFlags & 0x61000L) != 0) {
            CompoundButtonBindingAdapter.setChecked(rbAirCleanerModeAuto, vmModeAutoCheckedGet);
        }
    }
}

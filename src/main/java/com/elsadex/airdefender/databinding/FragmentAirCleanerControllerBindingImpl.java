/*
 * Binds the air cleaner controller screen to the AirCleanerControllerViewModel held in mVm,
 * keeping sixteen observable view-model fields in step with the layout's views. Each observable is
 * registered in a numbered slot. When one changes, onFieldChange turns the slot into a bit in
 * mDirtyFlags and a rebind is requested. executeBindings then reads the pending bits, re-reads
 * only the affected values and pushes them to the views, while setVm or invalidateAll mark every
 * value dirty. The four mode radio buttons also write back: their inverse listeners copy each
 * checked state into the matching view-model boolean, which then flows through the same dirty-bit
 * path.
 */
package com.elsadex.airdefender.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.InverseBindingListener;
import androidx.databinding.ViewDataBinding;

import com.elsadex.airdefender.R;

public class FragmentAirCleanerControllerBindingImpl extends FragmentAirCleanerControllerBinding  {

    /**
     * No included layouts exist here, so mapBindings is handed null for them.
     */
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    /**
     * Maps six view ids to fixed indices 16 to 21 in the array that mapBindings fills. The private
     * constructor casts those indices to the two guidelines, the mode container, the radio group,
     * the error row and the error description passed to the superclass.
     */
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.guideline_v_25, 16);
        sViewsWithIds.put(R.id.cl_fragment_air_controller_mode, 17);
        sViewsWithIds.put(R.id.radioGroup, 18);
        sViewsWithIds.put(R.id.guideline_bottom_64dp, 19);
        sViewsWithIds.put(R.id.ll_fragment_air_cleaner_down_error, 20);
        sViewsWithIds.put(R.id.tv_filter_error_des, 21);
    }
    // views
    @NonNull
    private final android.widget.LinearLayout llFilterError;
    /**
     * The three filter icons are each shown or hidden from their own filterNError flag in
     * executeBindings: slot 14 for the first, 7 for the second, 15 for the third.
     */
    @NonNull
    private final android.widget.ImageView ivFilter1Error;
    @NonNull
    private final android.widget.ImageView ivFilter2Error;
    @NonNull
    private final android.widget.ImageView ivFilter3Error;
    /**
     * The sleep, manual and top-speed buttons are held here, while the auto button is the
     * superclass field rbAirCleanerModeAuto. All four are enabled only while vm.power is true.
     */
    @NonNull
    private final android.widget.RadioButton rbModeSleep;
    @NonNull
    private final android.widget.RadioButton rbModeManual;
    @NonNull
    private final android.widget.RadioButton rbModeTopSpeed;
    // Inverse Binding Event Handlers
    private InverseBindingListener rbModeSleepCheckedAttrChanged = new InverseBindingListener() {
        // Runs when the sleep button's checked state changes, as hooked up by setListeners in
        // executeBindings.
        @Override
        public void onChange() {
            // Inverse of vm.modeSleepChecked.get()
            boolean modeSleepCheckedChecked = rbModeSleep.isChecked();
            // mVm is read once into a local, so the null check and the write below refer to the
            // same view model even if setVm runs in between.
            com.elsadex.airdefender.ui.main.controller.cleaner.AirCleanerControllerViewModel vm = mVm;
            // With no view model, or a null modeSleepChecked field, the user's choice is dropped
            // and nothing is stored.
            if (vm != null) {
                androidx.databinding.ObservableBoolean vmModeSleepChecked = vm.modeSleepChecked;
                if (vmModeSleepChecked != null) {
                    // ObservableBoolean only notifies when the value actually changes. A real
                    // change reaches onFieldChange through slot 10, sets bit 0x400 and leads to
                    // setChecked on this same button in the next pass.
                    vmModeSleepChecked.set(modeSleepCheckedChecked);
                }
            }
        }
    };
    /**
     * Same write-back as the sleep listener, for the manual button and vm.modeManualChecked, which
     * is watched in slot 11 with bit 0x800.
     */
    private InverseBindingListener rbModeManualCheckedAttrChanged = new InverseBindingListener() {
        @Override
        public void onChange() {
            // Inverse of vm.modeManualChecked.get()
            boolean modeManualCheckedChecked = rbModeManual.isChecked();
            com.elsadex.airdefender.ui.main.controller.cleaner.AirCleanerControllerViewModel vm = mVm;
            if (vm != null) {
                androidx.databinding.ObservableBoolean vmModeManualChecked = vm.modeManualChecked;
                if (vmModeManualChecked != null) {
                    vmModeManualChecked.set(modeManualCheckedChecked);
                }
            }
        }
    };
    /**
     * Same write-back for the top-speed button and vm.modeTopSpeedChecked, which is watched in
     * slot 6 with bit 0x40.
     */
    private InverseBindingListener rbModeTopSpeedCheckedAttrChanged = new InverseBindingListener() {
        @Override
        public void onChange() {
            // Inverse of vm.modeTopSpeedChecked.get()
            boolean modeTopSpeedCheckedChecked = rbModeTopSpeed.isChecked();
            com.elsadex.airdefender.ui.main.controller.cleaner.AirCleanerControllerViewModel vm = mVm;
            if (vm != null) {
                androidx.databinding.ObservableBoolean vmModeTopSpeedChecked = vm.modeTopSpeedChecked;
                if (vmModeTopSpeedChecked != null) {
                    vmModeTopSpeedChecked.set(modeTopSpeedCheckedChecked);
                }
            }
        }
    };
    /**
     * Same write-back for the auto button and vm.modeAutoChecked, which is watched in slot 9 with
     * bit 0x200. The button itself is a superclass field.
     */
    private InverseBindingListener rbAirCleanerModeAutoCheckedAttrChanged = new InverseBindingListener() {
        @Override
        public void onChange() {
            // Inverse of vm.modeAutoChecked.get()
            boolean modeAutoCheckedChecked = rbAirCleanerModeAuto.isChecked();
            com.elsadex.airdefender.ui.main.controller.cleaner.AirCleanerControllerViewModel vm = mVm;
            if (vm != null) {
                androidx.databinding.ObservableBoolean vmModeAutoChecked = vm.modeAutoChecked;
                if (vmModeAutoChecked != null) {
                    vmModeAutoChecked.set(modeAutoCheckedChecked);
                }
            }
        }
    };
    /**
     * Bits 0x1 to 0x8000 are the sixteen observable slots (bit = 1 << slot), 0x10000 means the
     * view model was replaced and 0x20000 means a full invalidate. Starting at -1 makes
     * hasPendingBindings true until the constructor's invalidateAll sets the field to exactly
     * 0x20000. Every access is under synchronized(this).
     */
    private long mDirtyFlags = -1L;

    /**
     * mapBindings walks the root view and fills an array of 22 views, indices 0 to 21, which the
     * private constructor then casts to typed fields.
     */
    public FragmentAirCleanerControllerBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 22, sIncludes, sViewsWithIds));
    }
    private FragmentAirCleanerControllerBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // 16 is the number of observable slots, matching cases 0 to 15 in onFieldChange. The
        // following casts hand the superclass its views in its own parameter order.
        super(bindingComponent, root, 16
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[0]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[17]
            , (com.elsadex.airdefender.ui.widget.CircleProgressBar) bindings[7]
            , (android.widget.FrameLayout) bindings[12]
            , (androidx.constraintlayout.widget.Guideline) bindings[19]
            , (androidx.constraintlayout.widget.Guideline) bindings[16]
            , (android.widget.ImageButton) bindings[10]
            , (android.widget.ImageButton) bindings[1]
            , (android.widget.ImageView) bindings[6]
            , (android.widget.LinearLayout) bindings[20]
            , (android.widget.RadioGroup) bindings[18]
            , (android.widget.RadioButton) bindings[2]
            , (android.widget.TextView) bindings[8]
            , (android.widget.TextView) bindings[9]
            , (android.widget.TextView) bindings[21]
            );
        // Clears the lookup tag each bound view carried once it has been captured into a field.
        this.clFragmentAirCleanerControlDown.setTag(null);
        this.cpbMainDownDeviceWindSpeed.setTag(null);
        this.flFragmentAirCleanerDownFilterState.setTag(null);
        this.ibtnFragmentAirCleanerDownLock.setTag(null);
        this.ibtnMainDownDevicePowerSwitcher.setTag(null);
        this.ivFragmentCleanerControllerModeAutoSleep.setTag(null);
        // Indices 11, 13, 14, 15, 3, 4 and 5 are kept in this class rather than the superclass,
        // and each gets its tag cleared right after being stored.
        this.llFilterError = (android.widget.LinearLayout) bindings[11];
        this.llFilterError.setTag(null);
        this.ivFilter1Error = (android.widget.ImageView) bindings[13];
        this.ivFilter1Error.setTag(null);
        this.ivFilter2Error = (android.widget.ImageView) bindings[14];
        this.ivFilter2Error.setTag(null);
        this.ivFilter3Error = (android.widget.ImageView) bindings[15];
        this.ivFilter3Error.setTag(null);
        this.rbModeSleep = (android.widget.RadioButton) bindings[3];
        this.rbModeSleep.setTag(null);
        this.rbModeManual = (android.widget.RadioButton) bindings[4];
        this.rbModeManual.setTag(null);
        this.rbModeTopSpeed = (android.widget.RadioButton) bindings[5];
        this.rbModeTopSpeed.setTag(null);
        this.rbAirCleanerModeAuto.setTag(null);
        this.tvAirCleanerDownHumidity.setTag(null);
        this.tvAirCleanerDownTemperature.setTag(null);
        // Attaches this binding to the root view so later lookups of the root's binding find this
        // object.
        setRootTag(root);
        // Schedules the first full pass even if setVm is never called. With mVm null every value
        // falls to its default: power false gives the off drawable and four disabled mode buttons,
        // and each error visibility becomes 0x8 (GONE).
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Plain assignment replaces any pending bits. Nothing is lost, because every
                // update in executeBindings tests a mask that contains 0x20000 or a branch bit
                // derived from such a mask.
                mDirtyFlags = 0x20000L;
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

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // 2 is the view model's variable id, the same id setVm passes to notifyPropertyChanged.
        // Any other id returns false and leaves the binding unchanged.
        if (2 == variableId) {
            // A variable that is not an AirCleanerControllerViewModel fails this cast with a
            // ClassCastException.
            setVm((com.elsadex.airdefender.ui.main.controller.cleaner.AirCleanerControllerViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setVm(@Nullable com.elsadex.airdefender.ui.main.controller.cleaner.AirCleanerControllerViewModel Vm) {
        // mVm is assigned outside the lock. Bit 0x10000 falls inside the 0x30000 part of every
        // slot mask, so the next pass re-reads every field from the new view model and moves all
        // sixteen registrations to its observables.
        this.mVm = Vm;
        synchronized(this) {
            mDirtyFlags |= 0x10000L;
        }
        // Notifies listeners of this binding that its view-model property, id 2, has changed.
        notifyPropertyChanged(2);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // The local field id is the slot number used in updateRegistration, so each cast matches
        // the type registered there. An unknown slot returns false, and no rebind is requested for
        // it.
        switch (localFieldId) {
            case 0 :
                return onChangeVmTrackEnable((androidx.databinding.ObservableBoolean) object, fieldId);
            case 1 :
                return onChangeVmChildLockChecked((androidx.databinding.ObservableBoolean) object, fieldId);
            case 2 :
                return onChangeVmShowFilterError((androidx.databinding.ObservableBoolean) object, fieldId);
            case 3 :
                return onChangeVmPower((androidx.databinding.ObservableBoolean) object, fieldId);
            case 4 :
                return onChangeVmRoomTem((androidx.databinding.ObservableField<java.lang.String>) object, fieldId);
            case 5 :
                return onChangeVmWindPercent((androidx.databinding.ObservableField<java.lang.Integer>) object, fieldId);
            case 6 :
                return onChangeVmModeTopSpeedChecked((androidx.databinding.ObservableBoolean) object, fieldId);
            case 7 :
                return onChangeVmFilter2Error((androidx.databinding.ObservableBoolean) object, fieldId);
            case 8 :
                return onChangeVmShowAutoSleepMark((androidx.databinding.ObservableBoolean) object, fieldId);
            case 9 :
                return onChangeVmModeAutoChecked((androidx.databinding.ObservableBoolean) object, fieldId);
            case 10 :
                return onChangeVmModeSleepChecked((androidx.databinding.ObservableBoolean) object, fieldId);
            case 11 :
                return onChangeVmModeManualChecked((androidx.databinding.ObservableBoolean) object, fieldId);
            case 12 :
                return onChangeVmRoomHum((androidx.databinding.ObservableField<java.lang.String>) object, fieldId);
            case 13 :
                return onChangeVmOnline((androidx.databinding.ObservableBoolean) object, fieldId);
            case 14 :
                return onChangeVmFilter1Error((androidx.databinding.ObservableBoolean) object, fieldId);
            case 15 :
                return onChangeVmFilter3Error((androidx.databinding.ObservableBoolean) object, fieldId);
        }
        return false;
    }
    /**
     * fieldId 0 is the whole-value change an ObservableBoolean or ObservableField reports from
     * set. Any other property id is ignored and returns false, so no rebind follows. Slot 0 maps
     * to bit 0x1.
     */
    private boolean onChangeVmTrackEnable(androidx.databinding.ObservableBoolean VmTrackEnable, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    /**
     * Slot 1, bit 0x2: selects the lock drawable.
     */
    private boolean onChangeVmChildLockChecked(androidx.databinding.ObservableBoolean VmChildLockChecked, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    /**
     * Slot 2, bit 0x4. This bit is part of the online mask 0x32004, so a change here re-runs the
     * online block that decides whether showFilterError is read at all.
     */
    private boolean onChangeVmShowFilterError(androidx.databinding.ObservableBoolean VmShowFilterError, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }
    /**
     * Slot 3, bit 0x8: drives the power drawable and the enabled state of all four mode buttons.
     */
    private boolean onChangeVmPower(androidx.databinding.ObservableBoolean VmPower, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }
    /**
     * Slot 4, bit 0x10: the temperature text.
     */
    private boolean onChangeVmRoomTem(androidx.databinding.ObservableField<java.lang.String> VmRoomTem, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x10L;
            }
            return true;
        }
        return false;
    }
    /**
     * Slot 5, bit 0x20: the wind-speed progress value.
     */
    private boolean onChangeVmWindPercent(androidx.databinding.ObservableField<java.lang.Integer> VmWindPercent, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x20L;
            }
            return true;
        }
        return false;
    }
    /**
     * Slot 6, bit 0x40: the top-speed button's checked state.
     */
    private boolean onChangeVmModeTopSpeedChecked(androidx.databinding.ObservableBoolean VmModeTopSpeedChecked, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x40L;
            }
            return true;
        }
        return false;
    }
    /**
     * Slot 7, bit 0x80: the second filter icon's visibility.
     */
    private boolean onChangeVmFilter2Error(androidx.databinding.ObservableBoolean VmFilter2Error, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x80L;
            }
            return true;
        }
        return false;
    }
    /**
     * Slot 8, bit 0x100: the auto/sleep mark's visibility.
     */
    private boolean onChangeVmShowAutoSleepMark(androidx.databinding.ObservableBoolean VmShowAutoSleepMark, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x100L;
            }
            return true;
        }
        return false;
    }
    /**
     * Slot 9, bit 0x200: the auto button's checked state.
     */
    private boolean onChangeVmModeAutoChecked(androidx.databinding.ObservableBoolean VmModeAutoChecked, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x200L;
            }
            return true;
        }
        return false;
    }
    /**
     * Slot 10, bit 0x400: the sleep button's checked state.
     */
    private boolean onChangeVmModeSleepChecked(androidx.databinding.ObservableBoolean VmModeSleepChecked, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x400L;
            }
            return true;
        }
        return false;
    }
    /**
     * Slot 11, bit 0x800: the manual button's checked state.
     */
    private boolean onChangeVmModeManualChecked(androidx.databinding.ObservableBoolean VmModeManualChecked, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x800L;
            }
            return true;
        }
        return false;
    }
    /**
     * Slot 12, bit 0x1000: the humidity text.
     */
    private boolean onChangeVmRoomHum(androidx.databinding.ObservableField<java.lang.String> VmRoomHum, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1000L;
            }
            return true;
        }
        return false;
    }
    /**
     * Slot 13, bit 0x2000: gates the filter-state frame and, through mask 0x32000, the lock
     * button's enabled state.
     */
    private boolean onChangeVmOnline(androidx.databinding.ObservableBoolean VmOnline, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x2000L;
            }
            return true;
        }
        return false;
    }
    /**
     * Slot 14, bit 0x4000: the first filter icon's visibility.
     */
    private boolean onChangeVmFilter1Error(androidx.databinding.ObservableBoolean VmFilter1Error, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x4000L;
            }
            return true;
        }
        return false;
    }
    /**
     * Slot 15, bit 0x8000: the third filter icon's visibility.
     */
    private boolean onChangeVmFilter3Error(androidx.databinding.ObservableBoolean VmFilter3Error, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x8000L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        // The flags are copied and cleared in one locked step. Changes that arrive while this pass
        // runs land in the fresh mDirtyFlags and schedule another pass instead of being wiped.
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // The view model is read once, so every block in this pass works against the same object.
        com.elsadex.airdefender.ui.main.controller.cleaner.AirCleanerControllerViewModel vm = mVm;
        // These defaults (false, 0, null) are what the views receive for any value whose view
        // model or observable is null.
        boolean vmTrackEnableGet = false;
        me.goldze.mvvmhabit.binding.command.BindingCommand vmPowerBtnClickedCommand = null;
        me.goldze.mvvmhabit.binding.command.BindingCommand vmOnStopTrackingTouchCommand = null;
        boolean vmChildLockCheckedGet = false;
        me.goldze.mvvmhabit.binding.command.BindingCommand vmModeSleepClickedCommand = null;
        android.graphics.drawable.Drawable vmChildLockCheckedGetBooleanVmBtnLockOnVmBtnLockOff = null;
        me.goldze.mvvmhabit.binding.command.BindingCommand vmFilterErrorCommand = null;
        me.goldze.mvvmhabit.binding.command.BindingCommand vmChildLockClickedCommand = null;
        me.goldze.mvvmhabit.binding.command.BindingCommand vmOnStartTrackingTouchCommand = null;
        java.lang.String vmRoomTemGet = null;
        boolean vmPowerGet = false;
        int vmWindPercentGet = 0;
        boolean vmModeTopSpeedCheckedGet = false;
        me.goldze.mvvmhabit.binding.command.BindingCommand vmModeAutoClickedCommand = null;
        android.graphics.drawable.Drawable vmPowerGetBooleanVmBtnPowerOnVmBtnPowerOff = null;
        boolean vmFilter2ErrorGet = false;
        int vmFilter2Error3Vm0 = 0;
        boolean vmShowAutoSleepMarkGet = false;
        int vmShowAutoSleepMark3Vm0 = 0;
        boolean vmModeAutoCheckedGet = false;
        boolean vmModeSleepCheckedGet = false;
        me.goldze.mvvmhabit.binding.command.BindingCommand<java.lang.Integer> vmProgressCommand = null;
        boolean vmModeManualCheckedGet = false;
        me.goldze.mvvmhabit.binding.command.BindingCommand vmModeManualClickedCommand = null;
        java.lang.String vmRoomHumGet = null;
        int flFragmentAirCleanerDownFilterStateCompatVisibleVmOnline01 = 0;
        boolean vmOnlineGet = false;
        boolean vmFilter1ErrorGet = false;
        int vmFilter1Error3Vm0 = 0;
        boolean vmFilter3ErrorGet = false;
        int vmFilter3Error3Vm0 = 0;
        me.goldze.mvvmhabit.binding.command.BindingCommand vmModeTopSpeedClickedCommand = null;
        androidx.databinding.ObservableBoolean vmTrackEnable = null;
        boolean vmShowFilterErrorGet = false;
        int vmShowFilterErrorVmShowFilterError0Vm = 0;
        androidx.databinding.ObservableBoolean vmChildLockChecked = null;
        androidx.databinding.ObservableBoolean vmShowFilterError = null;
        androidx.databinding.ObservableBoolean vmPower = null;
        androidx.databinding.ObservableField<java.lang.String> vmRoomTem = null;
        androidx.databinding.ObservableField<java.lang.Integer> vmWindPercent = null;
        androidx.databinding.ObservableBoolean vmModeTopSpeedChecked = null;
        androidx.databinding.ObservableBoolean vmFilter2Error = null;
        androidx.databinding.ObservableBoolean vmShowAutoSleepMark = null;
        androidx.databinding.ObservableBoolean vmModeAutoChecked = null;
        androidx.databinding.ObservableBoolean vmModeSleepChecked = null;
        androidx.databinding.ObservableBoolean vmModeManualChecked = null;
        androidx.databinding.ObservableField<java.lang.String> vmRoomHum = null;
        androidx.databinding.ObservableBoolean vmOnline = null;
        androidx.databinding.ObservableBoolean vmFilter1Error = null;
        androidx.databinding.ObservableBoolean vmFilter3Error = null;

        // 0x3ffff covers the sixteen slot bits plus the two view-model bits. All reading of
        // observables happens inside this block.
        if ((dirtyFlags & 0x3ffffL) != 0) {


            // Each block re-reads its observable when either its slot bit or one of the two
            // view-model bits is set, then re-registers it. Passing null to updateRegistration,
            // when vm or the field is null, drops that slot's listener.
            if ((dirtyFlags & 0x30001L) != 0) {

                if (vm != null) {
                    // read vm.trackEnable
                    vmTrackEnable = vm.trackEnable;
                }
                // Registering the observable in slot 0 is what routes its later set calls into
                // onFieldChange with localFieldId 0.
                updateRegistration(0, vmTrackEnable);

                if (vmTrackEnable != null) {
                    // read vm.trackEnable.get()
                    vmTrackEnableGet = vmTrackEnable.get();
                }
            }
            // Commands are plain fields, not observables, so they are re-read only on setVm or
            // invalidateAll. Assigning a new command on the same view model is not picked up until
            // one of those runs.
            if ((dirtyFlags & 0x30000L) != 0) {


                if (vm != null) {
                    // read vm.powerBtnClickedCommand
                    vmPowerBtnClickedCommand = vm.powerBtnClickedCommand;
                    // read vm.onStopTrackingTouchCommand
                    vmOnStopTrackingTouchCommand = vm.onStopTrackingTouchCommand;
                    // read vm.modeSleepClickedCommand
                    vmModeSleepClickedCommand = vm.modeSleepClickedCommand;
                    // read vm.filterErrorCommand
                    vmFilterErrorCommand = vm.filterErrorCommand;
                    // read vm.childLockClickedCommand
                    vmChildLockClickedCommand = vm.childLockClickedCommand;
                    // read vm.onStartTrackingTouchCommand
                    vmOnStartTrackingTouchCommand = vm.onStartTrackingTouchCommand;
                    // read vm.modeAutoClickedCommand
                    vmModeAutoClickedCommand = vm.modeAutoClickedCommand;
                    // read vm.progressCommand
                    vmProgressCommand = vm.progressCommand;
                    // read vm.modeManualClickedCommand
                    vmModeManualClickedCommand = vm.modeManualClickedCommand;
                    // read vm.modeTopSpeedClickedCommand
                    vmModeTopSpeedClickedCommand = vm.modeTopSpeedClickedCommand;
                }
            }
            // Child lock: re-read on bit 0x2 or a view-model change, then mapped to the lock-on or
            // lock-off drawable using the button's own context.
            if ((dirtyFlags & 0x30002L) != 0) {

                if (vm != null) {
                    // read vm.childLockChecked
                    vmChildLockChecked = vm.childLockChecked;
                }
                updateRegistration(1, vmChildLockChecked);

                if (vmChildLockChecked != null) {
                    // read vm.childLockChecked.get()
                    vmChildLockCheckedGet = vmChildLockChecked.get();
                }
                // Records the chosen branch on the local copy only. Neither 0x200000000 nor
                // 0x100000000 is tested again in this method.
                if((dirtyFlags & 0x30002L) != 0) {
                    if(vmChildLockCheckedGet) {
                            dirtyFlags |= 0x200000000L;
                    }
                    else {
                            dirtyFlags |= 0x100000000L;
                    }
                }


                // read vmChildLockCheckedGet ? @drawable/ic_lock_on : @drawable/ic_lock_off
                vmChildLockCheckedGetBooleanVmBtnLockOnVmBtnLockOff = androidx.appcompat.content.res.AppCompatResources.getDrawable(ibtnFragmentAirCleanerDownLock.getContext(), vmChildLockCheckedGet ? R.drawable.ic_lock_on : R.drawable.ic_lock_off);
            }
            // Power: re-read on bit 0x8 or a view-model change. It picks the power drawable and
            // later the mode buttons' enabled state.
            if ((dirtyFlags & 0x30008L) != 0) {

                if (vm != null) {
                    // read vm.power
                    vmPower = vm.power;
                }
                updateRegistration(3, vmPower);

                if (vmPower != null) {
                    // read vm.power.get()
                    vmPowerGet = vmPower.get();
                }
                // 0x200000 and 0x100000 are set only for the branch taken and are not tested again
                // below.
                if((dirtyFlags & 0x30008L) != 0) {
                    if(vmPowerGet) {
                            dirtyFlags |= 0x200000L;
                    }
                    else {
                            dirtyFlags |= 0x100000L;
                    }
                }


                // read vmPowerGet ? @drawable/btn_power_on : @drawable/btn_power_off
                vmPowerGetBooleanVmBtnPowerOnVmBtnPowerOff = androidx.appcompat.content.res.AppCompatResources.getDrawable(ibtnMainDownDevicePowerSwitcher.getContext(), vmPowerGet ? R.drawable.btn_power_on : R.drawable.btn_power_off);
            }
            // Temperature string. A null field or null content reaches setText as null.
            if ((dirtyFlags & 0x30010L) != 0) {

                if (vm != null) {
                    // read vm.roomTem
                    vmRoomTem = vm.roomTem;
                }
                updateRegistration(4, vmRoomTem);

                if (vmRoomTem != null) {
                    // read vm.roomTem.get()
                    vmRoomTemGet = vmRoomTem.get();
                }
            }
            // Wind percent is an Integer field and has no null check before the unbox.
            if ((dirtyFlags & 0x30020L) != 0) {

                if (vm != null) {
                    // read vm.windPercent
                    vmWindPercent = vm.windPercent;
                }
                // safeUnbox below turns a missing field or a null Integer into 0, so the progress
                // bar gets 0 instead of a NullPointerException.
                updateRegistration(5, vmWindPercent);

                // read vm.windPercent.get()
                vmWindPercentGet = ViewDataBinding.safeUnbox(vmWindPercent != null ? vmWindPercent.get() : null);
            }
            // The four mode flags are read independently, each in its own slot, and each is later
            // applied to its own button only.
            if ((dirtyFlags & 0x30040L) != 0) {

                if (vm != null) {
                    // read vm.modeTopSpeedChecked
                    vmModeTopSpeedChecked = vm.modeTopSpeedChecked;
                }
                updateRegistration(6, vmModeTopSpeedChecked);

                if (vmModeTopSpeedChecked != null) {
                    // read vm.modeTopSpeedChecked.get()
                    vmModeTopSpeedCheckedGet = vmModeTopSpeedChecked.get();
                }
            }
            // Second filter error flag, mapped to 0x0 or 0x8 for its icon's visibility.
            if ((dirtyFlags & 0x30080L) != 0) {

                if (vm != null) {
                    // read vm.filter2Error
                    vmFilter2Error = vm.filter2Error;
                }
                updateRegistration(7, vmFilter2Error);

                if (vmFilter2Error != null) {
                    // read vm.filter2Error.get()
                    vmFilter2ErrorGet = vmFilter2Error.get();
                }
                // The branch bits 0x20000000 and 0x10000000 are not read again in this method.
                if((dirtyFlags & 0x30080L) != 0) {
                    if(vmFilter2ErrorGet) {
                            dirtyFlags |= 0x20000000L;
                    }
                    else {
                            dirtyFlags |= 0x10000000L;
                    }
                }


                // read vmFilter2Error.get() ? View.VISIBLE : View.GONE
                vmFilter2Error3Vm0 = ((vmFilter2ErrorGet) ? (0x0) : (0x8));
            }
            // Auto/sleep mark flag. true gives 0x0 and false or missing gives 0x8 for the mark
            // image.
            if ((dirtyFlags & 0x30100L) != 0) {

                if (vm != null) {
                    // read vm.showAutoSleepMark
                    vmShowAutoSleepMark = vm.showAutoSleepMark;
                }
                updateRegistration(8, vmShowAutoSleepMark);

                if (vmShowAutoSleepMark != null) {
                    // read vm.showAutoSleepMark.get()
                    vmShowAutoSleepMarkGet = vmShowAutoSleepMark.get();
                }
                if((dirtyFlags & 0x30100L) != 0) {
                    if(vmShowAutoSleepMarkGet) {
                            dirtyFlags |= 0x80000000L;
                    }
                    else {
                            dirtyFlags |= 0x40000000L;
                    }
                }


                // read vmShowAutoSleepMark.get() ? View.VISIBLE : View.GONE
                vmShowAutoSleepMark3Vm0 = ((vmShowAutoSleepMarkGet) ? (0x0) : (0x8));
            }
            // Auto mode checked state, pushed to the auto button by setChecked further down.
            if ((dirtyFlags & 0x30200L) != 0) {

                if (vm != null) {
                    // read vm.modeAutoChecked
                    vmModeAutoChecked = vm.modeAutoChecked;
                }
                updateRegistration(9, vmModeAutoChecked);

                if (vmModeAutoChecked != null) {
                    // read vm.modeAutoChecked.get()
                    vmModeAutoCheckedGet = vmModeAutoChecked.get();
                }
            }
            // Sleep mode checked state, watched in slot 10, the slot that the sleep inverse
            // listener writes into.
            if ((dirtyFlags & 0x30400L) != 0) {

                if (vm != null) {
                    // read vm.modeSleepChecked
                    vmModeSleepChecked = vm.modeSleepChecked;
                }
                updateRegistration(10, vmModeSleepChecked);

                if (vmModeSleepChecked != null) {
                    // read vm.modeSleepChecked.get()
                    vmModeSleepCheckedGet = vmModeSleepChecked.get();
                }
            }
            // Manual mode checked state, watched in slot 11.
            if ((dirtyFlags & 0x30800L) != 0) {

                if (vm != null) {
                    // read vm.modeManualChecked
                    vmModeManualChecked = vm.modeManualChecked;
                }
                updateRegistration(11, vmModeManualChecked);

                if (vmModeManualChecked != null) {
                    // read vm.modeManualChecked.get()
                    vmModeManualCheckedGet = vmModeManualChecked.get();
                }
            }
            // Humidity string, passed to setText as read, null included.
            if ((dirtyFlags & 0x31000L) != 0) {

                if (vm != null) {
                    // read vm.roomHum
                    vmRoomHum = vm.roomHum;
                }
                updateRegistration(12, vmRoomHum);

                if (vmRoomHum != null) {
                    // read vm.roomHum.get()
                    vmRoomHumGet = vmRoomHum.get();
                }
            }
            // Mask 0x32004 includes showFilterError's bit 0x4. Example: online true and
            // showFilterError flipping to true sets bit 0x4, this block reads online as true and
            // sets 0x2000000, and the block below then reads showFilterError as true.
            if ((dirtyFlags & 0x32004L) != 0) {

                if (vm != null) {
                    // read vm.online
                    vmOnline = vm.online;
                }
                updateRegistration(13, vmOnline);

                if (vmOnline != null) {
                    // read vm.online.get()
                    vmOnlineGet = vmOnline.get();
                }
                // 0x2000000, online true, is the only branch bit tested later, where it gates the
                // showFilterError read. 0x1000000 is never tested.
                if((dirtyFlags & 0x32004L) != 0) {
                    if(vmOnlineGet) {
                            dirtyFlags |= 0x2000000L;
                    }
                    else {
                            dirtyFlags |= 0x1000000L;
                    }
                }
            }
            // First filter error flag, mapped to 0x0 or 0x8 for its icon.
            if ((dirtyFlags & 0x34000L) != 0) {

                if (vm != null) {
                    // read vm.filter1Error
                    vmFilter1Error = vm.filter1Error;
                }
                updateRegistration(14, vmFilter1Error);

                if (vmFilter1Error != null) {
                    // read vm.filter1Error.get()
                    vmFilter1ErrorGet = vmFilter1Error.get();
                }
                if((dirtyFlags & 0x34000L) != 0) {
                    if(vmFilter1ErrorGet) {
                            dirtyFlags |= 0x800000L;
                    }
                    else {
                            dirtyFlags |= 0x400000L;
                    }
                }


                // read vmFilter1Error.get() ? View.VISIBLE : View.GONE
                vmFilter1Error3Vm0 = ((vmFilter1ErrorGet) ? (0x0) : (0x8));
            }
            // Third filter error flag, mapped to 0x0 or 0x8 for its icon.
            if ((dirtyFlags & 0x38000L) != 0) {

                if (vm != null) {
                    // read vm.filter3Error
                    vmFilter3Error = vm.filter3Error;
                }
                updateRegistration(15, vmFilter3Error);

                if (vmFilter3Error != null) {
                    // read vm.filter3Error.get()
                    vmFilter3ErrorGet = vmFilter3Error.get();
                }
                if((dirtyFlags & 0x38000L) != 0) {
                    if(vmFilter3ErrorGet) {
                            dirtyFlags |= 0x80000L;
                    }
                    else {
                            dirtyFlags |= 0x40000L;
                    }
                }


                // read vmFilter3Error.get() ? View.VISIBLE : View.GONE
                vmFilter3Error3Vm0 = ((vmFilter3ErrorGet) ? (0x0) : (0x8));
            }
        }
        // vm.showFilterError is only read while the device is online
        if ((dirtyFlags & 0x2000000L) != 0) {

            // With vm null, vmShowFilterError stays null, its slot 2 registration is cleared and
            // the value below falls to 0x8.
            if (vm != null) {
                // read vm.showFilterError
                vmShowFilterError = vm.showFilterError;
            }
            // Slot 2 is registered only in this branch, that is, only when online was read as true
            // during this pass.
            updateRegistration(2, vmShowFilterError);

            if (vmShowFilterError != null) {
                // read vm.showFilterError.get()
                vmShowFilterErrorGet = vmShowFilterError.get();
            }
            // Neither 0x8000000 nor 0x4000000 is tested later in this method.
            if((dirtyFlags & 0x2000000L) != 0) {
                if(vmShowFilterErrorGet) {
                        dirtyFlags |= 0x8000000L;
                }
                else {
                        dirtyFlags |= 0x4000000L;
                }
            }


            // read vmShowFilterError.get() ? View.VISIBLE : View.GONE
            vmShowFilterErrorVmShowFilterError0Vm = ((vmShowFilterErrorGet) ? (0x0) : (0x8));
        }
        // Example: online false gives 0x8 without consulting showFilterError. Online true and
        // showFilterError false gives 0x8. Only both true gives 0x0, so the frame shows.
        if ((dirtyFlags & 0x32004L) != 0) {

            // read vmOnline.get() ? vmShowFilterError visibility : View.GONE
            flFragmentAirCleanerDownFilterStateCompatVisibleVmOnline01 = ((vmOnlineGet) ? (vmShowFilterErrorVmShowFilterError0Vm) : (0x8));
        }
        // batch finished
        if ((dirtyFlags & 0x30020L) != 0) {

            // Pushes windPercentGet, 0 when absent, to the custom progress bar.
            com.elsadex.airdefender.binding.circleprogressbar.ViewAdapter.setProgress(this.cpbMainDownDeviceWindSpeed, vmWindPercentGet);
        }
        if ((dirtyFlags & 0x30001L) != 0) {

            // Enables or disables touch tracking on the same progress bar from trackEnable, false
            // by default.
            com.elsadex.airdefender.binding.circleprogressbar.ViewAdapter.setTrackEnable(this.cpbMainDownDeviceWindSpeed, vmTrackEnableGet);
        }
        // Click and progress commands are reattached only on setVm or invalidateAll. With vm null
        // they are all passed as null.
        if ((dirtyFlags & 0x30000L) != 0) {

            // The progress command and the start- and stop-tracking commands are handed to the
            // progress bar's listener adapter together.
            com.elsadex.airdefender.binding.circleprogressbar.ViewAdapter.setOnProgressChangedListener(this.cpbMainDownDeviceWindSpeed, vmProgressCommand, vmOnStartTrackingTouchCommand, vmOnStopTrackingTouchCommand);
            me.goldze.mvvmhabit.binding.viewadapter.view.ViewAdapter.onClickCommand(this.ibtnFragmentAirCleanerDownLock, vmChildLockClickedCommand, true);
            me.goldze.mvvmhabit.binding.viewadapter.view.ViewAdapter.onClickCommand(this.ibtnMainDownDevicePowerSwitcher, vmPowerBtnClickedCommand, true);
            // The error row forwards its clicks to filterErrorCommand.
            me.goldze.mvvmhabit.binding.viewadapter.view.ViewAdapter.onClickCommand(this.llFilterError, vmFilterErrorCommand, false);
            // The four mode buttons each forward clicks to their own command, alongside the
            // checked-state write-back done by the inverse listeners.
            me.goldze.mvvmhabit.binding.viewadapter.view.ViewAdapter.onClickCommand(this.rbModeSleep, vmModeSleepClickedCommand, false);
            me.goldze.mvvmhabit.binding.viewadapter.view.ViewAdapter.onClickCommand(this.rbModeManual, vmModeManualClickedCommand, false);
            me.goldze.mvvmhabit.binding.viewadapter.view.ViewAdapter.onClickCommand(this.rbModeTopSpeed, vmModeTopSpeedClickedCommand, false);
            me.goldze.mvvmhabit.binding.viewadapter.view.ViewAdapter.onClickCommand(this.rbAirCleanerModeAuto, vmModeAutoClickedCommand, false);
        }
        // Runs whenever online, showFilterError or the view model changed, applying the combined
        // value worked out above.
        if ((dirtyFlags & 0x32004L) != 0) {

            this.flFragmentAirCleanerDownFilterState.setVisibility(flFragmentAirCleanerDownFilterStateCompatVisibleVmOnline01);
        }
        // The lock button is enabled exactly when online is true. Mask 0x32000 leaves out 0x4, so
        // showFilterError changes do not touch it.
        if ((dirtyFlags & 0x32000L) != 0) {

            this.ibtnFragmentAirCleanerDownLock.setEnabled(vmOnlineGet);
        }
        // Applies the lock drawable picked from childLockChecked.
        if ((dirtyFlags & 0x30002L) != 0) {

            androidx.databinding.adapters.ImageViewBindingAdapter.setImageDrawable(this.ibtnFragmentAirCleanerDownLock, vmChildLockCheckedGetBooleanVmBtnLockOnVmBtnLockOff);
        }
        // Power off disables all four mode buttons, so no mode can be picked while the device is
        // off.
        if ((dirtyFlags & 0x30008L) != 0) {

            androidx.databinding.adapters.ImageViewBindingAdapter.setImageDrawable(this.ibtnMainDownDevicePowerSwitcher, vmPowerGetBooleanVmBtnPowerOnVmBtnPowerOff);
            this.rbModeSleep.setEnabled(vmPowerGet);
            this.rbModeManual.setEnabled(vmPowerGet);
            this.rbModeTopSpeed.setEnabled(vmPowerGet);
            this.rbAirCleanerModeAuto.setEnabled(vmPowerGet);
        }
        // Shows or hides the auto/sleep mark from the value computed in its block.
        if ((dirtyFlags & 0x30100L) != 0) {

            this.ivFragmentCleanerControllerModeAutoSleep.setVisibility(vmShowAutoSleepMark3Vm0);
        }
        // Each filter icon is updated only when its own slot bit or a view-model bit is set.
        if ((dirtyFlags & 0x34000L) != 0) {

            this.ivFilter1Error.setVisibility(vmFilter1Error3Vm0);
        }
        if ((dirtyFlags & 0x30080L) != 0) {

            this.ivFilter2Error.setVisibility(vmFilter2Error3Vm0);
        }
        if ((dirtyFlags & 0x38000L) != 0) {

            this.ivFilter3Error.setVisibility(vmFilter3Error3Vm0);
        }
        // Pushes the sleep flag into its button. Together with the inverse listener, the button
        // and modeSleepChecked stay mirrored in both directions.
        if ((dirtyFlags & 0x30400L) != 0) {

            androidx.databinding.adapters.CompoundButtonBindingAdapter.setChecked(this.rbModeSleep, vmModeSleepCheckedGet);
        }
        // Listeners are attached only on a full invalidate, not on setVm. They read mVm when each
        // event fires, so they keep working after the view model is replaced.
        if ((dirtyFlags & 0x20000L) != 0) {

            androidx.databinding.adapters.CompoundButtonBindingAdapter.setListeners(this.rbModeSleep, (android.widget.CompoundButton.OnCheckedChangeListener)null, rbModeSleepCheckedAttrChanged);
            androidx.databinding.adapters.CompoundButtonBindingAdapter.setListeners(this.rbModeManual, (android.widget.CompoundButton.OnCheckedChangeListener)null, rbModeManualCheckedAttrChanged);
            androidx.databinding.adapters.CompoundButtonBindingAdapter.setListeners(this.rbModeTopSpeed, (android.widget.CompoundButton.OnCheckedChangeListener)null, rbModeTopSpeedCheckedAttrChanged);
            androidx.databinding.adapters.CompoundButtonBindingAdapter.setListeners(this.rbAirCleanerModeAuto, (android.widget.CompoundButton.OnCheckedChangeListener)null, rbAirCleanerModeAutoCheckedAttrChanged);
        }
        // Pushes the manual flag into its button.
        if ((dirtyFlags & 0x30800L) != 0) {

            androidx.databinding.adapters.CompoundButtonBindingAdapter.setChecked(this.rbModeManual, vmModeManualCheckedGet);
        }
        // Pushes the top-speed flag into its button.
        if ((dirtyFlags & 0x30040L) != 0) {

            androidx.databinding.adapters.CompoundButtonBindingAdapter.setChecked(this.rbModeTopSpeed, vmModeTopSpeedCheckedGet);
        }
        // Pushes the auto flag into the superclass's auto button.
        if ((dirtyFlags & 0x30200L) != 0) {

            androidx.databinding.adapters.CompoundButtonBindingAdapter.setChecked(this.rbAirCleanerModeAuto, vmModeAutoCheckedGet);
        }
        // Shows the humidity string, or null when vm or the field is missing.
        if ((dirtyFlags & 0x31000L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvAirCleanerDownHumidity, vmRoomHumGet);
        }
        // Shows the temperature string, with the same null handling as humidity.
        if ((dirtyFlags & 0x30010L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvAirCleanerDownTemperature, vmRoomTemGet);
        }
    }
}

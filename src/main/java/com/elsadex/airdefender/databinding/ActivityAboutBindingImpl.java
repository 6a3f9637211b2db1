/*
 * Concrete binding for the about screen that copies AboutViewModel state into the views. Setting
 * the view model, a change in its observable version string, or a full invalidation each sets a
 * bit in mDirtyFlags and requests a rebind. executeBindings later snapshots and clears those bits
 * and refreshes only the affected views. The included toolbar binding is a child binding:
 * invalidation, pending-binding checks, the lifecycle owner and execution are all passed on to it.
 */
package com.elsadex.airdefender.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ObservableField;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;
import androidx.lifecycle.LifecycleOwner;

import com.elsadex.airdefender.R;
import com.elsadex.airdefender.ui.about.AboutViewModel;
import com.elsadex.airdefender.ui.base.ToolbarViewModel;

import me.goldze.mvvmhabit.binding.command.BindingCommand;
import me.goldze.mvvmhabit.binding.viewadapter.view.ViewAdapter;

public class ActivityAboutBindingImpl extends ActivityAboutBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // The layout yields 12 binding slots; the toolbar_bind include fills slot 5 inside root
        // slot 0.
        sIncludes = new ViewDataBinding.IncludedLayouts(12);
        sIncludes.setIncludes(0, 
            new String[] {"toolbar_bind"},
            new int[] {5},
            new int[] {R.layout.toolbar_bind});
        // Plain views with IDs are mapped to slots 6 to 11. Slots 1 to 4 are not listed here; the
        // constructor clears their tags instead.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.iv_logo, 6);
        sViewsWithIds.put(R.id.tv_app_name, 7);
        sViewsWithIds.put(R.id.iv_about_customer_service_number, 8);
        sViewsWithIds.put(R.id.iv_about_customer_service_wechat, 9);
        sViewsWithIds.put(R.id.iv_about_company, 10);
        sViewsWithIds.put(R.id.iv_about_copyright, 11);
    }
    @NonNull
    private final ConstraintLayout mboundView0;
    @NonNull
    private final TextView mboundView1;

    public ActivityAboutBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 12, sIncludes, sViewsWithIds));
    }
    private ActivityAboutBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Two observed local fields: index 0 is the included toolbar and index 1 is Vm.version,
        // matching the cases in onFieldChange.
        super(bindingComponent, root, 2
            , (ToolbarBindBinding) bindings[5]
            , (TextView) bindings[10]
            , (TextView) bindings[11]
            , (TextView) bindings[8]
            , (TextView) bindings[9]
            , (TextView) bindings[4]
            , (TextView) bindings[3]
            , (TextView) bindings[2]
            , (ImageView) bindings[6]
            , (TextView) bindings[7]
            );
        // Makes the toolbar a child of this binding so that its changes are reported to this
        // binding.
        setContainedBinding(this.includeToolbar);
        // Tags left on bound views by inflation are cleared once the views have been captured.
        this.ivAboutIcp.setTag(null);
        this.ivAboutPrivacyPolicy.setTag(null);
        this.ivAboutUserAgreement.setTag(null);
        this.mboundView0 = (ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView1 = (TextView) bindings[1];
        this.mboundView1.setTag(null);
        setRootTag(root);
        // Schedules the first pass so every view receives its initial values.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigns rather than ORs, replacing the all-ones initial value. Because 0x8 falls
                // inside both 0xe and 0xc, every block of executeBindings runs on the next pass.
                mDirtyFlags = 0x8L;
        }
        includeToolbar.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Pending work in the child toolbar also counts as pending here.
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
        // 2 is the id of the vm variable, the same id notified in setVm. Any other id returns
        // false, telling the caller the variable does not belong to this layout.
        if (2 == variableId) {
            setVm((AboutViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setVm(@Nullable AboutViewModel Vm) {
        this.mVm = Vm;
        synchronized(this) {
            // Flag 2 makes the next pass re-read the commands, the toolbar model and the version
            // field from the new model.
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(2);
        super.requestRebind();
    }

    @Override
    public void setLifecycleOwner(@Nullable LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        // Passes the owner on so the toolbar's lifecycle-aware observation follows the same owner.
        includeToolbar.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Each handler reacts only to fieldId 0, the change-all-properties id. It returns true so
        // the base class treats the binding as dirty.
        switch (localFieldId) {
            case 0 :
                return onChangeIncludeToolbar((ToolbarBindBinding) object, fieldId);
            case 1 :
                return onChangeVmVersion((ObservableField<String>) object, fieldId);
        }
        return false;
    }
    private boolean onChangeIncludeToolbar(ToolbarBindBinding IncludeToolbar, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    // Flag 0 lies outside 0xe, so a toolbar change triggers none of the blocks
                    // below; the toolbar is refreshed through executeBindingsOn.
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeVmVersion(ObservableField<String> VmVersion, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Snapshot and clear under the lock, so changes that arrive during the pass set fresh bits
        // for the next one instead of being lost.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        String voidVmVersion = null;
        AboutViewModel Vm = mVm;
        ToolbarViewModel VmToolbarViewModel = null;
        BindingCommand<Void> VmPrivacyPolicyClicked = null;
        BindingCommand<Void> VmIcpClicked = null;
        ObservableField<String> VmVersion = null;
        BindingCommand<Void> VmUserAgreementClicked = null;

        // 0xe covers version (0x2), Vm (0x4) and a full refresh (0x8). For example, if only the
        // version changed, dirtyFlags is 0x2: this block runs, but the 0xc block is skipped and
        // only the text is reset.
        if ((dirtyFlags & 0xeL) != 0) {

                // The commands and the toolbar model are plain fields. They are re-read only when
                // the model was replaced or everything was invalidated.
                if ((dirtyFlags & 0xcL) != 0) {
                    if (Vm != null) {
                        // read Vm.toolbarViewModel
                        VmToolbarViewModel = Vm.toolbarViewModel;
                        // read Vm.privacyPolicyClicked
                        VmPrivacyPolicyClicked = Vm.privacyPolicyClicked;
                        // read Vm.icpClicked
                        VmIcpClicked = Vm.icpClicked;
                        // read Vm.userAgreementClicked
                        VmUserAgreementClicked = Vm.userAgreementClicked;
                    }
                }

                if (Vm != null) {
                    // read Vm.version
                    VmVersion = Vm.version;
                }
                // Moves the observation in slot 1 to the current model's version field, dropping
                // any older one. A null model or field leaves nothing observed, and the text
                // becomes null.
                updateRegistration(1, VmVersion);

                if (VmVersion != null) {
                    voidVmVersion = VmVersion.get();
                }
        }

        // When Vm is null, all three click commands and the toolbar model are rebound as null.
        if ((dirtyFlags & 0xcL) != 0) {
                this.includeToolbar.setTitleViewModel(VmToolbarViewModel);
                ViewAdapter.onClickCommand(this.ivAboutIcp, VmIcpClicked, false);
                ViewAdapter.onClickCommand(this.ivAboutPrivacyPolicy, VmPrivacyPolicyClicked, false);
                ViewAdapter.onClickCommand(this.ivAboutUserAgreement, VmUserAgreementClicked, false);
        }
        if ((dirtyFlags & 0xeL) != 0) {
                TextViewBindingAdapter.setText(this.mboundView1, voidVmVersion);
        }
        // Runs the child toolbar's own pending bindings in the same pass.
        executeBindingsOn(includeToolbar);
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): includeToolbar
        flag 1 (0x2L): Vm.version
        flag 2 (0x4L): Vm
        flag 3 (0x8L): null
    flag mapping end*/
}

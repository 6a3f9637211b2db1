/*
 * Backs the about screen: the constructor fills the version text, and three click commands open an
 * external web page or the privacy and agreement screens.
 */
package com.elsadex.airdefender.ui.about;

import android.app.Application;
import android.content.Intent;
import android.net.Uri;

import androidx.databinding.ObservableField;

import com.elsadex.airdefender.ui.agreement.AgreementActivity;
import com.elsadex.airdefender.ui.base.ToolbarViewModel;
import com.elsadex.airdefender.ui.privacy.PrivacyActivity;
import com.elsadex.airdefender.utils.SystemUtils;

import me.goldze.mvvmhabit.base.BaseModel;
import me.goldze.mvvmhabit.base.BaseViewModel;
import me.goldze.mvvmhabit.binding.command.BindingCommand;

/**
 * @describe 关于
 */
public class AboutViewModel extends BaseViewModel<BaseModel> {

    public ToolbarViewModel toolbarViewModel;

    public ObservableField<String> version = new ObservableField<>();

    public BindingCommand<Void> icpClicked = new BindingCommand<>(() -> {
        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse("https://beian.miit.gov.cn/"));
        // The activity is started from the application context, which has no task of its own, so
        // NEW_TASK is required.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        getApplication().startActivity(intent);
    });

    public BindingCommand<Void> privacyPolicyClicked = new BindingCommand<>(() -> startActivity(PrivacyActivity.class));

    public BindingCommand<Void> userAgreementClicked = new BindingCommand<>(() -> startActivity(AgreementActivity.class));

    public AboutViewModel(Application application) {
        super(application);
        // The version name is shown with a V prefix.
        version.set("V" + SystemUtils.getVersionName(application));
    }

    public void setToolbarViewModel(ToolbarViewModel toolbarViewModel) {
        this.toolbarViewModel = toolbarViewModel;
        // Must be called once after construction, as AboutActivity.initData does; until then
        // toolbarViewModel is null.
        toolbarViewModel.titleText.set("关于");
    }
}

/*
 * View model for the privacy policy screen; it only keeps the toolbar view model handed over by
 * PrivacyActivity and sets its title.
 */
package com.elsadex.airdefender.ui.privacy;

import android.app.Application;

import com.elsadex.airdefender.ui.base.ToolbarViewModel;

import me.goldze.mvvmhabit.base.BaseModel;
import me.goldze.mvvmhabit.base.BaseViewModel;

/**
 * @describe 隐私协议
 */
public class PrivacyViewModel extends BaseViewModel<BaseModel> {
    
    /**
     * Stays null until setToolbarViewModel is called from the activity's initData.
     */
    public ToolbarViewModel toolbarViewModel;
    
    
    public PrivacyViewModel(Application application) {
        super(application);
    }

    /**
     * 设置toolbar的样式
     * @param toolbarViewModel
     */
    public void setToolbarViewModel(ToolbarViewModel toolbarViewModel) {
        this.toolbarViewModel = toolbarViewModel;
        toolbarViewModel.titleText.set("隐私政策");
    }
}

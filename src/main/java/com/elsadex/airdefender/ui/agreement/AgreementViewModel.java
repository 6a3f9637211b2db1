/*
 * Holds the toolbar state for the agreement screen and nothing else.
 */
package com.elsadex.airdefender.ui.agreement;

import android.app.Application;

import com.elsadex.airdefender.ui.base.ToolbarViewModel;

import me.goldze.mvvmhabit.base.BaseModel;
import me.goldze.mvvmhabit.base.BaseViewModel;

/**
 * @describe 用户协议
 */
public class AgreementViewModel extends BaseViewModel<BaseModel> {

    public ToolbarViewModel toolbarViewModel;

    public AgreementViewModel(Application application) {
        super(application);
    }

    public void setToolbarViewModel(ToolbarViewModel toolbarViewModel) {
        this.toolbarViewModel = toolbarViewModel;
        // Must be set once after construction; the title text is written at that moment.
        toolbarViewModel.titleText.set("用户协议");
    }
}

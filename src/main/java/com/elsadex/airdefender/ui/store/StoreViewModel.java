/*
 * Backs the store screen and holds the shared toolbar view model, which it titles with a fixed
 * store title once the toolbar is attached.
 */
package com.elsadex.airdefender.ui.store;

import android.app.Application;

import com.elsadex.airdefender.ui.base.ToolbarViewModel;

import me.goldze.mvvmhabit.base.BaseViewModel;

public class StoreViewModel extends BaseViewModel {

    public ToolbarViewModel toolbarViewModel;

    public StoreViewModel(Application application) {
        super(application);
    }

    /**
     * The toolbar passed here must be non-null, because its titleText is written right away.
     */
    public void setToolbarViewModel(ToolbarViewModel toolbarViewModel) {
        this.toolbarViewModel = toolbarViewModel;
        this.toolbarViewModel.titleText.set("示例商城");
    }

}

/*
 * Holds one page's toolbar title as an observable string that starts empty; setting titleText
 * redraws whatever layout binds it.
 */
package com.elsadex.airdefender.ui.base;

import android.app.Application;

import androidx.annotation.NonNull;
import androidx.databinding.ObservableField;

import me.goldze.mvvmhabit.base.BaseViewModel;

/**
 * The toolbar's title, bound by toolbar_bind as titleViewModel; each page sets its own title.
 */
public class ToolbarViewModel extends BaseViewModel {

    public final ObservableField<String> titleText = new ObservableField<>("");

    public ToolbarViewModel(@NonNull Application application) {
        super(application);
    }
}

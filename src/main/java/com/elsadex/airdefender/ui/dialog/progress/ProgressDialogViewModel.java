/*
 * Keeps the progress dialog message in an observable field, starting empty, so a bound layout
 * updates whenever setContent stores new text.
 */
package com.elsadex.airdefender.ui.dialog.progress;

import android.app.Application;

import androidx.annotation.NonNull;
import androidx.databinding.ObservableField;

import me.goldze.mvvmhabit.base.BaseViewModel;

public class ProgressDialogViewModel extends BaseViewModel {

    public final ObservableField<String> content = new ObservableField<>("");

    public ProgressDialogViewModel(@NonNull Application application) {
        super(application);
    }

    public void setContent(String content){
        this.content.set(content);
    }
}

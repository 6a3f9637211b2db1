/*
 * View model for the splash screen. It carries out the press-back-twice-to-exit rule with a flag
 * and a two-second timer. It also opens the main activity two seconds after toMainPage is called.
 * Both timers are bound to the view model's lifecycle provider.
 */
package com.elsadex.airdefender.ui.splash;

import android.app.Application;

import com.elsadex.airdefender.R;
import com.elsadex.airdefender.ui.main.MainActivity;

import io.reactivex.Observable;
import io.reactivex.disposables.Disposable;

import java.util.concurrent.TimeUnit;

import me.goldze.mvvmhabit.base.BaseViewModel;
import me.goldze.mvvmhabit.utils.KLog;
import me.goldze.mvvmhabit.utils.RxUtils;
import me.goldze.mvvmhabit.utils.ToastUtils;

/**
 * @describe 闪屏页 ViewModel
 */
public class SplashViewModel extends BaseViewModel {
    
    /**
     * 标记是否点击后退键
     */
    private boolean backPressedFirst = false;
    
    /**
     * The pending timer that clears backPressedFirst; it is kept so the next press can cancel it.
     */
    private Disposable disposable;

    public SplashViewModel(Application application) {
        super(application);
    }

    /**
     * 处理返回键
     */
    public boolean doBackPressedEvent(){
        KLog.d("处理返回键");
        // Any pending reset is cancelled on every press, so a timer left from the first press
        // cannot clear the flag after a later press.
        if (disposable != null) {
            disposable.dispose();
            disposable = null;
        }
        // Example: a press at 0 s sets the flag and returns true, so the activity swallows it. A
        // press at 1 s finds the flag set and returns false, and the activity handles back. If no
        // press comes within 2 s, the timer clears the flag and the next press starts over.
        if (backPressedFirst) {
            return false;
        }
        backPressedFirst = true;
        ToastUtils.showShort(R.string.exit_for_two_click);
        disposable = Observable.timer(2,TimeUnit.SECONDS)
                .compose(RxUtils.bindToLifecycle(getLifecycleProvider()))
                .compose(RxUtils.<Long>schedulersTransformer())
                .subscribe(time -> {
                    // 2秒钟后还没有第二次点击返回按钮，那么就进行清除标记
                    backPressedFirst = false;
                    KLog.d("没有及时点击第二次返回，清除标记！");
                });
        
        return true;
    }

    /**
     * 跳转到主页
     */
    public void toMainPage() {
        // No handle is kept for this timer; the lifecycle binding ends it if the lifecycle
        // finishes within the two seconds. Otherwise it starts MainActivity and then finishes the
        // splash screen.
        Observable.timer(2,TimeUnit.SECONDS)
                .compose(RxUtils.bindToLifecycle(getLifecycleProvider()))
                .compose(RxUtils.<Long>schedulersTransformer())
                .subscribe(time -> {
                    startActivity(MainActivity.class);
                    finish();
        });
    }
}

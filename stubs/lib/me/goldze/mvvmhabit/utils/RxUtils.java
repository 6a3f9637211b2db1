// Replacement written for this project because MVVMHabit (me.goldze.mvvmhabit) is not served: only the members the program calls.
package me.goldze.mvvmhabit.utils;

import com.trello.rxlifecycle2.LifecycleProvider;
import com.trello.rxlifecycle2.LifecycleTransformer;

import java.io.IOException;
import java.net.ConnectException;
import java.net.SocketTimeoutException;
import java.net.UnknownHostException;

import io.reactivex.Observable;
import io.reactivex.ObservableTransformer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

/**
 * Rx transformers shared by the view models.
 */
public class RxUtils {

    /** Ends the stream with the lifecycle of the screen that provides it. */
    @SuppressWarnings("unchecked")
    public static <T> LifecycleTransformer<T> bindToLifecycle(LifecycleProvider lifecycle) {
        return lifecycle.bindToLifecycle();
    }

    /** Subscribes on the io scheduler and observes on the main thread. */
    public static <T> ObservableTransformer<T, T> schedulersTransformer() {
        return upstream -> upstream.subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread());
    }

    /** Turns network and parsing failures into an exception whose message says what failed. */
    public static <T> ObservableTransformer<T, T> exceptionTransformer() {
        // Failures become plain IOExceptions here, or pass through unchanged. MVVMHabit turns
        // every error into its ResponseThrowable, which also carries an error code.
        return upstream -> upstream.onErrorResumeNext((Throwable t) -> Observable.error(convert(t)));
    }

    private static Throwable convert(Throwable t) {
        String message;
        if (t instanceof SocketTimeoutException) {
            message = "连接超时";
        } else if (t instanceof ConnectException || t instanceof UnknownHostException) {
            message = "连接失败";
        } else if (t instanceof IOException) {
            message = "网络错误";
        } else if (t instanceof com.google.gson.JsonParseException) {
            message = "解析错误";
        } else {
            return t;
        }
        return new IOException(message, t);
    }
}

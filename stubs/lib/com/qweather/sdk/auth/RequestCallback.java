// Weather SDK replacement: the answer of one HTTP request.
package com.qweather.sdk.auth;

public interface RequestCallback {
    void onSuccess(String result);

    void onFailure(Throwable e);
}

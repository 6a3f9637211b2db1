/*
 * Generic listener for a typed reply, send outcome, or timeout.
 */
package com.elsadex.airdefender.model.service.near.callback;

public interface OnDataCallback<T> {
    void onResult(T data);

    void onSendSuccess();

    void onSendFailed();

    void onTimeout();
}

/*
 * Reports whether a send succeeded, with the Throwable on error.
 */
package com.elsadex.airdefender.model.service.near.callback;

public interface OnSendResultCallback {
    void onSendSuccess();
    void onSendError(Throwable e);
}

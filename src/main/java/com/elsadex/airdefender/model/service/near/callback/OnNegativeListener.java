/*
 * Single-method listener, so it can be given as a lambda.
 */
package com.elsadex.airdefender.model.service.near.callback;

public interface OnNegativeListener {
    void onNegative();
}

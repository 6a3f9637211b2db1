/*
 * Connection lifecycle listener; errors arrive only as an int code.
 */
package com.elsadex.airdefender.model.service.near.callback;

public interface OnConnectCallback {
    void onStartConnect();

    void onConnected();

    void onDisconnected();

    void onConnectError(int errorCode);
}

/*
 * Contract for a nearby-device link, used in a fixed order: enable if needed, scan, connect to a
 * ScanItem with its password, then issue requests. Scan, connect and request results arrive
 * through callbacks, while isEnabled and isConnected answer directly.
 */
package com.elsadex.airdefender.model.service.near.connector;

import com.elsadex.airdefender.model.bean.NetState;
import com.elsadex.airdefender.model.bean.ScanItem;
import com.elsadex.airdefender.model.entity.ProductInfo;
import com.elsadex.airdefender.model.service.near.callback.OnConnectCallback;
import com.elsadex.airdefender.model.service.near.callback.OnDataCallback;
import com.elsadex.airdefender.model.service.near.callback.OnScanCallback;
import com.elsadex.airdefender.model.service.near.callback.OnSendResultCallback;

/**
 * A link to a nearby device: scan, connect with its password, and the requests ConnectService forwards.
 */
public interface IConnector {
    boolean isEnabled();

    void enable();

    void startScan(OnScanCallback callback);

    void stopScan();

    void connect(ScanItem item, String password, OnConnectCallback callback);

    boolean isConnected(ScanItem item);

    void disConnect();

    void destroy();

    void requestProductInfo(OnDataCallback<ProductInfo> callback);

    void requestNetState(OnDataCallback<NetState> callback);

    /**
     * security: 0 open, 1 WEP, 2 WPA, 3 WPA2, 4 mixed (WifiUtil.getSecMode); channel: 2.4 GHz channel number.
     */
    void setWifi(String ssid, String password, int security, int channel, OnSendResultCallback callback);

    /**
     * The old and new password travel in one request, and the outcome comes back to the callback
     * as an Integer rather than a boolean.
     */
    void setPassword(String oldPassword, String newPassword, OnDataCallback<Integer> callback);
}

/*
 * Bound Android service that owns one device connector and forwards each scan, connection and
 * device-request call to it. onCreate builds a BTConnectorImpl and marks the type as BLE;
 * onDestroy disconnects, destroys and drops it. Clients bind, cast the returned IBinder to
 * ConnectServiceBinder and call getService to reach this instance directly, so calls stay in one
 * process. Results come back through the callback objects passed in rather than return values,
 * except for isEnabled, isConnected and getConnectorType.
 */
package com.elsadex.airdefender.model.service.near;

import android.app.Service;
import android.content.Intent;
import android.os.Binder;
import android.os.IBinder;

import com.elsadex.airdefender.model.bean.NetState;
import com.elsadex.airdefender.model.bean.ScanItem;
import com.elsadex.airdefender.model.entity.ProductInfo;
import com.elsadex.airdefender.model.service.near.callback.OnConnectCallback;
import com.elsadex.airdefender.model.service.near.callback.OnDataCallback;
import com.elsadex.airdefender.model.service.near.callback.OnScanCallback;
import com.elsadex.airdefender.model.service.near.callback.OnSendResultCallback;
import com.elsadex.airdefender.model.service.near.connector.BTConnectorImpl;
import com.elsadex.airdefender.model.service.near.connector.IConnector;

import me.goldze.mvvmhabit.utils.KLog;

public class ConnectService extends Service {
    public static final int CONNECTOR_TYPE_BLE = 1;
    public static final int CONNECTOR_TYPE_WIFI = 2;
    /**
     * Null before onCreate and after onDestroy; the delegating methods below do not check it, so
     * they need a live service.
     */
    private IConnector connector;//蓝牙连接器
    /**
     * Stays 0 until init runs, and init only sets CONNECTOR_TYPE_BLE.
     */
    private int connectorType = 0;

    @Override
    public void onCreate() {
        super.onCreate();
        KLog.d("设备连接服务启动！");
        init();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        KLog.d("设备连接服务关闭！");
        // The null check makes a repeated teardown do nothing; disconnect runs before destroy, and
        // the reference is then cleared.
        if (connector != null) {
            connector.disConnect();
            connector.destroy();
            connector = null;
        }
    }

    private void init() {
        // Built with the application context rather than the service itself.
        connector = new BTConnectorImpl(getApplicationContext());
        connectorType = CONNECTOR_TYPE_BLE;
    }

    /**
     * Created once per service instance and returned on every bind.
     */
    private ConnectServiceBinder binder = new ConnectServiceBinder();

    @Override
    public IBinder onBind(Intent intent) {
        return binder;
    }

    public class ConnectServiceBinder extends Binder {
        public ConnectService getService() {
            return ConnectService.this;
        }
    }

    public boolean isEnabled() {
        return connector.isEnabled();
    }

    public void enable() {
        connector.enable();
    }

    public void startScan(OnScanCallback callback) {
        connector.startScan(callback);
    }

    public void stopScan() {
        connector.stopScan();
    }

    public void connect(ScanItem target, String password, OnConnectCallback callback) {
        connector.connect(target, password, callback);
    }

    public boolean isConnected(ScanItem item) {
        return connector.isConnected(item);
    }

    public void disConnect() {
        connector.disConnect();
    }

    /**
     * Releases the connector but keeps the reference, unlike onDestroy, which also sets it to
     * null.
     */
    public void destroy() {
        connector.destroy();
    }

    public void requestProductInfo(OnDataCallback<ProductInfo> callback) {
        connector.requestProductInfo(callback);
    }

    public void requestNetState(OnDataCallback<NetState> callback) {
        connector.requestNetState(callback);
    }

    public void setWifi(String ssid, String password, int encryptType, int mode, OnSendResultCallback callback) {
        connector.setWifi(ssid, password, encryptType, mode, callback);
    }

    public void setPassword(String oldPwd,String newPwd,OnDataCallback<Integer> callback){
        connector.setPassword(oldPwd, newPwd, callback);
    }

    public int getConnectorType() {
        return connectorType;
    }
}

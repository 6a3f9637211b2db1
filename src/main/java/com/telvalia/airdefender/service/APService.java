/*
 * Runs as a bound Android service that finds Wi-Fi access points, joins devices whose SSID starts
 * with "AIR@" or "ELSADEX@", and sends HTTP commands to the joined device. A client binds through
 * APBinder, registers OnAPDeviceSearchListener callbacks and calls scanDevice, which goes through
 * a Handler to a background thread that reports results as found or missed. connect blocks its
 * caller while connectAP adds the network and waits on signalConnect. The broadcast receiver sets
 * isApConnected or isPasswordError and wakes that wait. Per-SSID passwords live in
 * SharedPreferences under "key_" + SSID, and the network state is restored when the service is
 * destroyed.
 */
package com.telvalia.airdefender.service;

import android.app.Service;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.net.NetworkInfo;
import android.net.NetworkInfo.State;
import android.net.wifi.ScanResult;
import android.net.wifi.SupplicantState;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.os.Binder;
import android.os.Handler;
import android.os.IBinder;
import android.os.Message;
import android.os.Parcelable;
import android.os.SystemClock;
import android.provider.Settings;
import android.text.TextUtils;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONException;
import com.telvalia.airdefender.entity.ProductInfo;
import com.telvalia.airdefender.event.EventOnNetStateUpdate;
import com.telvalia.airdefender.model.NetState;
import com.telvalia.airdefender.utils.CommonLog;
import com.telvalia.airdefender.utils.LogFactory;
import com.telvalia.airdefender.wifi.Wifi;
import com.telvalia.airdefender.wifi.WifiAdmin;
import com.telvalia.airdefender.wifi.WifiUtils;
import com.lidroid.xutils.HttpUtils;
import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.RequestParams;
import com.lidroid.xutils.http.ResponseInfo;
import com.lidroid.xutils.http.ResponseStream;
import com.lidroid.xutils.http.callback.RequestCallBack;
import com.lidroid.xutils.http.client.HttpRequest;

import de.greenrobot.event.EventBus;

import java.io.IOException;
import java.io.UnsupportedEncodingException;
import java.lang.ref.WeakReference;
import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.atomic.AtomicBoolean;

/**
 * Every HTTP call targets HOST_ROOT, so it only reaches the device after connect has joined its
 * access point.
 */
public class APService extends Service {
    public static final String HOST_ROOT = "http://192.168.145.1/";
    public static final String HOST_ROOT_CGI = HOST_ROOT + "cgi-bin/";
    private static final int MSG_START_SCAN = 1;
    private static final int MSG_STOP_SCAN = 2;
    public static final String URL_SETTING = "config";
    public static final String URL_GET_NET_STATE = "networkInfo";
    public static final String URL_GET_PRODUCT_INFO = "productInfo";
    public static final String CMD_SET_WIFI = "wificonfig";
    public static final String CMD_SET_AP_PSK = "apconfig";
    public static final String SHARED_PRE_NAME = "ap_psk";
    public static final String SHARED_PRE_KEY_PREFIX = "key_";
    public static final String AP_DEFAULT_PASSWORD = "00000000";
    private CommonLog log;
    private APBinder binder = new APBinder();
    private WifiAdmin wifiAdmin;
    /**
     * Set for the whole run of one scan thread; scanDevice and scanWifiList check it so that a new
     * scan is not queued or started while it is true.
     */
    private AtomicBoolean isScanning = new AtomicBoolean(false);
    /**
     * Holds the results of the latest scan. It is a CopyOnWriteArrayList because the scan thread
     * writes it while addOnAPDeviceSearchListener may iterate it on another thread.
     */
    private List<ScanResult> scanResultList = new CopyOnWriteArrayList<>();
    private List<OnAPDeviceSearchListener> apDeviceSearchListeners = new CopyOnWriteArrayList<>();
    private NetState netState = null;
    /**
     * Claimed by connect with getAndSet, so only one connection attempt runs at a time; a second
     * caller gets 2 straight away.
     */
    private AtomicBoolean isConnecting = new AtomicBoolean(false);
    private int oldNetworkID = -1;
    /**
     * Read from the secure setting in onCreate, falling back to 10, and passed on to
     * Wifi.connectToNewNetwork.
     */
    protected int mNumOpenNetworksKept;
    private LocalHandler handler = new LocalHandler(this);
    /**
     * Monitor that connectAP waits on for up to 20 s; the broadcast receiver calls notifyAll on it
     * after a matching CONNECTED state or an authentication error.
     */
    private Object signalConnect = new Object();
    /**
     * Both flags are cleared at the start of connectAP, set by the receiver, and read after the
     * wait to choose the return code.
     */
    private  AtomicBoolean isApConnected = new AtomicBoolean(false);
    private  AtomicBoolean isPasswordError = new AtomicBoolean(false);

    /**
     * Holds the service only through a WeakReference, so queued messages do not keep a destroyed
     * service alive; a message that arrives after the service is collected is dropped.
     */
    private static class LocalHandler extends Handler{
        private WeakReference<APService> ref;
        public LocalHandler(APService service){
            ref = new WeakReference<>(service);
        }

        @Override
        public void handleMessage(Message msg) {
            APService service = ref.get();
            if(service != null){
                service.handleMessage(msg);
            }
        }
    }

    /**
     * Only MSG_START_SCAN is acted on; any other what value falls through and is ignored.
     */
    private void handleMessage(Message msg){
        switch (msg.what){
            case MSG_START_SCAN:
                scanWifiList();
                break;
        }
    }

    /**
     * Does the scan on a new thread because it sleeps for a second and then walks the results;
     * listener callbacks therefore run on that thread, not on the main thread.
     */
    private void scanWifiList(){
        new Thread(new Runnable() {
            @Override
            public void run() {
                if(!isScanning.get()){
                    onStartScanDevice();
                    // Every result from the previous scan is first reported as missed and then
                    // cleared, so a device still present is reported as found again when the new
                    // list comes in.
                    for(ScanResult scanResult : scanResultList){
                        for(OnAPDeviceSearchListener listener : apDeviceSearchListeners){
                            listener.onAPDeviceMissed(scanResult);
                        }
                    }
                    scanResultList.clear();
                    // Two scans are started one second apart before the list is read; getWifiList
                    // returns whatever the system holds at that moment, which may not yet include
                    // the second scan.
                    wifiAdmin.startScan();
                    SystemClock.sleep(1000);
                    wifiAdmin.startScan();
                    List<ScanResult> scanResults = wifiAdmin.getWifiList();
                    for(ScanResult scanResult : scanResults){
                        onFindScanResult(scanResult);
                    }
                    onStopScanDevice();
                }
            }
        }).start();
    }

    @Override
    public void onCreate() {
        super.onCreate();
        // wifiAdmin has to exist before saveNetworkState runs, because that method does nothing
        // while wifiAdmin is null.
        log = LogFactory.createLog(getApplicationContext());
        log.info("++");
        wifiAdmin = new WifiAdmin(this);
        wifiAdmin.openWifi();

        // Read the number of open networks kept and remember the current network.
        mNumOpenNetworksKept = Settings.Secure.getInt(getContentResolver(), "wifi_num_open_networks_kept", 10);
        saveNetworkState();

        final IntentFilter filter = new IntentFilter();
        filter.addAction(WifiManager.SUPPLICANT_STATE_CHANGED_ACTION);
        filter.addAction(WifiManager.NETWORK_STATE_CHANGED_ACTION);
        // Registered without a Handler, so onReceive runs on the main thread; a thread blocked in
        // connectAP can only be woken if it is not the main thread.
        registerReceiver(wifiStateChangeListener, filter);
    }

    /**
     * Turns system Wi-Fi broadcasts into the two signals connectAP waits for: joining a device
     * network, and a supplicant authentication error.
     */
    private BroadcastReceiver wifiStateChangeListener = new BroadcastReceiver()
    {
        @Override
        public void onReceive(Context context, Intent intent)
        {
            if (WifiManager.NETWORK_STATE_CHANGED_ACTION.equals(intent.getAction()) )
            {
                final Parcelable parcelableExtra = intent
                        .getParcelableExtra(WifiManager.EXTRA_NETWORK_INFO);
                if (null != parcelableExtra)
                {
                    final NetworkInfo networkInfo = (NetworkInfo) parcelableExtra;
                    final State state = networkInfo.getState();

                    switch (state)
                    {
                        case CONNECTED:
                            log.info("CONNECTED  " + wifiAdmin.getSSID());
                            String newSSID = WifiUtils.trimQuotes(wifiAdmin.getSSID());
                            // Only SSIDs with these prefixes set isApConnected, so joining any
                            // other network never wakes a waiting connectAP as a success.
                            if(newSSID.startsWith("AIR@") || newSSID.startsWith("ELSADEX@")){
                                isApConnected.set(true);
                                synchronized (signalConnect){
                                    signalConnect.notifyAll();
                                }
                                log.info("CONNECTED over!");
                            }
                            break;
                        case UNKNOWN:
                            log.error("UNKNOWN");
                            break;
                        case DISCONNECTED:
                            log.info("DISCONNECTED");
                            break;
                        case CONNECTING:
                            log.info("CONNECTING");
                            break;
                        case SUSPENDED:
                            log.error("SUSPENDED");
                            break;
                        case DISCONNECTING:
                            log.info("DISCONNECTING");
                            break;
                    }
                }
            }
            // The supplicant state is only mapped to a text label for the log; the only thing that
            // changes connection state here is the error extra below.
            if (WifiManager.SUPPLICANT_STATE_CHANGED_ACTION.equals(intent.getAction()))
            {
                final WifiInfo wifiinfo = wifiAdmin.getWifiManager().getConnectionInfo();
                // 获取状态信息
                SupplicantState state = wifiinfo.getSupplicantState();
                String strState = null;
                if (state == SupplicantState.ASSOCIATED)
                    strState = "正在连接...";
                else if (state.toString().equals("AUTHENTICATING"))
                    strState = "正在验证";
                else if (state == SupplicantState.ASSOCIATING)
                    strState = "正在连接...";
                else if (state == SupplicantState.COMPLETED){
                    strState = "正在获取ip地址";
                }
                else if (state == SupplicantState.DISCONNECTED)
                    strState = "已断开";
                else if (state == SupplicantState.DORMANT)
                    strState = "暂停活动";
                else if (state == SupplicantState.FOUR_WAY_HANDSHAKE)
                    strState = "正在连接...";
                else if (state == SupplicantState.GROUP_HANDSHAKE)
                    strState = "正在连接...";
                else if (state == SupplicantState.INACTIVE)
                    strState = "已断开";
                else if (state == SupplicantState.INVALID)
                    strState = "无效";
                else if (state == SupplicantState.SCANNING)
                    strState = "正在扫描...";
                else if (state == SupplicantState.UNINITIALIZED)
                    strState = "未初始化";
                else
                    strState = "unkown";
                // The default of -1 means a broadcast without the error extra never counts as
                // ERROR_AUTHENTICATING.
                final int linkWifiResult = intent.getIntExtra(WifiManager.EXTRA_SUPPLICANT_ERROR, -1);
                if (linkWifiResult == WifiManager.ERROR_AUTHENTICATING)
                {
                    strState = "密码错误！！！！！";
                    isPasswordError.set(true);
                    synchronized (signalConnect){
                        signalConnect.notifyAll();
                    }
                }
                log.info(strState);
            }
        }
    };

    @Override
    public void onDestroy() {
        super.onDestroy();
        log.info("++");
        // The receiver is unregistered before restoreNetworkState, so broadcasts caused by the
        // restore no longer reach the flags.
        unregisterReceiver(wifiStateChangeListener);
        restoreNetworkState();
    }

    /**
     * A newly added listener is given every result already in scanResultList right away, so it
     * does not need to wait for the next scan. Adding the same listener twice has no effect.
     */
    public void addOnAPDeviceSearchListener(OnAPDeviceSearchListener listener){
        if(!apDeviceSearchListeners.contains(listener)){
            apDeviceSearchListeners.add(listener);
            for(ScanResult scanResult : scanResultList){
                listener.onAPDeviceFound(scanResult);
            }
        }
    }

    public void removeOnAPDeviceSearchListener(OnAPDeviceSearchListener listener){
        if(apDeviceSearchListeners.contains(listener)){
            apDeviceSearchListeners.remove(listener);
        }
    }

    @Override
    public IBinder onBind(Intent intent) {
        return binder;
    }


    /**
     * removeMessages before sending collapses repeated requests into one queued scan; scanWifiList
     * checks isScanning again because the flag may change between here and the message being
     * handled.
     */
    public void scanDevice(){
        if(!isScanning.get()){
            handler.removeMessages(MSG_START_SCAN);
            handler.sendEmptyMessage(MSG_START_SCAN);
        }
    }

    private void onStartScanDevice(){
        isScanning.set(true);
    }

    private void onStopScanDevice(){
        isScanning.set(false);
    }

    /**
     * Results with an empty or all-blank SSID are skipped, and a result that
     * scanResultList.contains already is neither added nor reported again.
     */
    private void onFindScanResult(ScanResult scanResult){
        if(scanResult != null) {
            String ssid = scanResult.SSID.trim();
            if(!TextUtils.isEmpty(ssid) && !scanResultList.contains(scanResult)) {
                scanResultList.add(scanResult);
                for(OnAPDeviceSearchListener listener : apDeviceSearchListeners){
                    listener.onAPDeviceFound(scanResult);
                }
            }
        }
    }

    /**
     * Connect to a device.
     *
     * @param psk used to connect. For AIR devices the saved psk is used instead;
     *            if there is no psk saved with current SSID, default psk will be used.
     * @return 0 if success. 1 if failed by authentication error. 2 if another
     * connection is in progress; other values if failed by unkown reason.
     */
    public int connect(ScanResult scanResult, String psk){
        // Must be called off the main thread, because connectAP can block for about 20 s of
        // retries plus a 20 s wait for a broadcast that is delivered on the main thread.
        log.info("Connect to " + scanResult.SSID + "  CurrentWIFI:" + getCurrentConnectedSSid());
        // if another ssid is being connected, the status of 'isConnecting' will be true, just return error.
        int ret = 2;
        if(!isConnecting.get()){
            // If already connected, just return success.
            String oldSSID = getCurrentConnectedSSid();
            // Quotes are trimmed from both SSIDs before comparing; getCurrentConnectedSSid returns
            // "" when Wi-Fi is not connected, so an unconnected device never matches here.
            if(oldSSID.equals(WifiUtils.trimQuotes(scanResult.SSID))){
                ret = 0;
            }else{
                if(!isConnecting.getAndSet(true)){
                    // Select psk to be used.
                    String ssid = scanResult.SSID.trim();
                    // For device SSIDs the psk argument is always replaced: the saved value for
                    // this SSID if there is one, otherwise AP_DEFAULT_PASSWORD.
                    if (ssid.startsWith("AIR@") || ssid.startsWith("ELSADEX@")) {
                        // First check if there is any psk has been saved. If none, use AP default psk.
                        psk = findPsk(ssid);
                        if(TextUtils.isEmpty(psk)){
                            psk = AP_DEFAULT_PASSWORD;
                        }
                    }

                    wifiAdmin.startScan();
                    ret = connectAP(scanResult, psk);
                    // Example: saved psk "12345678" is rejected, so connectAP returns 1. The
                    // network is removed, AP_DEFAULT_PASSWORD is saved for the SSID, and the
                    // second connectAP with that password returns 0. If the first attempt already
                    // used the default, 1 is returned as is.
                    if(ret == 1){   // authentication error.
                        // 尝试默认密码
                        wifiAdmin.removeNetwork(scanResult.SSID);
                        if(!psk.equals(AP_DEFAULT_PASSWORD)){
                            savePsk(scanResult.SSID.trim(), AP_DEFAULT_PASSWORD);
                            ret = connectAP(scanResult, AP_DEFAULT_PASSWORD);
                        }
                    }

                    // Any failure, whether 1 or -1, removes the network entry so no stale
                    // configuration with a wrong password is left behind.
                    if(ret != 0){
                        wifiAdmin.removeNetwork(scanResult.SSID);
                    }
                    log.info("--  ret:"+ret);
                    isConnecting.set(false);
                }
            }
        }

        return ret;
    }

    /**
     * Blocking GET or POST that returns the response body, or null when the stream is null or any
     * exception is thrown; the stream is closed in finally on every path.
     */
    private String sendHttpSync(HttpRequest.HttpMethod method, String url, RequestParams params){
        String result = null;
        ResponseStream responseStream = null;
        log.info("url::" + url);
        HttpUtils httpUtils = new HttpUtils(5000);
        httpUtils.configHttpCacheSize(0);
        try{
            responseStream = httpUtils.sendSync(method, url, params);
            if(responseStream != null){
                result = responseStream.readString();
            }
        } catch (HttpException e) {
            e.printStackTrace();
        } catch (IOException e) {
            e.printStackTrace();
        } catch (Exception e){
            e.printStackTrace();
        } finally {
            if(responseStream != null){
                try {
                    responseStream.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }
        return result;
    }

    /**
     * Asynchronous and without retries: it returns as soon as the request is queued, and a parsed
     * NetState reaches subscribers only as an EventOnNetStateUpdate on the default EventBus.
     * Failures and bad JSON produce no event.
     */
    public void sendGetWifiState(){
        log.info("++");
        HttpUtils httpUtils = new HttpUtils();
        httpUtils.configRequestRetryCount(0);
        httpUtils.send(HttpRequest.HttpMethod.GET, HOST_ROOT+URL_GET_NET_STATE,new RequestCallBack<String>(){
            @Override
            public void onSuccess(ResponseInfo<String> responseInfo) {
                String strState = responseInfo.result;
                NetState netState = null;
                if(!TextUtils.isEmpty(strState)){
                    try{
                        netState= JSON.parseObject(strState, NetState.class);
                        if(netState!=null){
                            EventOnNetStateUpdate event = new EventOnNetStateUpdate(netState);
                            EventBus.getDefault().post(event);
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }
            }

            @Override
            public void onFailure(HttpException error, String msg) {
            }
        });
        log.info("--");
    }
    /**
     * Blocking version of sendGetWifiState. It returns null for an empty body, invalid JSON or a
     * null parse, so callers must check for null.
     */
    public NetState getWifiState(){
        String strRet = sendHttpSync(HttpRequest.HttpMethod.GET, HOST_ROOT+URL_GET_NET_STATE, null);
        log.info("WIFI State::" + strRet);
        if(!TextUtils.isEmpty(strRet)) {
            try {
                NetState netState = JSON.parseObject(strRet, NetState.class);
                if(netState != null){
                    return netState;
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
        return null;
    }

    /**
     * Same pattern as getWifiState: blocking, and null on an empty body or a failed parse.
     */
    public ProductInfo getProductInfo() {
        log.info("++");
        String strRet = sendHttpSync(HttpRequest.HttpMethod.GET, HOST_ROOT+URL_GET_PRODUCT_INFO, null);
        if(!TextUtils.isEmpty(strRet)) {
            try {
                ProductInfo product = JSON.parseObject(strRet, ProductInfo.class);
                if(product != null){
                    return product;
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
        return null;
    }

    public boolean setWifi(String ssid, String psk, int encryption, int channel) {
        log.info("++");
        RequestParams params = new RequestParams();
        params.addBodyParameter("cmd", CMD_SET_WIFI);
        params.addBodyParameter("ssid", ssid);
        params.addBodyParameter("key", psk);
        params.addBodyParameter("encryption", encryption+"");
        params.addBodyParameter("channel", channel+"");
        // The ssid and psk are encoded manually into the query string.
        String url = HOST_ROOT_CGI+URL_SETTING+"?";
        try {
            String extraParams = "cmd="+CMD_SET_WIFI
                    +"&ssid="+URLEncoder.encode(ssid,"UTF-8").replaceAll("\\+", "%20")
                    +"&key="+URLEncoder.encode(psk, "UTF-8").replaceAll("\\+", "%20")
                    +"&encryption="+encryption
                    +"&channel="+channel;
            String strRet = sendHttpSync(HttpRequest.HttpMethod.GET,url+extraParams,null);
            // Success is a body of exactly "OK"; anything else, including null, returns false.
            if(!TextUtils.isEmpty(strRet) && strRet.equals("OK")){
                return true;
            }
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }
        return false;
    }

    public boolean setApPassword(String psk) {
        log.info("++");
        // Pads to at least 8 characters with trailing '0', so "1234" is sent as "12340000".
        while(psk.length() < 8){
            psk += "0";
        }
        String url;
        try {
            url = HOST_ROOT_CGI+URL_SETTING+"?cmd="+CMD_SET_AP_PSK+"&key="+URLEncoder.encode(psk, "UTF-8").replaceAll("\\+", "%20");
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
            return false;
        }
        String strRet = sendHttpSync(HttpRequest.HttpMethod.GET,url,null);
        return !TextUtils.isEmpty(strRet) && strRet.equals("OK");
    }

    /**
     * Returns "" rather than null when Wi-Fi is not connected, so callers can call equals on the
     * result directly.
     */
    private String getCurrentConnectedSSid(){
        String ret = "";
        if(wifiAdmin.isWifiConnected() == true){
            ret = WifiUtils.trimQuotes(wifiAdmin.getSSID());
        }
        return ret;
    }

    /**
     * Pads the same way as setApPassword, so a psk saved here matches what the device was given;
     * for example "123456" is stored as "12345600". commit writes synchronously before returning.
     */
    public void savePsk(String ssid, String psk){
        while(psk.length() < 8){
            psk += "0";
        }
        SharedPreferences preferences = getSharedPreferences(SHARED_PRE_NAME, Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = preferences.edit();
        editor.putString(SHARED_PRE_KEY_PREFIX+ssid, psk);
        editor.commit();
    }

    /**
     * True only when a psk is saved for the SSID and it differs from AP_DEFAULT_PASSWORD.
     */
    public boolean hasPassword(String ssid){
        String psk = findPsk(ssid);
        return psk != null && !psk.equals(AP_DEFAULT_PASSWORD);
    }

    /**
     * Accepts only a 6-character input and checks it as a prefix of the saved value: with
     * "12345600" saved, "123456" returns true, while a 5-character input always returns false.
     */
    public boolean checkPassword(String ssid, String psk){
        if(!TextUtils.isEmpty(psk) && psk.length() == 6){
            String savedPsk = findPsk(ssid);
            return savedPsk != null && savedPsk.startsWith(psk);
        }
        return false;
    }

    /**
     * Returns null when nothing is saved for the SSID; the key is SHARED_PRE_KEY_PREFIX followed
     * by the SSID exactly as passed.
     */
    private String findPsk(String ssid){
        SharedPreferences sharedPreferences = getSharedPreferences(SHARED_PRE_NAME, Context.MODE_PRIVATE);
        return sharedPreferences.getString(SHARED_PRE_KEY_PREFIX+ssid, null);
    }

    /**
     * Quotes are trimmed only from the current SSID, so ssid must be passed without quotes to
     * match.
     */
    public boolean isConnected(String ssid){
        boolean ret = false;
        String currentSSID = getCurrentConnectedSSid();
        if(!TextUtils.isEmpty(currentSSID)){
            ret = currentSSID.equals(ssid);
        }
        return ret;
    }

    public void saveNetworkState() {
        if (wifiAdmin != null) {
            // Stores the network id current at the time of the call, taken from wifiAdmin.
            oldNetworkID = wifiAdmin.getNetworkId();
        }
    }

    /**
     * Called from onDestroy: removeAirConfig runs first, then enableLastSSID.
     */
    public void restoreNetworkState() {
        wifiAdmin.removeAirConfig();
        wifiAdmin.enableLastSSID();
    }

    /**
     * Returns 0 when a device network with this SSID is connected, 1 when the receiver reported an
     * authentication error, and -1 otherwise, which includes the network never being added or the
     * 20 s wait ending with neither flag set.
     */
    private int connectAP(ScanResult scanResult, String psk) {
        int ret = -1;
        log.info("++ AP:" + scanResult.SSID);
        isApConnected.set(false);
        isPasswordError.set(false);
        // delete old ssid 
        if (wifiAdmin.isExsits(scanResult.SSID) != null) {
            wifiAdmin.removeNetwork(scanResult.SSID);
        }

        // add a new ssid to device. If success, it should have been auto associated to.
        boolean result = Wifi.connectToNewNetwork(getApplicationContext(), wifiAdmin.getWifiManager(), scanResult, psk, mNumOpenNetworksKept);
        int count = 20;
        // Retries adding the network up to 20 more times, one second apart, so this loop alone can
        // take about 20 s.
        while(!result && count > 0){
            SystemClock.sleep(1000);
            log.info("配置热点计时 "+count+"/20");
            result = Wifi.connectToNewNetwork(getApplicationContext(), wifiAdmin.getWifiManager(), scanResult, psk, mNumOpenNetworksKept);
            count--;
        }
        if (result) {
            synchronized (signalConnect){
                try {
                    // The outcome is read from the flags afterwards, not from whether wait
                    // returned early, so a timeout and a notify are handled the same way.
                    signalConnect.wait(20000);
                } catch (InterruptedException e) {
                    e.printStackTrace();
                }
            }

            String trimCurrentSSID = WifiUtils.trimQuotes(getCurrentConnectedSSid());
            String trimNewSSID = WifiUtils.trimQuotes(scanResult.SSID);
            // Success needs both the flag and the current SSID to match, because the flag is set
            // for any SSID with a device prefix, not only this one.
            if(isApConnected.get() && trimCurrentSSID.equals(trimNewSSID)){
                ret = 0;
            }else if(isPasswordError.get()){
                ret = 1;
            }else{
                log.info("++");
            }
        }
        return ret;
    }

    /**
     * Returned from onBind so that a client in the same process can call the service methods
     * directly.
     */
    public class APBinder extends Binder{
        public APService getService(){
            return APService.this;
        }
    }

    /**
     * Both callbacks run on the scan thread, or on the caller's thread when a listener is first
     * added and existing results are replayed to it.
     */
    public interface OnAPDeviceSearchListener{
        /**
         * Called when a device is found while scanning.
         * @param scanResult   The result of the APDevice
         */
        void onAPDeviceFound(ScanResult scanResult);

        /**
         * Called when a device is not found after scanned.
         * @param scanResult The result of the APDevice
         */
        void onAPDeviceMissed(ScanResult scanResult);
    }
}

/*
 * Keeps one Smack XMPP session open to a fixed server and uses it to exchange commands and state
 * with air-cleaner devices that are held as roster contacts. Startup is a chain of messages on the
 * main-thread handler: MSG_CONNECT runs TaskConnect on the pool, success leads to MSG_XMPP_REG
 * (TaskReg registers the stored account), and then to MSG_XMPP_LOGIN (TaskLogin logs in, then runs
 * checkRoster and a 10-second roster reload loop). Any failure goes through MSG_CONNECT_FAILED and
 * restarts at MSG_CONNECT 5 s later, and a closed connection restarts there after 2 s. Incoming
 * chat bodies in the old prefixed form or the new JSON form are turned into CleanerState objects.
 * These are cached, stored and posted on EventBus, and presence changes become online or offline
 * events.
 */
package com.telvalia.airdefender.xmpp;

import android.app.Service;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.net.NetworkInfo;
import android.net.wifi.WifiManager;
import android.os.AsyncTask;
import android.os.Binder;
import android.os.Handler;
import android.os.IBinder;
import android.os.Message;
import android.os.Parcelable;
import android.preference.PreferenceManager;
import android.text.TextUtils;

import com.alibaba.fastjson.JSON;
import com.telvalia.airdefender.AirCleanerStateCache;
import com.telvalia.airdefender.App;
import com.telvalia.airdefender.entity.AirCleaner;
import com.telvalia.airdefender.entity.CleanerState;
import com.telvalia.airdefender.entity.ProductInfo;
import com.telvalia.airdefender.event.EventOnCleanerOffline;
import com.telvalia.airdefender.event.EventOnCleanerOnline;
import com.telvalia.airdefender.event.EventOnCleanerStateChanged;
import com.telvalia.airdefender.model.UserOption;
import com.telvalia.airdefender.thread.ThreadPool;
import com.telvalia.airdefender.utils.CommonLog;
import com.telvalia.airdefender.utils.LogFactory;
import com.telvalia.airdefender.xmpp.model.CleanerStateBean;
import com.telvalia.airdefender.xmpp.model.CommandBody;
import com.telvalia.airdefender.xmpp.model.CommandBodyV2;
import com.lidroid.xutils.DbUtils;
import com.lidroid.xutils.db.sqlite.Selector;
import com.lidroid.xutils.exception.DbException;

import de.greenrobot.event.EventBus;

import java.lang.ref.WeakReference;
import java.util.Collection;
import java.util.Iterator;
import java.util.List;
import java.util.UUID;
import java.util.concurrent.atomic.AtomicBoolean;

import org.jivesoftware.smack.ConnectionConfiguration;
import org.jivesoftware.smack.ConnectionListener;
import org.jivesoftware.smack.PacketCollector;
import org.jivesoftware.smack.PacketListener;
import org.jivesoftware.smack.Roster;
import org.jivesoftware.smack.RosterEntry;
import org.jivesoftware.smack.RosterListener;
import org.jivesoftware.smack.SmackConfiguration;
import org.jivesoftware.smack.XMPPConnection;
import org.jivesoftware.smack.filter.AndFilter;
import org.jivesoftware.smack.filter.PacketFilter;
import org.jivesoftware.smack.filter.PacketIDFilter;
import org.jivesoftware.smack.filter.PacketTypeFilter;
import org.jivesoftware.smack.packet.IQ;
import org.jivesoftware.smack.packet.Packet;
import org.jivesoftware.smack.packet.Presence;
import org.jivesoftware.smack.packet.Registration;

/**
 * xmpp通信服务，实现与空气净化器的定向消息传输
 */
public class XMPPService extends Service implements PacketListener, RosterListener, ConnectionListener {
    /**
     * Server endpoint for every connection attempt in TaskConnect; 5222 is the standard XMPP
     * client port.
     */
    private static final String HOST = "203.0.113.10";
    private static final int PORT = 5222;
    private CommonLog log;
    /**
     * Preference keys under which the generated account name and password persist, so the same
     * account is reused on every start.
     */
    private static final String SP_KEY_USER_NAME = "key_xmpp_user_name";
    private static final String SP_KEY_USER_PSK = "key_xmpp_user_psk";
    private String userName;
    /**
     * This default survives only if preferences hold a user name but no password key; onCreate
     * otherwise replaces it with the stored value.
     */
    private String userPsk = "XMPP_PASSWORD_PLACEHOLDER";
    private XMPPConnection xmppConnection;
    /**
     * Set in onDestroy and checked by MSG_CONNECT, so a reconnect message that fires after
     * destruction starts no new connection.
     */
    private boolean exited = false;// 是否退出
    /**
     * Null until login succeeds. addFriend, delFriend, checkRoster, isOnline and the periodic
     * check all test for null before using it.
     */
    private Roster roster;
    private XMPPBinder binder = new XMPPBinder();
    private Object syncConObj = new Object();
    /**
     * Created during field initialisation on the main thread, so every state-machine step and each
     * AsyncTask onPostExecute hand-off runs on the main looper.
     */
    private LocalHandler handler = new LocalHandler(this);
    /**
     * Message codes of the connect, register and login state machine that handleMessage drives.
     */
    private static final int MSG_CONNECT_SUCCESS = 0X01;
    private static final int MSG_CONNECT_FAILED = 0X02;
    private static final int MSG_CONNECT = 0X03;
    private static final int MSG_XMPP_REG = 0X04;
    private static final int MSG_XMPP_LOGIN = 0X05;
    private static final int MSG_CHECK_FRIENDS = 0X06;
    private static final int MSG_CHECK_ONLINE = 0X07;	//定时请求网关在线
    /**
     * Guards TaskConnect so only one connect attempt runs at a time. A concurrent attempt returns
     * false, which sends MSG_CONNECT_FAILED and so retries 5 s later.
     */
    private AtomicBoolean isXmppConnectting = new AtomicBoolean(false);

    /**
     * Dispatches one state-machine step. Network work is pushed to the thread pool, and each
     * task's onPostExecute posts the next code back here.
     */
    private void handleMessage(Message msg) {
        switch (msg.what) {
            case MSG_CONNECT_SUCCESS:// 连接成功
                log.info("MSG_CONNECT_SUCCESS");
                // The listener is attached only when the connection is really up. Registration is
                // still attempted after this, and regUser returns 0 if the connection is down,
                // which loops back to a retry.
                if (xmppConnection.isConnected()) {// 已连接
                    xmppConnection.addConnectionListener(this);
                }
                handler.sendEmptyMessage(MSG_XMPP_REG);
                break;
            case MSG_CONNECT_FAILED:
                log.info("MSG_CONNECT_FAILED  Try again 5 seconds later!");
                // Any failure of connect, register or login lands here, so the whole chain
                // restarts 5 s later from the connect step.
                handler.sendEmptyMessageDelayed(MSG_CONNECT, 5000);
                break;
            case MSG_CONNECT:
                log.info("MSG_CONNECT");
                // Once exited is set, the retry loop stops here, because no new TaskConnect is
                // queued.
                if (!exited) {
                    AsyncTask task = new TaskConnect();
                    ThreadPool.addTaskInPool(task, 0);
                }
                break;
            case MSG_XMPP_REG:
                log.info("MSG_XMPP_REG");
                AsyncTask taskReg = new TaskReg();
                ThreadPool.addTaskInPool(taskReg, 0);
                break;
            case MSG_XMPP_LOGIN:
                log.info("MSG_XMPP_LOGIN");
                AsyncTask taskLogin = new TaskLogin();
                ThreadPool.addTaskInPool(taskLogin, 0);
                break;

            // Heartbeat armed by TaskLogin. While authenticated it asks the server for the roster
            // again every 10 s, and it keeps rescheduling itself even when not authenticated.
            case MSG_CHECK_ONLINE:
                if (xmppConnection != null && xmppConnection.isAuthenticated()) {
                    if (roster == null) {
                        roster = xmppConnection.getRoster();
                    }
                    if (roster != null) {
                        roster.reload();
                    }
                }
                // Dropping any pending tick before posting keeps exactly one MSG_CHECK_ONLINE
                // queued, even though both TaskLogin and this case post it.
                handler.removeMessages(MSG_CHECK_ONLINE);
                handler.sendEmptyMessageDelayed(MSG_CHECK_ONLINE, 10 * 1000);

                break;
        }
    }

    /**
     * Holds the service only weakly, so delayed messages still in the queue do not keep a
     * destroyed service alive. Once the service is collected, those messages are dropped.
     */
    private static class LocalHandler extends Handler {
        private WeakReference<XMPPService> ref;

        public LocalHandler(XMPPService service) {
            ref = new WeakReference<XMPPService>(service);
        }

        @Override
        public void handleMessage(Message msg) {
            XMPPService service = ref.get();
            if (service != null) {
                service.handleMessage(msg);
            }
        }
    }

    @Override
    public IBinder onBind(Intent intent) {
        return binder;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        log = LogFactory.createLog(getApplicationContext());
        log.info("++");
        // An empty name means first run: a name and a random UUID password are generated and
        // stored. Accounts saved earlier keep their old password.
        userName = getUserName();
        // 如果本地用户名为空，则就新建一个用户名和密码，并存入sp中；之前注册的账号沿用原来的密码
        SharedPreferences sp = PreferenceManager.getDefaultSharedPreferences(this);
        if (TextUtils.isEmpty(userName)) {
            userName = makeUserName();
            saveUserName(userName);
            // commit() writes synchronously, so the getString two lines below reads back the
            // password that was just generated.
            sp.edit().putString(SP_KEY_USER_PSK, UUID.randomUUID().toString()).commit();
        }
        userPsk = sp.getString(SP_KEY_USER_PSK, userPsk);
        // Starts the connect, register and login chain; everything else is driven from
        // handleMessage.
        handler.sendEmptyMessage(MSG_CONNECT);
        // 检测网络变化
        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction(WifiManager.NETWORK_STATE_CHANGED_ACTION);
        // Unregistered in onDestroy; only Wi-Fi network state broadcasts are received.
        registerReceiver(wifiStateChangeListener, intentFilter);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        log.info("++");
        // exited is set before disconnecting, so a MSG_CONNECT posted by connectionClosed during
        // shutdown is ignored even if it runs.
        exited = true;
        unregisterReceiver(wifiStateChangeListener);
        // 关闭连接, 释放资源
        try {
            if (xmppConnection != null) {
                xmppConnection.disconnect();
                xmppConnection = null;
            }
        } catch (Exception e) {
            e.printStackTrace();
            return;
        }

        // 清除消息队列
        handler.removeMessages(MSG_CONNECT);
        handler.removeMessages(MSG_XMPP_REG);
        handler.removeMessages(MSG_XMPP_LOGIN);
        handler.removeMessages(MSG_CHECK_ONLINE);
        log.info("--");
    }

    /**
     * 登陆
     */
    private boolean login(String userName, String userPsk) {
        // Returns true without doing anything when the connection is null or already
        // authenticated. It returns false only when login throws, unless the error says the
        // session is already logged in.
        boolean result = true;
        try {
            if (xmppConnection != null && !xmppConnection.isAuthenticated()) {
                xmppConnection.login(userName, userPsk);
                // Only Message packets reach processPacket, which is why that method can cast
                // every packet it receives to Message.
                xmppConnection.addPacketListener(this,
                        new PacketTypeFilter(org.jivesoftware.smack.packet.Message.class));
                // The roster listener feeds presenceChanged, which turns each device's presence
                // into online or offline events.
                roster = xmppConnection.getRoster();
                roster.addRosterListener(this);
            }
        } catch (Exception e) {
            e.printStackTrace();
            result = false;
            if (e.getMessage().contains("Already logged in to server")) {
                result = true;
            }
        }
        return result;
    }

    /**
     * Result codes, as used by TaskReg: 0 means not connected, send failed or no reply; 1 means
     * registered; 2 means the account already exists (409 conflict); 3 means any other error. Only
     * 1 and 2 lead on to login.
     */
    private int regUser(String account, String password) {
        int retValue = 0;
        if (xmppConnection != null && xmppConnection.isConnected()) {
            Registration reg = new Registration();
            reg.setType(IQ.Type.SET);
            reg.setTo(xmppConnection.getServiceName());
            reg.setUsername(account);
            reg.setPassword(password);
            reg.addAttribute("android", "AirDefender_create_user_android");
            // The collector is created before sending and matches the reply by packet id, so a
            // fast reply cannot be missed.
            PacketFilter filter = new AndFilter(new PacketIDFilter(reg.getPacketID()), new PacketTypeFilter(IQ.class));
            PacketCollector collector = xmppConnection.createPacketCollector(filter);
            try {
                xmppConnection.sendPacket(reg);
            } catch (Exception e) {
                e.printStackTrace();
                return retValue;
            }
            // Blocks the pool thread for up to the Smack reply timeout, and returns null if
            // nothing arrives.
            IQ result = (IQ) collector.nextResult(SmackConfiguration.getPacketReplyTimeout());
            // Stop queuing results
            collector.cancel();// 停止请求results（是否成功的结果）
            if (result == null) {
                log.error("No response from server");
            } else if (result.getType() == IQ.Type.RESULT) {
                retValue = 1;
            } else {
                // The conflict case is found by comparing the error's text form with
                // "conflict(409)", ignoring case.
                if ((result.getError().toString()).equalsIgnoreCase("conflict(409)")) {
                    log.error("IQ.Type.ERROR:" + result.getError().toString());
                    retValue = 2;
                } else {
                    log.error("IQ.Type.ERROR:" + result.getError().toString());
                    retValue = 3;
                }
            }
        }
        return retValue;
    }

    /**
     * 获取产品信息，根据sn查询
     *
     * @param sn 产品序列号
     */
    public ProductInfo getProductInfo(String sn) {
        // Synchronous query to the fixed robot account. It blocks the caller for up to the reply
        // timeout and returns null when not authenticated, on no reply, a non-chat reply, a body
        // without '{', a result other than 1, an empty body, or a parse failure.
        if (xmppConnection != null && xmppConnection.isAuthenticated()) {
            // 发送消息
            org.jivesoftware.smack.packet.Message reqMeg = new org.jivesoftware.smack.packet.Message();
            reqMeg.setFrom(userName + "@localhost");
            reqMeg.setTo("admin_robot@localhost");
            reqMeg.setType(org.jivesoftware.smack.packet.Message.Type.chat);
            // The request payload is JSON-like text with the serial number as a single-quoted
            // value, placed after the command name.
            String jsonStr = "{sn:'" + sn + "'}";
            reqMeg.setBody("elsadex-command:productInfoReq:" + jsonStr);

            // A reply is accepted only if it carries the same packet id as the request.
            PacketFilter filter = new AndFilter(new PacketIDFilter(reqMeg.getPacketID()),
                    new PacketTypeFilter(org.jivesoftware.smack.packet.Message.class));
            PacketCollector collector = xmppConnection.createPacketCollector(filter);
            try {
                xmppConnection.sendPacket(reqMeg);
                if (collector == null) {
                    return null;
                }
            } catch (Exception e) {
                e.printStackTrace();
                return null;
            }
            Packet result = collector.nextResult(SmackConfiguration.getPacketReplyTimeout());
            org.jivesoftware.smack.packet.Message messageRes = (org.jivesoftware.smack.packet.Message) result;
            // Stop queuing results
            collector.cancel();
            if (messageRes == null) {
                log.error("No response from server");
            } else if (((org.jivesoftware.smack.packet.Message) result).getType()
                    == org.jivesoftware.smack.packet.Message.Type.chat) {
                String ret = ((org.jivesoftware.smack.packet.Message) result).getBody();
                if (!TextUtils.isEmpty(ret)) {
                    int indexK = ret.indexOf("{");
                    if (indexK < 0) {
                        return null;
                    }
                    // Everything before the first '{' is dropped; for example, "x:y:{...}" becomes
                    // "{...}" before it is parsed as a Response.
                    ret = ret.substring(indexK);
                    try {
                        Response response = JSON.parseObject(ret, Response.class);
                        if (response.getResult() == 1 && !TextUtils.isEmpty(response.getBody())) {
                            // The whole inner body, values included, is lowercased before it is
                            // mapped onto ProductInfo.
                            return JSON.parseObject(response.getBody().toLowerCase(), ProductInfo.class);
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                        return null;
                    }
                }
            }
        }
        return null;
    }

    /**
     * 添加好友
     */
    public void addFriend(String id) {
        // Ids are lowercased before use. An entry is created only with an authenticated connection
        // and a loaded roster, then the roster is reloaded. Any exception is swallowed.
        log.info("++");
        try {
            id = id.toLowerCase();
            if (xmppConnection != null && xmppConnection.isAuthenticated() && roster != null) {
                if (!roster.contains(id)) {
                    roster.createEntry(id + "@localhost", "", new String[]{"Firends"});
                }
                roster.reload();
            }
        } catch (Exception e) {
            e.printStackTrace();
            return;
        }
    }
    /**
     * 删除好友
     */
    public void delFriend(String id) {
        log.info("++");
        try {
            id = id.toLowerCase();
            // Unlike addFriend, this needs only a loaded roster and does not check that the
            // connection is authenticated.
            if (roster != null) {
                if (roster.contains(id + "@localhost")) {
                    roster.removeEntry(roster.getEntry(id + "@localhost"));
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 检查好友列表，并通知各设备的在线状态
     */
    public void checkRoster() {
        // Adds every cleaner in the app's list as a contact, then posts an online or offline event
        // for every roster entry based on its current presence. Nothing is posted if adding
        // throws.
        log.info("++");
        if (xmppConnection != null && roster != null) {
            log.info("++ 2");
            try {
                // 加好友
                List<AirCleaner> airCleanerList = App.instance.getAirCleanerList();
                if (airCleanerList != null && airCleanerList.size() > 0) {
                    for (AirCleaner cleaner : airCleanerList) {
                        addFriend(cleaner.getPn());
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
                return;
            }

            // 骚扰一下设备，看看有没有离线的
            Collection<RosterEntry> rosterEntries = roster.getEntries();
            for (RosterEntry rosterEntry : rosterEntries) {
                String user = rosterEntry.getUser();
                log.info("++ user:" + user);
                Presence presence = roster.getPresence(user);
                // The product id is the JID part before '@', or the whole string if there is none;
                // for example, "abc123@localhost" gives "abc123". Unlike presenceChanged, this
                // path does not lowercase it.
                int indexH = user.indexOf("@");
                if (indexH < 0) {
                    indexH = user.length();
                }
                String productId = user.substring(0, indexH);
                if (presence.isAvailable()) {
                    log.info("++ isAvailable");
                    EventBus.getDefault().post(new EventOnCleanerOnline(productId));
                } else {
                    log.info("++ NotAvailable");
                    EventBus.getDefault().post(new EventOnCleanerOffline(productId));
                }
            }
            log.info("--");
        }
    }

    /**
     * 是否在线
     */
    public boolean isOnline(String id) {
        // Returns false with no roster or no match. Otherwise the first entry whose lowercased JID
        // starts with the lowercased id decides the result from its presence.
        boolean isOnline = false;
        log.info("++");
        if (roster != null) {
            id = id.toLowerCase();
            Collection<RosterEntry> rosterEntries = roster.getEntries();
            if (rosterEntries.size() > 0) {
                String user;
                Iterator<RosterEntry> iterator = rosterEntries.iterator();
                while (iterator.hasNext()) {
                    RosterEntry rosterEntry = (RosterEntry) iterator.next();
                    user = rosterEntry.getUser().toLowerCase();
                    if (user.startsWith(id)) {
                        Presence presence = roster.getPresence(user);
                        if (presence.isAvailable()) {
                            isOnline = true;
                        } else {
                            isOnline = false;
                        }
                        break;
                    }
                }
            }
        }
        return isOnline;
    }

    @Override
    public void entriesAdded(Collection<String> strings) {
        log.info("++");
    }

    @Override
    public void entriesUpdated(Collection<String> strings) {
        log.info("++");
    }

    @Override
    public void entriesDeleted(Collection<String> strings) {
        log.info("++");
    }

    @Override
    public void presenceChanged(Presence presence) {
        log.info("++");
        if (presence != null) {
            String from = presence.getFrom();
            if (!TextUtils.isEmpty(from)) {
                log.info("++ from:" + from);
                int indexH = from.indexOf("@");
                if (indexH < 0) {
                    indexH = from.length();
                }
                // Lowercased so the ids in events match those from the old-format path, which also
                // lowercases state content.
                String productId = from.substring(0, indexH).toLowerCase();
                log.info("++ productId:" + productId);
                log.info("++ isAvailable:" + presence.isAvailable());
                if (presence.isAvailable()) {
                    EventBus.getDefault().post(new EventOnCleanerOnline(productId));
                    updateRealState(productId);
                } else {
                    EventBus.getDefault().post(new EventOnCleanerOffline(productId));
                }
            }
        }
    }

    @Override
    public void connectionClosed() {
        log.info("++");
        // Reconnection is disabled in TaskConnect's configuration, so the service restarts the
        // whole chain itself after 2 s.
        handler.sendEmptyMessageDelayed(MSG_CONNECT, 2 * 1000);
    }

    @Override
    public void connectionClosedOnError(Exception e) {
        log.info("++");
        // Clearing first leaves a single pending MSG_CONNECT, even if several close callbacks
        // arrive.
        handler.removeMessages(MSG_CONNECT);
        handler.sendEmptyMessageDelayed(MSG_CONNECT, 2 * 1000);
    }

    @Override
    public void reconnectingIn(int i) {
        // Only logged: automatic reconnection is turned off, so the restart comes from the two
        // close callbacks above.
        log.info("++");
    }

    @Override
    public void reconnectionSuccessful() {
        log.info("++");
    }

    @Override
    public void reconnectionFailed(Exception e) {
        log.info("++");
    }

    /**
     * 发送用户设置到设备
     *
     * @param userOption option
     */
    public void sendOption(String to, UserOption userOption) {
        // The option object is serialised to JSON and sent as the command's details.
        sendCommand(to,"userOption", JSON.toJSONString(userOption));
    }

    /**
     * 立即请求一次实时状态
     */
    public void updateRealState(String to) {
        // Fire-and-forget: the device's answer comes back later as a cleanerState message through
        // processPacket.
        log.info("++");
        sendCommand(to,"realtimeInfoReq");
    }

    /**
     * 立即请求一次网络状态
     */
    public void getNetState(String to) {
        sendCommand(to,"netStateReq");
    }


    /**
     * Chooses the wire format from the locally stored ProductInfo. If fwVer9331 is below 4 (for
     * example 3), the body is the old prefixed text plus the command. If it is 4 or higher, or
     * nothing is stored, the body is a CommandBodyV2 JSON with ver 2.
     */
    private void sendCommand(String to, String operaCmd) {
        // 发送消息
        org.jivesoftware.smack.packet.Message reqMeg = new org.jivesoftware.smack.packet.Message();
        reqMeg.setTo(to+"@localhost");
        reqMeg.setFrom(userName + "@localhost");
        reqMeg.setType(org.jivesoftware.smack.packet.Message.Type.chat);

        ProductInfo productInfo = getProductInfoLocal(to);
        if (productInfo != null && productInfo.getFwVer9331() < 4) {
            reqMeg.setBody("elsadex-command:" + operaCmd);
        } else {
            CommandBodyV2 commandBody = new CommandBodyV2();
            commandBody.setCommand(operaCmd);
            commandBody.setVer(2);
            reqMeg.setBody(JSON.toJSONString(commandBody));
        }
        try {
            // Without an authenticated connection the command is dropped without any error
            // reaching the caller.
            if (xmppConnection != null && xmppConnection.isAuthenticated()) {
                xmppConnection.sendPacket(reqMeg);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Same format choice as the two-argument overload. Here the JSON text is appended after a
     * second ':' in the old format, or carried in details in the new one.
     */
    private void sendCommand(String to, String operaCmd, String jsonStr) {
        // 发送消息
        org.jivesoftware.smack.packet.Message reqMeg = new org.jivesoftware.smack.packet.Message();
        reqMeg.setTo(to+"@localhost");
        reqMeg.setFrom(userName + "@localhost");
        reqMeg.setType(org.jivesoftware.smack.packet.Message.Type.chat);

        ProductInfo productInfo = getProductInfoLocal(to);
        if (productInfo != null && productInfo.getFwVer9331() < 4) {
            reqMeg.setBody("elsadex-command:" + operaCmd + ":" + jsonStr);
        } else {
            CommandBodyV2 commandBody = new CommandBodyV2();
            commandBody.setCommand(operaCmd);
            commandBody.setVer(2);
            commandBody.setDetails(jsonStr);
            reqMeg.setBody(JSON.toJSONString(commandBody));
        }
        try {
            if (xmppConnection != null && xmppConnection.isAuthenticated()) {
                xmppConnection.sendPacket(reqMeg);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Returns "" when nothing is stored, which makes onCreate generate a new account.
     */
    private String getUserName() {
        SharedPreferences sp = PreferenceManager.getDefaultSharedPreferences(this);
        return sp.getString(SP_KEY_USER_NAME, "");
    }

    private void saveUserName(String userName) {
        SharedPreferences sp = PreferenceManager.getDefaultSharedPreferences(this);
        SharedPreferences.Editor editor = sp.edit();
        editor.putString(SP_KEY_USER_NAME, userName);
        editor.commit();
    }

    /**
     * A UUID string has 36 characters with 4 dashes, so the name is the prefix followed by 32 hex
     * characters.
     */
    public String makeUserName() {
        String ret;
        ret = UUID.randomUUID().toString();
        ret = ret.replaceAll("-", "");
        ret = "client_afad_" + ret;
        return ret;
    }

    @Override
    public void processPacket(Packet packet) {
        if (packet != null) {
            final String body = ((org.jivesoftware.smack.packet.Message) packet).getBody();
            if (!TextUtils.isEmpty(body)) {
                if (body.startsWith("elsadex-command:")) {
                    handleMessageOld(body);
                } else {
                    handleMessageNew(body);
                }
            }
        }
    }

    /**
     * CommandBody splits the prefixed text into a key and content. Only cleanerState and
     * netStateRes are acted on, and state content is lowercased before JSON parsing.
     */
    private void handleMessageOld(String body) {
        CommandBody commandBody = new CommandBody(body);
        final String key = commandBody.getCommandKey();
        if (!TextUtils.isEmpty(key)) {
            if (key.equals("cleanerState")) {
                final String cleanerStateStr = commandBody.getCommandContent();
                if (!TextUtils.isEmpty(cleanerStateStr)) {
                    handleDeviceState(cleanerStateStr.toLowerCase());
                }
            }
            if (key.equals("netStateRes")) {
                final String netStateRes = commandBody.getCommandContent();
                if (!TextUtils.isEmpty(netStateRes)) {
                    handleNetState(netStateRes);
                }
            }
        }
    }

    /**
     * A cleanerState command carries its details as JSON for CleanerStateBean, whose state part
     * goes into the same storage path as the old format.
     */
    private void handleMessageNew(String body) {
        if (!TextUtils.isEmpty(body)) {
            CommandBodyV2 commandBody = JSON.parseObject(body, CommandBodyV2.class);
            if (commandBody != null) {
                final String key = commandBody.getCommand();
                String commandDetails = commandBody.getDetails();
                if (!TextUtils.isEmpty(key)) {
                    if (key.equals("cleanerState")) {
                        try {
                            CleanerStateBean cleanerStateBean = JSON.parseObject(commandDetails, CleanerStateBean.class);
                            if (cleanerStateBean != null) {
                                handleDeviceState(cleanerStateBean.getStatePart());
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                }
            }
        }
    }

    private void handleNetState(String netStateRes) {

    }

    /**
     * Puts the state into the in-memory cache first, then upserts by productID. Copying the
     * existing row's id makes saveOrUpdate update that row instead of inserting a duplicate. If
     * the database step throws, the cache is already updated but no event is posted.
     */
    private void handleDeviceState(CleanerState cleanerState) {
        try {
            if (cleanerState != null) {
                AirCleanerStateCache.getInstance().putCleanerState(cleanerState);
                DbUtils dbUtils = App.getDbUtils();
                CleanerState cleanerStateOld = dbUtils.findFirst(Selector.from(CleanerState.class)
                        .where("productID", "=", cleanerState.getProductID()));
                if (cleanerStateOld == null) {
                    dbUtils.save(cleanerState);
                } else {
                    cleanerState.setId(cleanerStateOld.getId());
                    dbUtils.saveOrUpdate(cleanerState);
                }
                EventOnCleanerStateChanged event1 = new EventOnCleanerStateChanged(cleanerState.getProductID());
                event1.setState(cleanerState);
                EventBus.getDefault().post(event1);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * JSON that cannot be parsed is ignored here, and a null result is ignored by the overload it
     * calls.
     */
    private void handleDeviceState(String cleanerStateStr) {
        try {
            CleanerState cleanerState = JSON.parseObject(cleanerStateStr, CleanerState.class);
            handleDeviceState(cleanerState);
        } catch (Exception e) {
            //ignore
        }
    }

    /**
     * Gives bound clients direct access to this service instance within the same process.
     */
    public class XMPPBinder extends Binder {
        public XMPPService getService() {
            return XMPPService.this;
        }
    }

    /**
     * Builds the connection once and reuses the same XMPPConnection object on later attempts,
     * calling connect() only when it is not connected. The in-progress flag is cleared in finally
     * on every path.
     */
    private class TaskConnect extends AsyncTask<Integer, Integer, Boolean> {
        @Override
        protected Boolean doInBackground(Integer... params) {
            if (isXmppConnectting.getAndSet(true)) {
                return false;
            }
            ConnectionConfiguration connConfig = new ConnectionConfiguration(HOST, PORT);
            // Smack's own reconnection is off, because the connectionClosed callbacks already
            // drive the restart.
            connConfig.setReconnectionAllowed(false);
            // 使用TLS安全连接
            connConfig.setSecurityMode(ConnectionConfiguration.SecurityMode.required);
            // 关闭连接压缩
            connConfig.setCompressionEnabled(false);
            connConfig.setSendPresence(true);
            try {
                // 建立到服务器的连接
                log.info("connect~~~1");
                if (xmppConnection == null) {
                    xmppConnection = new XMPPConnection(connConfig);
                }
                log.info("connect~~~2");
                if (!xmppConnection.isConnected()) {
                    xmppConnection.connect();// 连接到服务器
                }
                log.info("connect~~~3");
                return true;
            } catch (Exception e) {
                e.printStackTrace();
            } finally {
                isXmppConnectting.set(false);
            }
            return false;

        }

        @Override
        protected void onPostExecute(Boolean result) {
            // Runs on the main thread and moves the state machine on to registration or to the
            // 5-second retry.
            handler.sendEmptyMessage(result ? MSG_CONNECT_SUCCESS : MSG_CONNECT_FAILED);
        }
    }

    private class TaskReg extends AsyncTask<Integer, Integer, Integer> {
        @Override
        protected Integer doInBackground(Integer... params) {
            return regUser(userName, userPsk);
        }

        @Override
        protected void onPostExecute(Integer result) {
            // Codes 1 and 2 lead on to login. Codes 0 and 3 go through MSG_CONNECT_FAILED, which
            // retries from the connect step 5 s later; that step skips connect() if the socket is
            // still up.
            if (result == 1 || result == 2) {
                log.info("用户名已经存在，或者注册成功，开始登陆！");
                handler.removeMessages(MSG_XMPP_LOGIN);
                handler.sendEmptyMessage(MSG_XMPP_LOGIN);
            } else {//如果注册失败
                log.info("注册失败！2秒后重试！");
                handler.removeMessages(MSG_CONNECT_FAILED);
                handler.sendEmptyMessage(MSG_CONNECT_FAILED);
            }
        }
    }

    private class TaskLogin extends AsyncTask<Integer, Integer, Boolean> {
        @Override
        protected Boolean doInBackground(Integer... params) {
            log.info("正在登陆~~");
            return login(userName, userPsk);
        }

        @Override
        protected void onPostExecute(Boolean result) {
            // On success it syncs contacts and presence once, then starts the 10-second
            // MSG_CHECK_ONLINE loop. On failure it goes back through the 5-second retry.
            if (result) {
                log.info("登陆成功！");
                checkRoster();
                handler.sendEmptyMessageDelayed(MSG_CHECK_ONLINE, 10 * 1000);
            } else {
                log.error("登陆失败！5秒后重试！！");
                handler.removeMessages(MSG_CONNECT_FAILED);
                handler.sendEmptyMessage(MSG_CONNECT_FAILED);
            }
        }
    }

    /**
     * Looks up the stored ProductInfo by product id, and returns null when there is none or the
     * query fails. sendCommand uses it to choose the message format.
     */
    private ProductInfo getProductInfoLocal(String pn) {
        ProductInfo productInfo = null;
        try {
            DbUtils dbUtils = App.getDbUtils();
            productInfo = dbUtils.findFirst(Selector.from(ProductInfo.class).where("productID", "=", pn));
        } catch (DbException e) {
            e.printStackTrace();
        }
        return productInfo;
    }

    /**
     * Only the CONNECTED state does anything: the roster is reloaded if a session is
     * authenticated. Other states are only logged, and no reconnect is triggered here.
     */
    private BroadcastReceiver wifiStateChangeListener = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            String action = intent.getAction();
            if (WifiManager.NETWORK_STATE_CHANGED_ACTION.equals(action)) {
                Parcelable parcelableExtra = intent
                        .getParcelableExtra(WifiManager.EXTRA_NETWORK_INFO);
                if (null != parcelableExtra) {
                    NetworkInfo networkInfo = (NetworkInfo) parcelableExtra;
                    NetworkInfo.State state = networkInfo.getState();
                    switch (state) {
                        case CONNECTED:
                            log.info("CONNECTED");
                            if (xmppConnection != null && xmppConnection.isAuthenticated()) {
                                if (roster != null) {
                                    roster.reload();
                                }
                            }
                            log.info("CONNECTED --");
                            break;
                        case CONNECTING:
                            log.info("CONNECTING");
                            break;
                        case DISCONNECTED:
                            log.info("DISCONNECTED");
                            break;
                        case DISCONNECTING:
                            log.info("DISCONNECTING");
                            break;
                        case SUSPENDED:
                            log.error("SUSPENDED");
                            break;
                        case UNKNOWN:
                            log.error("UNKNOWN");
                            break;
                    }
                }
            }
        }
    };

}

/*
 * Keeps one XMPP connection (Smack) open for the app as an Android service, and passes messages
 * between connected devices and the rest of the app. onCreate calls start, which connects and logs
 * in on an IO thread with an account stored locally. If login is refused as not authorized, the
 * account is registered and start runs again; other failures retry after 3 seconds. Incoming chat
 * bodies go through processStanza to either the prefixed V1 parser or a JSON MessageBean, and
 * handleCommand publishes the decoded payloads on the Messenger bus, updating RealTimeStateCache
 * or the ProductInfo store. Roster presence events announce devices as online or offline. Bound
 * callers reach the instance through the binder to subscribe to devices, query presence and send
 * commands.
 */
package com.elsadex.airdefender.model.service.smack;

import android.app.Service;
import android.content.Intent;
import android.os.Binder;
import android.os.IBinder;
import android.text.TextUtils;

import com.elsadex.airdefender.App;
import com.elsadex.airdefender.model.bean.CleanerRealTimeState;
import com.elsadex.airdefender.model.bean.FreshAirSystemFactoryConfig;
import com.elsadex.airdefender.model.bean.FreshAirSystemRealTimeState;
import com.elsadex.airdefender.model.bean.NetState;
import com.elsadex.airdefender.model.cache.RealTimeStateCache;
import com.elsadex.airdefender.model.constants.DeviceModelNo;
import com.elsadex.airdefender.model.dao.AirCleanerEntityDao;
import com.elsadex.airdefender.model.dao.FreshAirSystemEntityDao;
import com.elsadex.airdefender.model.dao.ProductInfoDao;
import com.elsadex.airdefender.model.entity.ProductInfo;
import com.elsadex.airdefender.model.service.smack.bean.ClientInfo;
import com.elsadex.airdefender.model.service.smack.bean.MessageBean;
import com.elsadex.airdefender.model.service.smack.parser.MessageParserV1;

import io.reactivex.Observable;
import io.reactivex.ObservableOnSubscribe;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.io.IOException;
import java.util.UUID;
import java.util.concurrent.TimeUnit;

import me.goldze.mvvmhabit.bus.Messenger;
import me.goldze.mvvmhabit.utils.KLog;
import me.goldze.mvvmhabit.utils.SPUtils;

import org.jivesoftware.smack.ConnectionConfiguration;
import org.jivesoftware.smack.ConnectionListener;
import org.jivesoftware.smack.ReconnectionListener;
import org.jivesoftware.smack.ReconnectionManager;
import org.jivesoftware.smack.SASLAuthentication;
import org.jivesoftware.smack.SmackException;
import org.jivesoftware.smack.StanzaListener;
import org.jivesoftware.smack.XMPPConnection;
import org.jivesoftware.smack.XMPPException;
import org.jivesoftware.smack.filter.StanzaTypeFilter;
import org.jivesoftware.smack.packet.Message;
import org.jivesoftware.smack.packet.Presence;
import org.jivesoftware.smack.packet.Stanza;
import org.jivesoftware.smack.roster.PresenceEventListener;
import org.jivesoftware.smack.roster.Roster;
import org.jivesoftware.smack.sasl.SASLError;
import org.jivesoftware.smack.sasl.SASLErrorException;
import org.jivesoftware.smack.tcp.XMPPTCPConnection;
import org.jivesoftware.smack.tcp.XMPPTCPConnectionConfiguration;
import org.jivesoftware.smack.util.MD5;
import org.jivesoftware.smackx.iqregister.AccountManager;
import org.jxmpp.jid.BareJid;
import org.jxmpp.jid.FullJid;
import org.jxmpp.jid.Jid;
import org.jxmpp.jid.impl.JidCreate;
import org.jxmpp.jid.parts.Localpart;
import org.jxmpp.stringprep.XmppStringprepException;

/**
 * The service registers itself as the connection listener, the message stanza listener and the
 * roster presence listener in connect, so every callback below runs against the connection that
 * connect most recently built.
 */
public class SmackService extends Service
        implements ConnectionListener, StanzaListener, PresenceEventListener {

    /**
     * Host and port come from JVM system properties and fall back to the defaults when unset.
     */
    private static final String HOST = System.getProperty("airdefender.xmpp.host", "xmpp.host.example");
    private static final int PORT = Integer.getInteger("airdefender.xmpp.port", 5222);
    /**
     * Serves both as the XMPP domain of the connection and as the domain part of every device JID
     * built in addRoster, isOnline and sendCommand.
     */
    private static final String DOMAIN = "localhost";
    /**
     * Sets this client's resource. Every outgoing device JID is built with it, and
     * presenceAvailable ignores presences that carry it.
     */
    private static final String SMACK_RESOURCE = "kqws-android";
    /**
     * Generated user names are this prefix followed by the 32 hex characters of an MD5 digest of a
     * random UUID.
     */
    private static final String USER_NAME_PREFIX = "client_afad_";
    private static final String SP_KEY_USER_NAME = "key_xmpp_user_name";
    private static final String SP_KEY_PASSWORD = "key_xmpp_password";

    private final SmackServiceBinder binder = new SmackServiceBinder();
    /**
     * Holds the login and retry-timer subscriptions so onDestroy can cancel them together. A new
     * disposable is added on every attempt.
     */
    private CompositeDisposable compositeDisposable;
    /**
     * Null until the first connect runs; each connect disconnects and replaces it.
     */
    private XMPPTCPConnection xmpptcpConnection;
    /**
     * Read once per start and used by both connect and createAccount.
     */
    private String user;
    private String password;
    /**
     * Belongs to the current connection and is replaced together with it in connect; null before
     * the first connect.
     */
    private Roster roster;
    @Override
    public void onCreate() {
        super.onCreate();
        // Must exist before start runs, because start adds its subscription to it.
        compositeDisposable = new CompositeDisposable();
        KLog.i("Smack 服务启动~~");
        start();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Disposing first stops a pending retry timer from calling start again after the service
        // is gone.
        compositeDisposable.dispose();
        if (xmpptcpConnection != null && xmpptcpConnection.isConnected()) {
            xmpptcpConnection.disconnect();
        }

    }

    private void start() {
        // getUserName has to run before getPassword, because on first use it stores a new password
        // together with the new name.
        user = getUserName();
        password = getPassword();
        // connect blocks, so it runs on the IO scheduler. Any exception it throws, including a
        // failed login, reaches the error consumer below. The emitted code is only logged.
        Disposable subscribe = Observable.create((ObservableOnSubscribe<Integer>) emitter -> {
            int code = connect();
            emitter.onNext(code);
            emitter.onComplete();
        }).subscribeOn(Schedulers.io())
                .subscribe(s -> {
                    KLog.e("Connect ==> login==》 success!");
                }, throwable -> {
                    KLog.e(throwable);
                    // A SASL not_authorized failure is taken to mean the account does not exist
                    // yet. The account is registered on the connection that is still open, then
                    // start reconnects from scratch. A -1 result or an exception falls back to the
                    // timed retry.
                    if (throwable instanceof SASLErrorException) {
                        SASLError saslError = ((SASLErrorException) throwable).getSASLFailure().getSASLError();
                        if (SASLError.not_authorized == saslError) {
                            KLog.e("用户不存在，需要注册！");
                            try {
                                if (createAccount(user, password) == 0) {
                                    start();
                                } else {
                                    startTimer();
                                }
                            } catch (Exception e) {
                                KLog.e(e);
                                startTimer();
                            }
                        } else {
                            startTimer();
                        }
                    } else {
                        // Any other failure, such as an unreachable host or a timeout, also ends
                        // in the 3 second retry.
                        KLog.e("登录异常！3秒后重新尝试登录！！！");
                        startTimer();
                    }
                });
        compositeDisposable.add(subscribe);
    }

    /**
     * Waits 3 seconds and then calls start again. If the timer itself errors, it schedules another
     * timer, so retries continue until onDestroy disposes them.
     */
    private void startTimer() {
        Disposable subscribe = Observable.timer(3, TimeUnit.SECONDS)
                .subscribe(aLong -> {
                    start();
                }, throwable -> {
                    KLog.e("定时登录任务错误，3秒后重新尝试登录！！！", throwable);
                    startTimer();
                });
        compositeDisposable.add(subscribe);
    }

    /**
     * Returns 0 after registering the account and -1 if the server does not offer in-band
     * registration. Smack exceptions propagate to the catch block in start.
     */
    private int createAccount(String user, String password)
            throws XmppStringprepException, SmackException.NoResponseException, XMPPException.XMPPErrorException,
            SmackException.NotConnectedException, InterruptedException {
        AccountManager accountManager = AccountManager.getInstance(xmpptcpConnection);
        if (accountManager.supportsAccountCreation()) {
            // Lets AccountManager send the password during registration without first requiring a
            // connection it considers secure.
            accountManager.sensitiveOperationOverInsecureConnection(true);
            accountManager.createAccount(Localpart.from(user), password);
            return 0;
        } else {
            KLog.e("服务器不支持自主注册！！！");
            return -1;
        }
    }

    /**
     * On first run no name is stored, so a name and a password are generated and persisted
     * together, for example "client_afad_" plus 32 hex digits. Later runs reuse the stored name.
     */
    private String getUserName() {
        String user = SPUtils.getInstance().getString(SP_KEY_USER_NAME, "");
        if (TextUtils.isEmpty(user)) {
            user = USER_NAME_PREFIX + MD5.hex(UUID.randomUUID().toString());
            SPUtils.getInstance().put(SP_KEY_USER_NAME, user);
            SPUtils.getInstance().put(SP_KEY_PASSWORD, MD5.hex(UUID.randomUUID().toString()));
        }
        KLog.i("ClientID:" + user);
        return user;
    }

    /**
     * Builds a fresh configuration on every attempt. TLS is required, compression is enabled and
     * the connect timeout is 3000 ms.
     */
    private int connect() throws IOException, InterruptedException, XMPPException, SmackException {
        XMPPTCPConnectionConfiguration.Builder builder = XMPPTCPConnectionConfiguration.builder();
        builder.setResource(SMACK_RESOURCE);
        builder.setHost(HOST);
        builder.setPort(PORT);
        builder.setXmppDomain(DOMAIN);
        builder.setSecurityMode(ConnectionConfiguration.SecurityMode.required);
        builder.setCompressionEnabled(true);
        builder.setConnectTimeout(3000);
        builder.setSendPresence(true);

        // The previous connection is closed before it is replaced, so a retried start does not
        // leave two sessions open.
        if (xmpptcpConnection != null) {
            xmpptcpConnection.disconnect();
        }
        xmpptcpConnection = new XMPPTCPConnection(builder.build());
        // Stream management is enabled but resumption is not, so a dropped session is
        // re-established rather than resumed.
        xmpptcpConnection.setUseStreamManagement(true);
        xmpptcpConnection.setUseStreamManagementResumption(false);
        xmpptcpConnection.setReplyTimeout(3000);
        xmpptcpConnection.addConnectionListener(this);
        // The synchronous listener receives only Message stanzas from the new connection, so
        // processStanza sees them in order.
        xmpptcpConnection.addSyncStanzaListener(this, StanzaTypeFilter.MESSAGE);

        // ReconnectionManager handles connections that drop after being established, using a fixed
        // 5 second delay. start's 3 second timer only covers a failed connect or login.
        ReconnectionManager reconnectionManager = ReconnectionManager.getInstanceFor(xmpptcpConnection);
        reconnectionManager.setFixedDelay(5);
        reconnectionManager.enableAutomaticReconnection();
        reconnectionManager.addReconnectionListener(new ReconnectionListener() {
            @Override
            public void reconnectingIn(int seconds) {
                KLog.i(seconds + " 秒后重新尝试连接~~~");
            }

            @Override
            public void reconnectionFailed(Exception e) {
                KLog.e("服务器重新连接失败 -_-!!!  -_-!!!");
            }
        });

        // accept_all answers device subscription requests automatically. Loading the roster at
        // login makes presence available for isOnline.
        roster = Roster.getInstanceFor(xmpptcpConnection);
        roster.setSubscriptionMode(Roster.SubscriptionMode.accept_all);
        roster.setRosterLoadedAtLogin(true);

        roster.addPresenceEventListener(this);
        // The SASL blacklist is static and applies to every connection, so authentication never
        // falls back to ANONYMOUS or PLAIN.
        SASLAuthentication.blacklistSASLMechanism("ANONYMOUS");
        SASLAuthentication.blacklistSASLMechanism("PLAIN");

        // Connect and login are separate steps. When login throws SASLErrorException the
        // connection stays connected, and createAccount relies on that.
        xmpptcpConnection.connect();

        xmpptcpConnection.login(user, password);
        return 0;
    }

    @Override
    public void presenceAvailable(FullJid address, Presence availablePresence) {
        KLog.d("上线：" + address + "  " + availablePresence);

        String resource = address.getResourceOrNull().toString();
        if (TextUtils.isEmpty(resource) || resource.equals(SMACK_RESOURCE)) {
            KLog.w("本机上线！");
            return;
        }
        String deviceID = address.getLocalpartOrNull().asUnescapedString();
        if (!TextUtils.isEmpty(deviceID)) {
            boolean isCleaner = AirCleanerEntityDao.exist(deviceID);
            boolean isFAS = FreshAirSystemEntityDao.exist(deviceID);
            if (!isCleaner && !isFAS) {
                KLog.e("该设备不是本地添加的设备，从roster列表删除！");
                try {
                    // Removal failures are only printed, and presence handling continues.
                    roster.removeEntry(roster.getEntry(address.asBareJid()));
                } catch (SmackException.NotLoggedInException e) {
                    e.printStackTrace();
                } catch (SmackException.NoResponseException e) {
                    e.printStackTrace();
                } catch (XMPPException.XMPPErrorException e) {
                    e.printStackTrace();
                } catch (SmackException.NotConnectedException e) {
                    e.printStackTrace();
                } catch (InterruptedException e) {
                    e.printStackTrace();
                }
            } else {
                // Tokens use the lowercased ID, so device "AB12" posts
                // "token_presence_online_ab12" and subscribers must build the same lowercase
                // token.
                Messenger.getDefault().sendNoMsg("token_presence_online_" + deviceID.toLowerCase());
                try {
                    // The request is sent with no details. Replies keyed productInfo go through
                    // handleProductInfo.
                    sendCommand(deviceID, "productInfoReq");
                } catch (XmppStringprepException | SmackException.NotConnectedException | InterruptedException e) {
                    e.printStackTrace();
                }
            }
        } else {
            KLog.e("未知设备~~");
        }
    }

    @Override
    public void presenceUnavailable(FullJid address, Presence presence) {
        KLog.e("离线：" + address);
        String deviceID = address.getLocalpartOrNull().asUnescapedString();
        if (!TextUtils.isEmpty(deviceID)) {
            Messenger.getDefault().sendNoMsg("token_presence_offline_" + deviceID.toLowerCase());
        } else {
            KLog.e("未知设备~~");
        }
    }

    @Override
    public void presenceError(Jid address, Presence errorPresence) {
        KLog.e("presenceError " + address);
    }

    @Override
    public void presenceSubscribed(BareJid address, Presence subscribedPresence) {
        KLog.d("presenceSubscribed " + address);
    }

    @Override
    public void presenceUnsubscribed(BareJid address, Presence unsubscribedPresence) {
        KLog.d("presenceUnsubscribed " + address);
    }

    @Override
    public void connected(XMPPConnection connection) {
        KLog.i("连接服务器成功！");
    }

    @Override
    public void authenticated(XMPPConnection connection, boolean resumed) {
        KLog.i("登陆服务器成功");
        // Subscribers use this token to learn that the login finished and device commands can be
        // sent.
        Messenger.getDefault().sendNoMsg("token_smack_authenticated");
    }

    @Override
    public void connectionClosed() {
        KLog.i("关闭服务器连接~");
    }

    @Override
    public void connectionClosedOnError(Exception e) {
        KLog.e("服务器异常断开~");
        // The cache is cleared so that real-time states recorded before the unexpected disconnect
        // are not served afterwards.
        Messenger.getDefault().sendNoMsg("token_smack_error_disconnected");
        RealTimeStateCache.getInstance().clear();
    }

    @Override
    public void processStanza(Stanza stanza) {
        if (stanza == null) {
            return;
        }
        if (stanza instanceof Message) {
            String body = ((Message) stanza).getBody();
            if (!TextUtils.isEmpty(body)) {
                ClientInfo clientInfo = new ClientInfo();
                clientInfo.from = stanza.getFrom().getLocalpartOrNull().asUnescapedString();
                clientInfo.resource = stanza.getFrom().getResourceOrEmpty().toString();
                if (body.startsWith("elsadex-command:")) {
                    handleMessageV1(clientInfo, body);
                } else {
                    handleMessageV2(clientInfo, body);
                }
            }
        }
    }

    /**
     * Both a command key and content must be parsed from the body, otherwise the message is only
     * logged.
     */
    private void handleMessageV1(ClientInfo info, String body) {
        MessageParserV1 parserV1 = new MessageParserV1(body);
        String key = parserV1.getCommandKey();
        String content = parserV1.getCommandContent();
        if (!TextUtils.isEmpty(key) && !TextUtils.isEmpty(content)) {
            handleCommand(info, key, content);
        } else {
            KLog.e("收到错误信息：" + body);
        }
    }

    /**
     * A null bean is skipped silently. A bean that has a command but empty details is logged as an
     * error, so commands without details are never handled.
     */
    private void handleMessageV2(ClientInfo info, String body) {
        MessageBean messageBean = App.gson.fromJson(body, MessageBean.class);
        if (messageBean != null) {
            String key = messageBean.getCommand();
            String content = messageBean.getDetails();
            if (!TextUtils.isEmpty(key) && !TextUtils.isEmpty(content)) {
                handleCommand(info, key, content);
            } else {
                KLog.e("收到错误信息：" + body);
            }
        }
    }

    /**
     * Routes by command key, and unknown keys are dropped. Payloads for a device are published
     * under tokens built from the sender's lowercased ID.
     */
    private void handleCommand(ClientInfo info, String key, String content) {
        String deviceID = info.from;
        if (key.equals("cleanerState")) { //空气净化器或新风机
            if (!TextUtils.isEmpty(content)) {
                // Device type comes from the sender's resource: "elsadex" is decoded as a cleaner
                // and "elsadex_fas" as a fresh air system. Any other resource is ignored.
                if ("elsadex".equals(info.resource)) {
                    CleanerRealTimeState cleanerRTS = App.gson.fromJson(content, CleanerRealTimeState.class);
                    if (cleanerRTS != null) {
                        Messenger.getDefault().send(cleanerRTS,
                                "token_real_time_state_prefix_" + deviceID.toLowerCase());
                        // The cache key is the productID inside the payload, lowercased, rather
                        // than the sender's ID that the bus token uses.
                        RealTimeStateCache.getInstance().put(cleanerRTS.getProductID().toLowerCase(), cleanerRTS);
                    }
                } else if ("elsadex_fas".equals(info.resource)) {
                    FreshAirSystemRealTimeState fasRTS = App.gson.fromJson(content, FreshAirSystemRealTimeState.class);
                    if (fasRTS != null) {
                        Messenger.getDefault().send(fasRTS,
                                "token_real_time_state_prefix_" + deviceID.toLowerCase());
                        RealTimeStateCache.getInstance().put(fasRTS.getProductID().toLowerCase(), fasRTS);
                    }
                }
            }
        } else if (key.equals("netStateRes")) { //网络状态
            if (!TextUtils.isEmpty(content)) {
                NetState netState = App.gson.fromJson(content, NetState.class);
                // Net state is published on one shared token, not on a per-device one.
                Messenger.getDefault().send(netState, "token_smack_net_state_response");
            }
        } else if (key.equals("productInfo")) { //产品信息
            if (!TextUtils.isEmpty(content)) {
                ProductInfo productInfo = App.gson.fromJson(content, ProductInfo.class);
                if (productInfo != null) {
                    handleProductInfo(productInfo);
                }
            }
        } else if (key.equals("factoryConfigRes")) { //新风机配置信息
            if (!TextUtils.isEmpty(content)) {
                FreshAirSystemFactoryConfig fc = App.gson.fromJson(content, FreshAirSystemFactoryConfig.class);
                if (fc != null) {
                    // Factory configuration is published on a per-device token built from the
                    // sender's lowercased ID.
                    Messenger.getDefault().send(fc, "token_smack_factory_config_response_" + deviceID.toLowerCase());
                }
            }
        }
    }

    /**
     * Looks up the stored record by product ID. If the serial number differs (compared ignoring
     * case), the stored record is deleted and removal of the matching device is requested. If it
     * matches, the record is overwritten. If none exists, the info is saved as new.
     */
    private void handleProductInfo(ProductInfo productInfo) {
        KLog.d("收到产品信息  SN:" + productInfo.productSN + "  PID:" + productInfo.productID);
        ProductInfo localInfo = ProductInfoDao.getByPid(productInfo.productID);
        if (localInfo != null) {
            if (!localInfo.productSN.equalsIgnoreCase(productInfo.productSN)) {
                KLog.e("发现该产品信息与本地信息不符  新SN：" + productInfo.productSN
                        + "  本地SN:" + localInfo.productSN
                        + " 删除本地记录，同时删除本地设备 -_-!! -_-!!");
                App app = (App) App.getInstance();
                // The deletion and the device lookups run inside one database transaction. The
                // removal requests go out on the bus from within it.
                app.getBoxStore().runInTx(() -> {
                    ProductInfoDao.remove(localInfo);
                    // The device type is taken from the stored serial number, not the incoming
                    // one, so the removal request targets the device recorded earlier.
                    if (DeviceModelNo.isAirCleaner(localInfo.productSN)) {
                        Messenger.getDefault().send(AirCleanerEntityDao.getByPn(localInfo.productID).id, "token_remove_air_cleaner");
                    } else if (DeviceModelNo.isFreshAirSystem(localInfo.productSN)) {
                        Messenger.getDefault().send(FreshAirSystemEntityDao.getByPn(localInfo.productID).id, "token_remove_fresh_air_system");
                    }
                });
            } else {
                KLog.d("PID 和 SN 都相同，更新产品信息记录");
                // Copying the stored id makes save update the existing row instead of inserting a
                // second one.
                productInfo.id = localInfo.id;
                ProductInfoDao.save(productInfo);
            }
        } else {
            KLog.d("本地数据库没有发现匹配的(相同设备ID)产品信息，暂时先做记录");
            ProductInfoDao.save(productInfo);
        }
    }

    /**
     * 添加订阅
     */
    public void addRoster(String deviceID)
            throws XmppStringprepException, SmackException.NotLoggedInException,
            XMPPException.XMPPErrorException, SmackException.NotConnectedException,
            InterruptedException, SmackException.NoResponseException {
        KLog.d("订阅：" + deviceID);
        // Returns quietly when there is no authenticated session, so callers get no error and no
        // entry is created.
        if (xmpptcpConnection == null || !xmpptcpConnection.isAuthenticated()) {
            return;
        }
        if (roster != null) {
            // The roster is reloaded from the server before the contains check, so an entry that
            // already exists there is not created twice.
            roster.reloadAndWait();
            // asBareJid drops the resource, leaving deviceID@localhost as the roster key.
            BareJid jid = JidCreate.entityFullFrom(deviceID, DOMAIN, SMACK_RESOURCE).asBareJid();
            if (!roster.contains(jid)) {
                KLog.d("没有订阅过，添加订阅！");
                // Adds the entry under the device ID as its name, in the "Friends" group.
                roster.createEntry(jid, deviceID, new String[]{"Friends"});
            } else {
                KLog.d("已经订阅过了！");
            }
        }
    }

    /**
     * Returns false before the first connect has set up a roster. Otherwise the presence of the
     * device's bare JID decides the result; a device with no known presence counts as unavailable.
     */
    public boolean isOnline(String deviceID) throws XmppStringprepException {
        if (roster != null) {
            BareJid jid = JidCreate.entityFullFrom(deviceID, DOMAIN, SMACK_RESOURCE).asBareJid();
            Presence presence = roster.getPresence(jid);
            return presence.isAvailable();
        }
        return false;
    }

    /**
     * Sends the command with no details.
     */
    public void sendCommand(String deviceID, String command)
            throws XmppStringprepException, SmackException.NotConnectedException,
            InterruptedException {
        sendCommand(deviceID, command, null);
    }

    /**
     * Wraps the command as a version 2 JSON MessageBean and addresses it to
     * deviceID@localhost/kqws-android. Details are left out when content is empty.
     */
    public void sendCommand(String deviceID, String command, String content)
            throws XmppStringprepException, SmackException.NotConnectedException,
            InterruptedException {
        MessageBean bean = new MessageBean();
        bean.setCommand(command);
        bean.setVer(2);
        if (!TextUtils.isEmpty(content)) {
            bean.setDetails(content);
        }
        Jid jid = JidCreate.from(deviceID, DOMAIN, SMACK_RESOURCE);
        Message message = new Message();
        message.setType(Message.Type.chat);
        message.setTo(jid);
        message.setBody(App.gson.toJson(bean));
        // The message is built first but silently dropped when the session is not authenticated,
        // so a command sent while offline is lost without any exception.
        if (xmpptcpConnection == null || !xmpptcpConnection.isAuthenticated()) {
            return;
        }
        xmpptcpConnection.sendStanza(message);
    }

    /**
     * The password made with the user name; an account registered before passwords were stored keeps the old one.
     */
    private String getPassword() {
        // Reads the password that getUserName stored next to a newly generated name. If none is
        // stored, the default given here is returned.
        return SPUtils.getInstance().getString(SP_KEY_PASSWORD, "PASSWORD_PLACEHOLDER");
    }

    @Override
    public IBinder onBind(Intent intent) {
        // Every bind receives the same binder instance.
        return binder;
    }

    /**
     * Because the binder returns the service object itself, in-process callers can use addRoster,
     * isOnline and sendCommand directly.
     */
    public class SmackServiceBinder extends Binder {
        public SmackService getService() {
            return SmackService.this;
        }
    }
}

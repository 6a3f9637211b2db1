// Stand-in for the air cleaners and fresh-air systems on XMPP (a plain stand-in for a device): Smack clients on prosody that keep a small state from the run's data and answer the program's commands.
package com.elsadex.airdefender.host.xmpp;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import org.jivesoftware.smack.ConnectionConfiguration;
import org.jivesoftware.smack.filter.StanzaTypeFilter;
import org.jivesoftware.smack.packet.Message;
import org.jivesoftware.smack.packet.Stanza;
import org.jivesoftware.smack.packet.StanzaError;
import org.jivesoftware.smack.roster.Roster;
import org.jivesoftware.smack.tcp.XMPPTCPConnection;
import org.jivesoftware.smack.tcp.XMPPTCPConnectionConfiguration;
import org.jivesoftware.smack.XMPPException;
import org.jivesoftware.smackx.iqregister.AccountManager;
import org.jxmpp.jid.parts.Localpart;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.Properties;
import java.util.concurrent.TimeUnit;

/**
 * One device, logged in to prosody as {@code <pn>@localhost} (password: its pn; registered in-band when new)
 * with resource {@code elsadex} (air cleaner) or {@code elsadex_fas} (fresh-air system). It accepts every
 * roster subscription, is available while started and unavailable once stopped. Messages carry JSON
 * {command, ver, details}; it answers to the sender in the same form:
 * realtimeInfoReq → cleanerState (its state); userOption and filterForceState change the state and answer
 * cleanerState; netStateReq → netStateRes; factoryConfigReq → factoryConfigRes; productInfoReq → productInfo.
 * <pre>
 * DIR/devices.json: { "xmpp": [ { "type": "cleaner" | "fas", "pn": "...", "sn": "...",
 *   "state": { CleanerRealTimeState / FreshAirSystemRealTimeState keys },
 *   "netState": { "wifiSta", "currentSSID", "internetSta" },
 *   "factoryConfig": { "maxAirQuantity", "turboAirQuantity", "innerCirculateEn" } (fresh-air system),
 *   "productInfo": { ProductInfo keys besides productID and productSN } }, ... ] }
 * </pre>
 */
public class XmppDeviceStandIn {
    /** prosody's c2s port in prosody/prosody.cfg.lua. */
    public static final int PORT = 15222;
    public static final String HOST = "127.0.0.1";
    static final String DOMAIN = "localhost";

    private static final List<XmppDeviceStandIn> running = new ArrayList<>();

    public final String type;
    public final String pn;
    public final String sn;
    private final JsonObject state;
    private final JsonObject netState;
    private final JsonObject factoryConfig;
    private final JsonObject productInfo;
    private XMPPTCPConnection connection;

    /**
     * Starts prosody when it isn't running, points the program at it (airdefender.xmpp.host/port), has the
     * JVM trust prosody's certificate (the trust store prosody/start.sh makes) and brings up each device of
     * DIR/devices.json's "xmpp" list.
     */
    public static synchronized List<XmppDeviceStandIn> start(File dataDir) throws Exception {
        ensureProsody();
        System.setProperty("airdefender.xmpp.host", HOST);
        System.setProperty("airdefender.xmpp.port", Integer.toString(PORT));
        System.setProperty("javax.net.ssl.trustStore", "/tmp/airdefender-prosody/truststore.p12");
        System.setProperty("javax.net.ssl.trustStorePassword", "changeit");
        JsonObject root = JsonParser.parseString(Files.readString(new File(dataDir, "devices.json").toPath())).getAsJsonObject();
        List<XmppDeviceStandIn> devices = new ArrayList<>();
        if (root.has("xmpp")) {
            for (JsonElement e : root.getAsJsonArray("xmpp")) {
                XmppDeviceStandIn device = new XmppDeviceStandIn(e.getAsJsonObject());
                device.goOnline();
                devices.add(device);
                running.add(device);
            }
        }
        return devices;
    }

    /** Takes every started device offline. */
    public static synchronized void stopAll() {
        for (XmppDeviceStandIn device : running) device.stop();
        running.clear();
    }

    XmppDeviceStandIn(JsonObject o) {
        type = o.get("type").getAsString();
        pn = o.get("pn").getAsString();
        sn = o.get("sn").getAsString();
        state = object(o, "state");
        state.addProperty("productID", pn);
        netState = object(o, "netState");
        factoryConfig = object(o, "factoryConfig");
        factoryConfig.addProperty("productId", pn);
        productInfo = object(o, "productInfo");
        productInfo.addProperty("productID", pn);
        productInfo.addProperty("productSN", sn);
    }

    private static JsonObject object(JsonObject o, String key) {
        return o.has(key) ? o.getAsJsonObject(key).deepCopy() : new JsonObject();
    }

    public boolean isFreshAirSystem() {
        return "fas".equals(type);
    }

    /** Logs in (available presence); registers the account first when prosody doesn't know it. */
    public synchronized void goOnline() throws Exception {
        if (connection != null && connection.isAuthenticated()) return;
        connection = new XMPPTCPConnection(XMPPTCPConnectionConfiguration.builder()
                .setXmppDomain(DOMAIN).setHost(HOST).setPort(PORT)
                .setResource(isFreshAirSystem() ? "elsadex_fas" : "elsadex")
                .setSecurityMode(ConnectionConfiguration.SecurityMode.disabled)
                .build());
        Roster.getInstanceFor(connection).setSubscriptionMode(Roster.SubscriptionMode.accept_all);
        connection.addSyncStanzaListener(this::onMessage, StanzaTypeFilter.MESSAGE);
        connection.connect();
        AccountManager accounts = AccountManager.getInstance(connection);
        accounts.sensitiveOperationOverInsecureConnection(true);
        try {
            accounts.createAccount(Localpart.from(pn), pn);
        } catch (XMPPException.XMPPErrorException e) {
            if (e.getStanzaError().getCondition() != StanzaError.Condition.conflict) throw e;
        }
        connection.login(pn, pn);
    }

    /** Logs out (unavailable presence). */
    public synchronized void stop() {
        if (connection != null) connection.disconnect();
    }

    /** A copy of the current state (the cleanerState details). */
    public synchronized JsonObject state() {
        return state.deepCopy();
    }

    private void onMessage(Stanza stanza) {
        String body = ((Message) stanza).getBody();
        if (body == null) return;
        JsonObject request = JsonParser.parseString(body).getAsJsonObject();
        JsonObject details = request.has("details")
                ? JsonParser.parseString(request.get("details").getAsString()).getAsJsonObject() : new JsonObject();
        synchronized (this) {
            switch (request.get("command").getAsString()) {
                case "realtimeInfoReq":
                    break;
                case "userOption":
                    applyOption(details);
                    break;
                case "filterForceState":
                    applyFilterForceState(details);
                    break;
                case "netStateReq":
                    send(stanza, "netStateRes", netState);
                    return;
                case "factoryConfigReq":
                    send(stanza, "factoryConfigRes", factoryConfig);
                    return;
                case "productInfoReq":
                    send(stanza, "productInfo", productInfo);
                    return;
                default:
                    return;
            }
            send(stanza, "cleanerState", state);
        }
    }

    /** CleanerOption {power, childLock, mode, windSpeed} or FreshAirSystemOption (the state's own names). */
    private void applyOption(JsonObject option) {
        if (isFreshAirSystem()) {
            for (String k : new String[]{"powerState", "runMode", "airQuantity", "circulationMode", "heaterUse", "lockState"}) {
                if (option.has(k)) state.add(k, option.get(k));
            }
        } else {
            for (Map.Entry<String, String> e : Map.of("power", "powerState", "childLock", "lockState",
                    "mode", "runMode", "windSpeed", "localAirQuantity").entrySet()) {
                if (option.has(e.getKey())) state.add(e.getValue(), option.get(e.getKey()));
            }
        }
    }

    /**
     * FilterForceState {forcefilter1..3}: a value with bit 1 (cleaned or replaced) and without the cancel bit
     * 0x8000 makes that filter new again: life 100 %, no warning in the display's low four bits.
     */
    private void applyFilterForceState(JsonObject force) {
        for (int i = 1; i <= 3; i++) {
            int v = force.has("forcefilter" + i) ? force.get("forcefilter" + i).getAsInt() : 0;
            if ((v & 0x8000) == 0 && (v & 1) != 0) {
                String display = "filter" + i + "Display";
                state.addProperty(display, (state.has(display) ? state.get(display).getAsInt() : 0) & ~0x0F);
                state.addProperty("filter" + i + "LifePct", 100);
            }
        }
    }

    private void send(Stanza to, String command, JsonObject details) {
        JsonObject body = new JsonObject();
        body.addProperty("command", command);
        body.addProperty("ver", 2);
        body.addProperty("details", details.toString());
        try {
            connection.sendStanza(connection.getStanzaFactory().buildMessageStanza()
                    .to(to.getFrom()).ofType(Message.Type.chat).setBody(body.toString()).build());
        } catch (Exception e) {
            System.out.println("xmpp device " + pn + ": " + e);
        }
    }

    /** Runs prosody/start.sh (found next to src/ through the test configuration) unless prosody answers already. */
    static void ensureProsody() throws IOException, InterruptedException {
        try (java.net.Socket ignored = new java.net.Socket(HOST, PORT)) {
            return;
        } catch (IOException notRunning) {
            // start it below
        }
        Properties p = new Properties();
        try (InputStream in = XmppDeviceStandIn.class.getResourceAsStream("/com/android/tools/test_config.properties")) {
            p.load(in);
        }
        File root = new File(p.getProperty("android_merged_manifest")).getParentFile().getParentFile().getParentFile();
        Process process = new ProcessBuilder("bash", new File(root, "prosody/start.sh").getPath()).inheritIO().start();
        if (!process.waitFor(30, TimeUnit.SECONDS) || process.exitValue() != 0) {
            throw new IOException("prosody/start.sh failed");
        }
    }
}

/*
 * Owns a Linphone SIP core inside a started service and publishes itself through a static instance
 * for the rest of the app. onCreate copies configuration and audio resources into the files
 * directory, creates the core with this service as its listener, configures it and starts a 20 ms
 * iterate timer. Callers use the instance to register an account, place, accept or end calls, mute
 * the microphone and switch the speaker. Call states go to a single CallStateListener or to a
 * notification. Registration, status, codec and version text leaves as "lin_phone_action"
 * broadcasts with "action" and "data" extras. onDestroy cancels the timer, destroys the core and
 * clears the instance.
 */
package com.drarotec.hmapp.phone;

import android.app.ActivityManager;
import android.app.Service;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Handler;
import android.os.IBinder;
import android.os.Looper;
import android.text.TextUtils;

import com.drarotec.hmapp.R;
import com.drarotec.hmapp.activity.CallActivity;
import com.drarotec.hmapp.refactor2.activity.HmcCallActivity;

import java.io.File;
import java.io.IOException;
import java.nio.ByteBuffer;
import java.util.List;
import java.util.Timer;
import java.util.TimerTask;

import org.linphone.core.LinphoneAddress;
import org.linphone.core.LinphoneAuthInfo;
import org.linphone.core.LinphoneCall;
import org.linphone.core.LinphoneCallParams;
import org.linphone.core.LinphoneCallStats;
import org.linphone.core.LinphoneChatMessage;
import org.linphone.core.LinphoneChatRoom;
import org.linphone.core.LinphoneContent;
import org.linphone.core.LinphoneCore;
import org.linphone.core.LinphoneCoreException;
import org.linphone.core.LinphoneCoreFactory;
import org.linphone.core.LinphoneCoreListener;
import org.linphone.core.LinphoneEvent;
import org.linphone.core.LinphoneFriend;
import org.linphone.core.LinphoneFriendList;
import org.linphone.core.LinphoneInfoMessage;
import org.linphone.core.LinphoneProxyConfig;
import org.linphone.core.PayloadType;
import org.linphone.core.PublishState;
import org.linphone.core.SubscriptionState;
import org.linphone.mediastream.video.capture.hwconf.AndroidCameraConfiguration;
import org.linphone.tools.H264Helper;

import unnamed.PushManager;
import unnamed.ResourceCopier;

public class LinphoneMiniManager extends Service implements LinphoneCoreListener {
    /**
     * Set to this service in onCreate, and used for resources, system services and the core's
     * Android context.
     */
    public Context context;
    public LinphoneCore core;
    public LinphoneCoreFactory coreFactory;
    public Timer timer;
    /**
     * Set in onCreate only after the iterate timer has started, and cleared in onDestroy.
     */
    public static LinphoneMiniManager instance;

    /**
     * Static accessors let the timer task and the inner builder reach this service's core and
     * factory.
     */
    public static LinphoneCore getCore(LinphoneMiniManager miniManager) {
        return miniManager.core;
    }

    public static LinphoneCoreFactory getCoreFactory(LinphoneMiniManager miniManager) {
        return miniManager.coreFactory;
    }

    /**
     * If you need to perform action programmatically, use this singleton.
     */
    public static LinphoneMiniManager getInstance() {
        return instance;
    }

    /**
     * Helper to get the active core
     */
    public static LinphoneCore getActiveCore() {
        // Null until onCreate has finished core setup, and it stays null if that setup threw; null
        // again once onDestroy has released the core.
        if (instance == null) {
            return null;
        }
        return getInstance().core;
    }

    /**
     * Return true if linphone service is started and singleton object available.
     */
    public static boolean isRunning() {
        // True only once onCreate got past startIterateTimer without an exception, until onDestroy.
        return instance != null;
    }

    @Override
    public void authInfoRequested(LinphoneCore core, String realm, String username, String domain) {
        // No credentials are supplied here; authentication uses whatever auth info registerAccount
        // added to the core.
        new StringBuilder().append("demo authInfoRequested: ").append(username);
    }

    @Override
    public void authenticationRequested(LinphoneCore core, LinphoneAuthInfo authInfo, LinphoneCore.AuthMethod method) {

    }

    /**
     * 这里设置状态监听
     */
    @Override
    public void callState(LinphoneCore core, LinphoneCall call, LinphoneCall.State state, String message) {
        // Both checks look only at the top activity of the most recent task, so a call screen
        // lower in the stack counts as closed.
        boolean isSeatOpen = isActivityRunning(CallActivity.class, context);
        boolean isAIOpen = isActivityRunning(HmcCallActivity.class,context);
        // States are matched by their name, and only four of them are handled. For an incoming
        // call the listener is told when a call screen is on top; otherwise a notification shows
        // the current remote address, or "" when there is no call.
        if ("IncomingReceived".equals(state.toString())) {
            // 通话页面在前台时交给监听器处理，否则发出通知
            PushManager pushManager = new PushManager(context);

            if(isSeatOpen || isAIOpen){
                if (null != callStateListener) {
                    callStateListener.onCallState("IncomingReceived");
                }
            }else{
                pushManager.showNotification(state.toString(),getCurrentCallAddress(),1);
            }
        }
        if ("CallEnd".equals(state.toString())) {
            if (null != callStateListener) {
                callStateListener.onCallState("CallEnd");
            }
        }
        if ("Connected".equals(state.toString())) {
            if (null != callStateListener) {
                callStateListener.onCallState("Connected");
            }
        }
        if ("OutgoingInit".equals(state.toString())) {
            if (null != callStateListener) {
                // OutgoingInit is reported under its own label rather than the state name, so
                // listeners must match that label.
                callStateListener.onCallState("呼叫建立");
            }
        }
    }

    public final boolean isActivityRunning(Class<?> activityClass, Context context){
        ActivityManager activityManager = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
        // On recent Android versions getRunningTasks reports only the caller's own tasks.
        // With no task of the app open the list is empty, and then no call screen is open.
        List<ActivityManager.RunningTaskInfo> taskInfos = activityManager.getRunningTasks(1);
        // The full class name of the top activity must equal the given class's name exactly, so a
        // subclass or a different activity does not match.
        ComponentName topComponent = taskInfos.isEmpty() ? null : taskInfos.get(0).topActivity;
        if(topComponent != null && topComponent.getClassName().equals(activityClass.getName())){
            return true;
        }
        return false;
    }

    @Override
    public void callStatsUpdated(LinphoneCore core, LinphoneCall call, LinphoneCallStats stats) {

    }

    @Override
    public void callEncryptionChanged(LinphoneCore core, LinphoneCall call, boolean encrypted, String authenticationToken) {

    }

    @Override
    public void ecCalibrationStatus(LinphoneCore core, LinphoneCore.EcCalibratorStatus status, int delayMs, Object data) {

    }

    /**
     * Call transfer state.
     */
    @Override
    public void transferState(LinphoneCore core, LinphoneCall call, LinphoneCall.State cstate) {

    }

    /**
     * Notification received.
     */
    @Override
    public void notifyReceived(final LinphoneCore core, LinphoneCall call, LinphoneAddress from, byte[] event) {

    }

    @Override
    public void notifyReceived(LinphoneCore core, LinphoneEvent ev, String eventName, LinphoneContent content) {

    }

    @Override
    public void newSubscriptionRequest(LinphoneCore core, LinphoneFriend lf, String url) {

    }

    @Override
    public void notifyPresenceReceived(LinphoneCore core, LinphoneFriend lf) {

    }

    /**
     * DTMF received.
     */
    @Override
    public void dtmfReceived(LinphoneCore core, LinphoneCall call, int digit) {

    }

    /**
     * 状态回调
     */
    @Override
    public void registrationState(LinphoneCore core, LinphoneProxyConfig cfg,
                                  LinphoneCore.RegistrationState cstate, String smessage) {
        // Every registration change is broadcast as "reg_state" with the core's message text,
        // whether it succeeded or not.
        Intent phoneIntent = new Intent("lin_phone_action");
        phoneIntent.putExtra("action", "reg_state");
        phoneIntent.putExtra("data", smessage);
        sendBroadcast(phoneIntent);

        // Success is detected from the message text containing "successful". A summary is then
        // built: audio entries such as "opus-48000(true)<>", a newline, then video entries. VP8 is
        // disabled first, so it appears as false.
        if (smessage.indexOf("successful") != -1) {
            PayloadType[] types = this.core.getAudioCodecs();
            String msg = "";
            for (PayloadType type : types) {
                msg += type.getMime() + "-" + type.getRate() + "(" + this.core.isPayloadTypeEnabled(type) + ")" + "<>";
            }
            msg += "\n";
            types = this.core.getVideoCodecs();
            for (PayloadType type : types) {
                if (type.getMime().equalsIgnoreCase("VP8")) {
                    try {
                        // If disabling fails, the error is ignored and the codec is listed with
                        // whatever state the core reports.
                        this.core.enablePayloadType(type, false);
                    } catch (LinphoneCoreException e) {
                    }
                }
                msg += type.getMime() + "(" + this.core.isPayloadTypeEnabled(type) + ")" + "<>";
            }
            Intent intent = new Intent("lin_phone_action");
            intent.putExtra("action", "show_code");
            intent.putExtra("data", msg);
            sendBroadcast(intent);
        }
    }

    @Override
    public void show(LinphoneCore core) {

    }

    /**
     * Display status message.
     */
    @Override
    public void displayStatus(LinphoneCore core, String message) {
        // Status text is forwarded unchanged as "show_status".
        Intent intent = new Intent("lin_phone_action");
        intent.putExtra("action", "show_status");
        intent.putExtra("data", message);
        sendBroadcast(intent);
    }

    /**
     * Display message.
     */
    @Override
    public void displayMessage(LinphoneCore core, String message) {

    }

    /**
     * Display warning message.
     */
    @Override
    public void displayWarning(LinphoneCore core, String message) {

    }

    /**
     * File transfer callbacks.
     */
    @Override
    public void fileTransferProgressIndication(LinphoneCore core, LinphoneChatMessage message, LinphoneContent content, int progress) {

    }

    @Override
    public void fileTransferRecv(LinphoneCore core, LinphoneChatMessage message, LinphoneContent content, byte[] buffer, int size) {

    }

    @Override
    public int fileTransferSend(LinphoneCore core, LinphoneChatMessage message, LinphoneContent content, ByteBuffer buffer, int size) {
        // Returns 0, so no bytes are supplied for outgoing file transfers.
        return 0;
    }

    /**
     * Global state.
     */
    @Override
    public void globalState(LinphoneCore core, LinphoneCore.GlobalState state, String message) {
        new StringBuilder().append("demo Global state: ").append(state).append("(").append(message).append(")");
    }

    @Override
    public void infoReceived(LinphoneCore core, LinphoneCall call, LinphoneInfoMessage info) {

    }

    @Override
    public void friendListCreated(LinphoneCore core, LinphoneFriendList list) {

    }

    @Override
    public void subscriptionStateChanged(LinphoneCore core, LinphoneEvent ev, SubscriptionState state) {

    }

    @Override
    public void publishStateChanged(LinphoneCore core, LinphoneEvent ev, PublishState state) {

    }

    @Override
    public void configuringStatus(LinphoneCore core, LinphoneCore.RemoteProvisioningState state, String message) {

    }

    @Override
    public void isComposingReceived(LinphoneCore core, LinphoneChatRoom cr) {

    }

    @Override
    public void friendListRemoved(LinphoneCore core, LinphoneFriendList list) {

    }

    /**
     * IM callbacks.
     */
    @Override
    public void messageReceived(LinphoneCore core, LinphoneChatRoom cr, LinphoneChatMessage message) {

    }

    @Override
    public void messageReceivedUnableToDecrypted(LinphoneCore core, LinphoneChatRoom room, LinphoneChatMessage message) {

    }

    @Override
    public void networkReachableChanged(LinphoneCore core, boolean connected) {

    }

    @Override
    public void uploadProgressIndication(LinphoneCore core, int offset, int total) {

    }

    @Override
    public void uploadStateChanged(LinphoneCore core, LinphoneCore.LogCollectionUploadState state, String info) {

    }

    /**
     * Gives the remote URI without a display name, or "" when the core or the current call is
     * absent; the incoming-call notification uses it.
     */
    public String getCurrentCallAddress() {
        if (core == null) {
            return "";
        }
        LinphoneCall currentCall = core.getCurrentCall();
        if (currentCall != null) {
            return currentCall.getRemoteAddress().asStringUriOnly();
        }
        return "";
    }


    public final void copyAssets(String localFilesDir) throws IOException {
        // Must run before createLinphoneCore reads .linphonerc and linphonerc from this directory,
        // and before configureCore points the ring, play file and root CA at these paths.
        ResourceCopier.copyRawResourceIfMissing(context, R.raw.toy_mono, localFilesDir + "/toy_mono.wav");
        ResourceCopier.copyRawResourceIfMissing(context, R.raw.linphonerc_default, localFilesDir + "/.linphonerc");
        ResourceCopier.copyRawResourceToFile(context, R.raw.linphonerc_factory, new File(localFilesDir + "/linphonerc").getName());
        ResourceCopier.copyRawResourceIfMissing(context, R.raw.lpconfig, localFilesDir + "/lpconfig.xsd");
        ResourceCopier.copyRawResourceIfMissing(context, R.raw.rootca, localFilesDir + "/rootca.pem");
    }

    /**
     * 核心设置
     */
    public final void configureCore(String localFilesDir) {
        // The ring and play paths name the sound file that copyAssets placed, and the root CA path
        // names the copied PEM file.
        core.setContext(context);
        core.setRing(localFilesDir + "/toy_mono.wav");
        core.setRootCA(localFilesDir + "/rootca.pem");
        core.setPlayFile(localFilesDir + "/toy_mono.wav");
        core.setChatDatabasePath(localFilesDir + "/linphone-history.db");

        // The JVM's processor count, for example 8 on an eight-core device, is passed to the core.
        int availableCores = Runtime.getRuntime().availableProcessors();
        core.setCpuCount(availableCores);
    }

    @Override
    public IBinder onBind(Intent intent) {
        // Returns null, so the service can only be started; other code reaches it through the
        // static instance.
        return null;
    }

    /**
     * 准备初始化
     */
    @Override
    public void onCreate() {
        super.onCreate();
        context = this;
        coreFactory = LinphoneCoreFactory.instance();
        coreFactory.setDebugMode(true, "demo1");
        try {
            String localFilesDir = context.getFilesDir().getAbsolutePath();
            copyAssets(localFilesDir);
            // This service is the listener, so every callback above arrives through iterate on the
            // main thread.
            core = coreFactory.createLinphoneCore(
                    this, localFilesDir + "/.linphonerc",
                    localFilesDir + "/linphonerc", null, context);
            configureCore(localFilesDir);
            setUserAgent();
            // The instance is published only after the timer is running, so isRunning implies the
            // core is being iterated; the settings below run after it is already visible.
            startIterateTimer();
            instance = this;
            core.enableAdaptiveRateControl(false);
            core.setNetworkReachable(true);
            core.enableVideo(true, true);

            // UDP and TCP receive the given value, and TLS is set to -1 whatever the argument.
            setSignalingPorts(-1);
            // Chosen before the first call so video uses the front camera whenever one is found.
            selectFrontCamera();
            H264Helper.setH264Mode(H264Helper.MODE_OPENH264, core);
            Intent phoneIntent = new Intent("lin_phone_action");
            phoneIntent.putExtra("action", "show_version");
            // The core's version string is broadcast as "show_version" once setup succeeds.
            phoneIntent.putExtra("data", core.getVersion());
            sendBroadcast(phoneIntent);
        } catch (LinphoneCoreException | IOException e) {
        }
    }

    /**
     * Every 20 ms, starting immediately, the "LinphoneMini scheduler" thread posts iterate to the
     * main thread, where every other use of the core runs; listener callbacks fire from iterate,
     * so they run on the main thread too. Once onDestroy has run, a tick still queued does nothing.
     */
    public final void startIterateTimer() {
        // Bound to the main looper, so the core is never iterated on the timer's own thread.
        final Handler mainHandler = new Handler(Looper.getMainLooper());
        TimerTask lTask = new TimerTask() {
            @Override
            public void run() {
                mainHandler.post(() -> {
                    if (timer != null) {
                        getCore(LinphoneMiniManager.this).iterate();
                    }
                });
            }
        };

        timer = new Timer("LinphoneMini scheduler");
        // The first run has no delay, then it repeats every 20 ms, which is 50 iterations per
        // second.
        timer.schedule(lTask, 0, 20);
    }

    /**
     * Stops the iterate timer and destroys the core; the service is no longer published.
     */
    @Override
    public void onDestroy() {
        // A non-null timer means startIterateTimer ran, which happens only after the core was
        // created, so destroy runs only on a real core. Clearing the field first makes queued
        // ticks skip iterate.
        if (timer != null) {
            timer.cancel();
            timer = null;
            core.destroy();
        }
        // Cleared even when setup failed, so isRunning and getActiveCore report false and null.
        instance = null;
        super.onDestroy();
    }

    /**
     * Like the other call controls, this acts on core directly and needs onCreate to have created
     * it.
     */
    public void setMicMuted(boolean isMuted) {
        core.muteMic(isMuted);
    }

    public void setSpeakerEnabled(boolean isEnabled) {
        core.enableSpeaker(isEnabled);
    }

    /**
     * The current call is ended first; with none, an active conference is ended; otherwise every
     * call is terminated.
     */
    public void terminateCurrentCall() {
        LinphoneCall call = core.getCurrentCall();
        if (call != null) {
            core.terminateCall(call);
        } else if (core.isInConference()) {
            core.terminateConference();
        } else {
            core.terminateAllCalls();
        }
    }

    public void registerAccount(String proxy, String username,
                                String password, String port, LinphoneAddress.TransportType type) throws LinphoneCoreException {
        // Every proxy config and auth info is removed first, so after a successful commit the new
        // account is the only one.
        LinphoneProxyConfig[] prxCfgs = core.getProxyConfigList();
        int i;
        for (i = 0; i < prxCfgs.length; i++) {
            LinphoneProxyConfig prxCfg = prxCfgs[i];
            core.removeProxyConfig(prxCfg);
        }
        LinphoneAuthInfo[] authInfos = core.getAuthInfosList();
        for (i = 0; i < authInfos.length; i++) {
            LinphoneAuthInfo authInfo = authInfos[i];
            core.removeAuthInfo(authInfo);
        }

        // For example username "1001", proxy "host" and port "5060" give the identity
        // "sip:1001@host:5060" and the proxy "sip:host:5060". The username is also passed as the
        // domain that the builder hands to the auth info.
        ProxyConfigBuilder builder = new ProxyConfigBuilder(getActiveCore())
                .setUsername(username)
                .setHost(proxy + ":" + port)
                .setUserId(null)
                .setDomain(username)
                .setDisplayName("")
                .setPassword(password);
        String prefix = "";
        if (!TextUtils.isEmpty(prefix)) {
            builder.setOutboundProxy("").setUseRouteUri(true)
                    .setAvpfInterval(5);
        }
        // The transport is applied to the proxy address inside commit, not stored in the identity.
        builder.setTransport(type);
        builder.commit();
    }

    public void clearAccounts() {
        LinphoneProxyConfig proxyConfig = core.getDefaultProxyConfig();
        if (proxyConfig != null) {
            // An expiry of 0 asks the registrar to drop the registration before the config is
            // removed from the core.
            proxyConfig.setExpires(0);
            core.setDefaultProxyConfig(proxyConfig);
            core.removeProxyConfig(proxyConfig);
        }
        core.clearAuthInfos();
    }

    public boolean hasAuthInfo() {
        // True when the core holds at least one auth info, whatever account it belongs to.
        return core.getAuthInfosList().length > 0;
    }

    public void placeCall(String phone, String domain, boolean withCamera) throws LinphoneCoreException {
        // For example phone "1002" and domain "host" give "1002@host", and the core interprets
        // that as a SIP address shown as "1002".
        String to = phone + "@" + domain;
        LinphoneAddress lAddress = core.interpretUrl(to);
        lAddress.setDisplayName(phone);
        // Null gives default parameters for a new call, and only the video flag is changed.
        LinphoneCallParams lParams = core.createCallParams(null);
        if (withCamera) {
            lParams.setVideoEnabled(true);
        } else {
            lParams.setVideoEnabled(false);
        }
        LinphoneCall call = core.inviteAddressWithParams(lAddress, lParams);

        // A null call means the invite was not sent; nothing is thrown and the caller is not told.
        if (call == null) {
            new StringBuilder().append("Could not place call to ")
                    .append(phone);
        }
    }

    public void acceptCall() throws LinphoneCoreException {
        // Works through the static instance's core rather than this.core. Video is turned on in
        // the answer only when the caller's offer has video; otherwise the defaults from
        // createCallParams(call) stand.
        LinphoneCall call = LinphoneMiniManager.getActiveCore().getCurrentCall();
        if (call != null) {
            LinphoneCallParams params = LinphoneMiniManager
                    .getActiveCore().createCallParams(call);
            LinphoneCallParams remote = LinphoneMiniManager
                    .getActiveCore().getCurrentCall().getRemoteParams();
            if (remote != null && remote.getVideoEnabled()) {
                params.setVideoEnabled(true);
            }
            LinphoneMiniManager.getActiveCore().acceptCallWithParams(call,
                    params);
        }
    }

    /**
     * Collects account settings and turns them into one proxy config plus auth info in commit.
     * Fields without a setter keep their defaults, so registration stays enabled and each commit
     * becomes the default account.
     */
    public class ProxyConfigBuilder {
        public LinphoneCore core;
        public String displayName;
        public String username;
        public String expires;
        public String userId;
        public String serverHost;
        public String outboundProxy;
        public String contactParams;
        public String realm;
        public String password;
        public String host;
        public LinphoneAddress.TransportType transport;
        public boolean useRouteUri;
        public boolean avpfEnabled = false;
        public int avpfInterval = 0;
        public boolean qualityReporting = false;
        public String qualityCollector;
        public int qualityInterval = 0;
        public String dialPrefix;
        public boolean registerEnabled = true;
        public boolean skipDefault = false;

        public ProxyConfigBuilder(LinphoneCore core) {
            this.core = core;
        }


        public ProxyConfigBuilder setAvpfInterval(int avpfInterval) {
            this.avpfInterval = avpfInterval;
            return this;
        }

        public ProxyConfigBuilder setDisplayName(String displayName) {
            this.displayName = displayName;
            return this;
        }

        /**
         * The host given here, with its port, becomes serverHost, which appears in the identity,
         * the proxy address and the auth info.
         */
        public ProxyConfigBuilder setHost(String host) {
            this.serverHost = host;
            return this;
        }

        public ProxyConfigBuilder setUserId(String userId) {
            this.userId = userId;
            return this;
        }


        public ProxyConfigBuilder setUseRouteUri(boolean useRouteUri) {
            this.useRouteUri = useRouteUri;
            return this;
        }

        public ProxyConfigBuilder setPassword(String password) {
            this.password = password;
            return this;
        }

        public ProxyConfigBuilder setOutboundProxy(String outboundProxy) {
            this.outboundProxy = outboundProxy;
            return this;
        }

        public ProxyConfigBuilder setTransport(LinphoneAddress.TransportType transport) {
            this.transport = transport;
            return this;
        }

        /**
         * Stored as host, which commit passes only to createAuthInfo.
         */
        public ProxyConfigBuilder setDomain(String domain) {
            this.host = domain;
            return this;
        }

        public ProxyConfigBuilder setUsername(String username) {
            this.username = username;
            return this;
        }

        public void commit() throws LinphoneCoreException {
            // An empty username or serverHost makes commit return without adding anything. After
            // registerAccount this leaves the core with no accounts, since it already removed
            // them.
            if (username == null || username.length() < 1) {
                return;
            }

            if (serverHost == null || serverHost.length() < 1) {
                return;
            }

            String identity = "sip:" + username + "@" + serverHost;

            String proxyAddr;
            // With no outbound proxy the address is "sip:" plus serverHost. A value that already
            // starts with sip: or sips:, bare or after "<", is kept as is; anything else gets
            // "sip:" in front, so "host:5060" becomes "sip:host:5060".
            if (outboundProxy == null) {
                proxyAddr = "sip:" + serverHost;
            } else {
                if (outboundProxy.startsWith("sip:") || outboundProxy.startsWith("<sip:")
                        || outboundProxy.startsWith("sips:") || outboundProxy.startsWith("<sips:")) {
                    proxyAddr = outboundProxy;
                } else {
                    proxyAddr = "sip:" + outboundProxy;
                }
            }

            LinphoneAddress proxy = getCoreFactory(LinphoneMiniManager.this)
                    .createLinphoneAddress(proxyAddr);
            LinphoneAddress from = getCoreFactory(LinphoneMiniManager.this)
                    .createLinphoneAddress(identity);

            if (displayName != null) {
                from.setDisplayName(displayName);
            }

            if (transport != null) {
                proxy.setTransport(transport);
            }

            String route = null;
            // When enabled, the route equals the proxy URI, which already includes the transport
            // set above.
            if (useRouteUri) {
                route = proxy.asStringUriOnly();
            }
            LinphoneProxyConfig prxCfg = core.createProxyConfig(from.asString(),
                    proxy.asStringUriOnly(), route, registerEnabled);

            if (contactParams != null) {
                prxCfg.setContactUriParameters(contactParams);
            }

            if (expires != null) {
                try {
                    // A non-numeric expiry is rethrown as LinphoneCoreException before anything is
                    // added to the core.
                    prxCfg.setExpires(Integer.parseInt(expires));
                } catch (NumberFormatException e) {
                    throw new LinphoneCoreException(e);
                }
            }

            prxCfg.enableAvpf(avpfEnabled);
            prxCfg.setAvpfRRInterval(avpfInterval);
            prxCfg.enableQualityReporting(qualityReporting);
            prxCfg.setQualityReportingCollector(qualityCollector);
            prxCfg.setQualityReportingInterval(qualityInterval);

            if (dialPrefix != null) {
                prxCfg.setDialPrefix(dialPrefix);
            }

            if (realm != null) {
                prxCfg.setRealm(realm);
            }

            // The auth info is built from the builder's fields. The proxy config is added before
            // it, and becomes the default unless skipDefault is set.
            LinphoneAuthInfo authInfo = getCoreFactory(LinphoneMiniManager.this)
                    .createAuthInfo(username, host, password, userId, realm, serverHost);

            core.addProxyConfig(prxCfg);
            core.addAuthInfo(authInfo);

            if (!skipDefault) {
                core.setDefaultProxyConfig(prxCfg);
            }
        }
    }

    public final void selectFrontCamera() {
        int videoDeviceId = 0;
        org.linphone.mediastream.video.capture.hwconf.AndroidCameraConfiguration.AndroidCamera[]
                cameras = org.linphone.mediastream.video.capture.hwconf.AndroidCameraConfiguration.retrieveCameras();
        // The loop keeps the last front-facing camera it finds; with none, device 0 is used.
        for (AndroidCameraConfiguration.AndroidCamera androidCamera : cameras) {
            if (androidCamera.frontFacing) {
                videoDeviceId = androidCamera.id;
            }
        }

        core.setVideoDevice(videoDeviceId);
    }

    public final void setUserAgent() {
        try {
            String versionName = context.getPackageManager()
                    .getPackageInfo(context.getPackageName(), 0).versionName;
            // A missing version name falls back to the version code as text. If the package lookup
            // fails, the user agent is left unchanged.
            if (versionName == null) {
                versionName = String.valueOf(context.getPackageManager()
                        .getPackageInfo(context.getPackageName(), 0).versionCode);
            }
            core.setUserAgent("LinphoneMiniAndroid", versionName);
        } catch (PackageManager.NameNotFoundException e) {
        }
    }

    public void setSignalingPorts(int port) {
        LinphoneCore.Transports transports = core.getSignalingTransportPorts();
        transports.udp = port;
        transports.tcp = port;
        transports.tls = -1;
        core.setSignalingTransportPorts(transports);
    }

    /**
     * The listener receives the labels sent from callState on the main thread. It is a single
     * slot: setting a new listener replaces the old one, and null stops delivery.
     */
    public interface CallStateListener {
        void onCallState(String state);
    }

    public CallStateListener callStateListener;

    public void setOnCallStateListener(CallStateListener callStateListener) {
        this.callStateListener = callStateListener;
    }
}

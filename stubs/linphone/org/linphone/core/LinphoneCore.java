/* Stand-in for the Linphone 3.x SIP stack (org.linphone, not served by a registry): no SIP, RTP or media runs here. */
package org.linphone.core;

import android.content.Context;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * The core: it keeps accounts, credentials, codecs, settings and calls, and delivers its events
 * to the listeners from iterate(). No packet is ever sent: a registration ends in
 * RegistrationFailed, an outgoing call rings until it is terminated, and no call comes in.
 */
public class LinphoneCore {
    public enum RegistrationState { RegistrationNone, RegistrationProgress, RegistrationOk, RegistrationCleared, RegistrationFailed }

    public enum GlobalState { GlobalOff, GlobalStartup, GlobalOn, GlobalShutdown, GlobalConfiguring }

    public enum AuthMethod { HttpDigest, Tls }

    public enum EcCalibratorStatus { InProgress, Done, Failed, DoneNoEcho }

    public enum RemoteProvisioningState { ConfiguringSuccessful, ConfiguringFailed, ConfiguringSkipped }

    public enum LogCollectionUploadState { LogCollectionUploadStateInProgress, LogCollectionUploadStateDelivered, LogCollectionUploadStateNotDelivered }

    /** Signalling ports; -1 picks a random port, 0 turns the transport off. */
    public static class Transports {
        public int udp;
        public int tcp;
        public int tls;

        public Transports() {
        }

        public Transports(Transports t) {
            udp = t.udp;
            tcp = t.tcp;
            tls = t.tls;
        }
    }

    private interface Event {
        void fire(LinphoneCoreListener listener);
    }

    private final List<LinphoneCoreListener> listeners = new ArrayList<>();
    private final List<Event> pending = new ArrayList<>();
    private final List<LinphoneProxyConfig> proxyConfigs = new ArrayList<>();
    private final List<LinphoneAuthInfo> authInfos = new ArrayList<>();
    private final List<LinphoneCall> calls = new ArrayList<>();
    private final Map<PayloadType, Boolean> audioCodecs = new LinkedHashMap<>();
    private final Map<PayloadType, Boolean> videoCodecs = new LinkedHashMap<>();
    private final String userConfig;
    private final String factoryConfig;
    private Context context;
    private LinphoneProxyConfig defaultProxyConfig;
    private Transports transports = new Transports();
    private boolean micMuted;
    private boolean speakerEnabled;
    private boolean videoCapture;
    private boolean videoDisplay;
    private boolean networkReachable;
    private boolean adaptiveRateControl = true;
    private int videoDevice;
    private int cpuCount = 1;
    private String ring;
    private String rootCA;
    private String playFile;
    private String chatDatabasePath;
    private String userAgentName;
    private String userAgentVersion;

    LinphoneCore(Context context, String userConfig, String factoryConfig) {
        this.context = context;
        this.userConfig = userConfig;
        this.factoryConfig = factoryConfig;
        transports.udp = 5060;
        transports.tcp = 5060;
        audioCodecs.put(new PayloadType("opus", 48000), true);
        audioCodecs.put(new PayloadType("speex", 16000), true);
        audioCodecs.put(new PayloadType("PCMU", 8000), true);
        audioCodecs.put(new PayloadType("PCMA", 8000), true);
        videoCodecs.put(new PayloadType("VP8", 90000), true);
        videoCodecs.put(new PayloadType("H264", 90000), true);
        post(l -> l.globalState(this, GlobalState.GlobalStartup, "Starting up"));
        post(l -> l.globalState(this, GlobalState.GlobalOn, "Ready"));
    }

    private void post(Event event) {
        synchronized (pending) {
            pending.add(event);
        }
    }

    /** Delivers the events queued since the last call to every listener. */
    public void iterate() {
        List<Event> events;
        synchronized (pending) {
            if (pending.isEmpty()) {
                return;
            }
            events = new ArrayList<>(pending);
            pending.clear();
        }
        List<LinphoneCoreListener> targets;
        synchronized (listeners) {
            targets = new ArrayList<>(listeners);
        }
        for (Event event : events) {
            for (LinphoneCoreListener listener : targets) {
                event.fire(listener);
            }
        }
    }

    public void addListener(LinphoneCoreListener listener) {
        synchronized (listeners) {
            if (listener != null && !listeners.contains(listener)) {
                listeners.add(listener);
            }
        }
    }

    public void removeListener(LinphoneCoreListener listener) {
        synchronized (listeners) {
            listeners.remove(listener);
        }
    }

    public String getVersion() {
        return "3.x stand-in";
    }

    public void setContext(Object context) {
        if (context instanceof Context) {
            this.context = (Context) context;
        }
    }

    public void setRing(String path) {
        ring = path;
    }

    public String getRing() {
        return ring;
    }

    public void setRootCA(String path) {
        rootCA = path;
    }

    public void setPlayFile(String path) {
        playFile = path;
    }

    public void setChatDatabasePath(String path) {
        chatDatabasePath = path;
    }

    public void setCpuCount(int count) {
        cpuCount = count;
    }

    public void setUserAgent(String name, String version) {
        userAgentName = name;
        userAgentVersion = version;
    }

    public void enableAdaptiveRateControl(boolean enable) {
        adaptiveRateControl = enable;
    }

    public boolean isAdaptiveRateControlEnabled() {
        return adaptiveRateControl;
    }

    public void setNetworkReachable(boolean reachable) {
        if (networkReachable != reachable) {
            networkReachable = reachable;
            post(l -> l.networkReachableChanged(this, reachable));
        }
    }

    public boolean isNetworkReachable() {
        return networkReachable;
    }

    public void enableVideo(boolean capture, boolean display) {
        videoCapture = capture;
        videoDisplay = display;
    }

    public boolean isVideoEnabled() {
        return videoCapture || videoDisplay;
    }

    public void setVideoDevice(int id) {
        videoDevice = id;
    }

    public int getVideoDevice() {
        return videoDevice;
    }

    public Transports getSignalingTransportPorts() {
        return new Transports(transports);
    }

    public void setSignalingTransportPorts(Transports transports) {
        this.transports = new Transports(transports);
    }

    public PayloadType[] getAudioCodecs() {
        return audioCodecs.keySet().toArray(new PayloadType[0]);
    }

    public PayloadType[] getVideoCodecs() {
        return videoCodecs.keySet().toArray(new PayloadType[0]);
    }

    public boolean isPayloadTypeEnabled(PayloadType pt) {
        Boolean enabled = audioCodecs.containsKey(pt) ? audioCodecs.get(pt) : videoCodecs.get(pt);
        return enabled != null && enabled;
    }

    public void enablePayloadType(PayloadType pt, boolean enable) throws LinphoneCoreException {
        if (audioCodecs.containsKey(pt)) {
            audioCodecs.put(pt, enable);
        } else if (videoCodecs.containsKey(pt)) {
            videoCodecs.put(pt, enable);
        } else {
            throw new LinphoneCoreException("Unknown payload type " + pt);
        }
    }

    // Accounts

    public LinphoneProxyConfig createProxyConfig(String identity, String proxy, String route, boolean enableRegister)
            throws LinphoneCoreException {
        LinphoneAddress.parse(identity);
        LinphoneAddress.parse(proxy);
        return new LinphoneProxyConfig(identity, proxy, route, enableRegister);
    }

    public void addProxyConfig(final LinphoneProxyConfig cfg) throws LinphoneCoreException {
        if (cfg == null) {
            throw new LinphoneCoreException("Null proxy config");
        }
        if (!proxyConfigs.contains(cfg)) {
            proxyConfigs.add(cfg);
        }
        if (cfg.registerEnabled()) {
            setRegistrationState(cfg, RegistrationState.RegistrationProgress, "Registration in progress");
            setRegistrationState(cfg, RegistrationState.RegistrationFailed, "Registration failed: no SIP stack in this build");
        }
    }

    private void setRegistrationState(final LinphoneProxyConfig cfg, final RegistrationState state, final String message) {
        cfg.state = state;
        post(l -> l.registrationState(this, cfg, state, message));
    }

    public void removeProxyConfig(LinphoneProxyConfig cfg) {
        if (proxyConfigs.remove(cfg)) {
            if (cfg.state == RegistrationState.RegistrationOk) {
                setRegistrationState(cfg, RegistrationState.RegistrationCleared, "Unregistration done");
            }
        }
        if (defaultProxyConfig == cfg) {
            defaultProxyConfig = null;
        }
    }

    public LinphoneProxyConfig[] getProxyConfigList() {
        return proxyConfigs.toArray(new LinphoneProxyConfig[0]);
    }

    public LinphoneProxyConfig getDefaultProxyConfig() {
        return defaultProxyConfig;
    }

    public void setDefaultProxyConfig(LinphoneProxyConfig cfg) {
        defaultProxyConfig = cfg;
    }

    public void addAuthInfo(LinphoneAuthInfo info) {
        if (info != null && !authInfos.contains(info)) {
            authInfos.add(info);
        }
    }

    public void removeAuthInfo(LinphoneAuthInfo info) {
        authInfos.remove(info);
    }

    public LinphoneAuthInfo[] getAuthInfosList() {
        return authInfos.toArray(new LinphoneAuthInfo[0]);
    }

    public void clearAuthInfos() {
        authInfos.clear();
    }

    public void clearProxyConfigs() {
        for (LinphoneProxyConfig cfg : getProxyConfigList()) {
            removeProxyConfig(cfg);
        }
    }

    // Calls

    /** "user" becomes sip:user@domain-of-the-default-account; "user@host" and sip URIs are parsed. */
    public LinphoneAddress interpretUrl(String destination) throws LinphoneCoreException {
        String uri = destination == null ? "" : destination.trim();
        if (!uri.startsWith("sip:") && !uri.startsWith("sips:") && !uri.contains("<")) {
            if (!uri.contains("@")) {
                String domain = defaultProxyConfig != null ? defaultProxyConfig.getDomain() : null;
                if (domain == null) {
                    throw new LinphoneCoreException("Cannot interpret [" + destination + "] without a default account");
                }
                uri = uri + "@" + domain;
            }
            uri = "sip:" + uri;
        }
        return LinphoneAddress.parse(uri);
    }

    public LinphoneCallParams createCallParams(LinphoneCall call) {
        if (call != null) {
            return call.getCurrentParamsCopy();
        }
        return new LinphoneCallParams(videoCapture);
    }

    public LinphoneCall invite(String destination) throws LinphoneCoreException {
        return inviteAddressWithParams(interpretUrl(destination), createCallParams(null));
    }

    public LinphoneCall inviteAddressWithParams(LinphoneAddress to, LinphoneCallParams params) throws LinphoneCoreException {
        if (to == null) {
            throw new LinphoneCoreException("No destination");
        }
        LinphoneCall call = new LinphoneCall(to, false, params != null ? params : createCallParams(null));
        calls.add(call);
        setCallState(call, LinphoneCall.State.OutgoingInit, "Starting outgoing call");
        setCallState(call, LinphoneCall.State.OutgoingProgress, "Call in progress");
        return call;
    }

    private void setCallState(final LinphoneCall call, final LinphoneCall.State state, final String message) {
        call.state = state;
        post(l -> l.callState(this, call, state, message));
    }

    public void acceptCall(LinphoneCall call) throws LinphoneCoreException {
        acceptCallWithParams(call, createCallParams(call));
    }

    public void acceptCallWithParams(LinphoneCall call, LinphoneCallParams params) throws LinphoneCoreException {
        if (call == null || !calls.contains(call) || call.getState() != LinphoneCall.State.IncomingReceived) {
            throw new LinphoneCoreException("No incoming call to accept");
        }
        call.setParams(params);
        setCallState(call, LinphoneCall.State.Connected, "Connected");
        setCallState(call, LinphoneCall.State.StreamsRunning, "Streams running");
    }

    public LinphoneCall getCurrentCall() {
        for (LinphoneCall call : calls) {
            if (call.getState() != LinphoneCall.State.Paused) {
                return call;
            }
        }
        return null;
    }

    public LinphoneCall[] getCalls() {
        return calls.toArray(new LinphoneCall[0]);
    }

    public int getCallsNb() {
        return calls.size();
    }

    public boolean isIncall() {
        return !calls.isEmpty();
    }

    public void terminateCall(LinphoneCall call) {
        if (call != null && calls.remove(call)) {
            setCallState(call, LinphoneCall.State.CallEnd, "Call terminated");
            setCallState(call, LinphoneCall.State.CallReleased, "Call released");
        }
    }

    public void terminateAllCalls() {
        for (LinphoneCall call : getCalls()) {
            terminateCall(call);
        }
    }

    public boolean isInConference() {
        return false;
    }

    public void terminateConference() {
    }

    public void muteMic(boolean muted) {
        micMuted = muted;
    }

    public boolean isMicMuted() {
        return micMuted;
    }

    public void enableSpeaker(boolean enable) {
        speakerEnabled = enable;
    }

    public boolean isSpeakerEnabled() {
        return speakerEnabled;
    }

    public void destroy() {
        terminateAllCalls();
        iterate();
        synchronized (listeners) {
            listeners.clear();
        }
    }
}

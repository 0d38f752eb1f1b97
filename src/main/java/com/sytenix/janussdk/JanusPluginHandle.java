/*
 * Runs one WebRTC audio call for a single plugin handle, from building the local microphone track
 * to handing SDP and ICE data to the server and caller. createOffer and createAnswer queue
 * AsyncPrepareWebRtc on a background thread. prepareWebRtc then builds the audio stream, and
 * streamsDone creates the PeerConnection and either creates an offer or applies the remote jsep.
 * WebRtcObserver callbacks carry the negotiation forward: a successful remote set leads to an
 * answer, and a created description goes to onLocalSdp or onReLocalSdp, which deliver it as JSON
 * through onSuccess. Candidates are trickled to the server under the handle id, and the end of
 * gathering starts a stats request that feeds the QoS check. The fields pc, mySdp, sdpSent and
 * trickle are shared across these threads, and hangUp clears them on the UI thread.
 */
package com.sytenix.janussdk;

import android.annotation.SuppressLint;
import android.content.Context;
import android.os.AsyncTask;

import com.sytenix.janussdk.bean.TiPhoneLoginInfoBean;
import com.sytenix.janussdk.plugin.IJanusPluginCallbacks;
import com.sytenix.janussdk.transaction.IPluginHandleSendMessageCallbacks;
import com.sytenix.janussdk.utils.LogUtils;
import com.sytenix.janussdk.utils.MainThreadUtil;

import java.math.BigInteger;
import java.util.Collection;
import java.util.Collections;
import java.util.List;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;
import org.webrtc.AudioSource;
import org.webrtc.AudioTrack;
import org.webrtc.Camera1Enumerator;
import org.webrtc.CameraVideoCapturer;
import org.webrtc.DataChannel;
import org.webrtc.DefaultVideoDecoderFactory;
import org.webrtc.DefaultVideoEncoderFactory;
import org.webrtc.DtmfSender;
import org.webrtc.EglBase;
import org.webrtc.IceCandidate;
import org.webrtc.MediaConstraints;
import org.webrtc.MediaStream;
import org.webrtc.PeerConnection;
import org.webrtc.PeerConnectionFactory;
import org.webrtc.RTCStats;
import org.webrtc.RTCStatsCollectorCallback;
import org.webrtc.RTCStatsReport;
import org.webrtc.RtpReceiver;
import org.webrtc.RtpSender;
import org.webrtc.RtpTransceiver;
import org.webrtc.SdpObserver;
import org.webrtc.SessionDescription;
import org.webrtc.VideoCapturer;
import org.webrtc.audio.AudioDeviceModule;
import org.webrtc.audio.JavaAudioDeviceModule;

/**
 * 描述：每一个房间的 实例 区分 房间号ID
 */

public class JanusPluginHandle implements RTCStatsCollectorCallback {

    /**
     * Id of the single local audio track built in prepareWebRtc; the stream label given to
     * addTrack in streamsDone is a separate constant.
     */
    public static final String AUDIO_TRACK_ID = "ARDAMSa0";
    public final JanusSupportedPluginPackages plugin;
    /**
     * Sent with every server message from this handle, including trickle candidates, hangup and
     * plugin messages.
     */
    public final BigInteger id;  //房间ID
    /**
     * 服务
     */
    private final JanusServer server;
    /**
     * 上下文
     */
    private final Context mContext;
    /**
     * webrtc回调数据
     */
    private final IJanusPluginCallbacks callbacks;
    /**
     * 渲染窗口
     */
    private final EglBase eglBase;
    /**
     * 音轨
     */
    private AudioSource audioSource;

    /**
     * Cleared in hangUp together with the other negotiation flags.
     */
    private boolean started = false;
    /**
     * 发出去的音频流
     */
    private MediaStream myStream = null;
    /**
     * 收到回来的远端音频流
     */
    private MediaStream remoteStream = null;
    /**
     * Local description of the current negotiation. Null means none has been created yet:
     * onSetSuccess then creates an answer, and onLocalSdp applies only the first description it
     * receives.
     */
    private SessionDescription mySdp = null;
    /**
     * Null until streamsDone creates it and again after hangUp; most methods return early or do
     * nothing while it is null.
     */
    private PeerConnection pc = null;
    private DataChannel dataChannel = null;
    /**
     * When true, each candidate is sent as it is found and the SDP is delivered at once; when
     * false, the SDP waits for gathering to complete so that it carries the candidates.
     * prepareWebRtc overwrites it from the callback.
     */
    private boolean trickle = true;  //允许trickle
    /**
     * Checked together with trickle in onLocalSdp; when both are false, the SDP is held back
     * there.
     */
    private boolean iceDone = false;  //ice已经完成
    /**
     * Lets onLocalSdp and sendSdp deliver the local SDP at most once per negotiation; onReLocalSdp
     * sets it but does not check it.
     */
    private boolean sdpSent = false;  //sdp已发送
    private boolean bNeedAllStat = true;

    /**
     * PeerConnection 的工厂实例
     */
    private PeerConnectionFactory sessionFactory = null;

    /*
     * rtc数据 测速
     */
    private double lostPacketRateMin = 0.005;
    /**
     * Loss-ratio bounds for checkRTCNetQuality: a ratio below 0.005 can count as good, and a ratio
     * above 0.03 is bad.
     */
    private double lostPacketRateMax = 0.03;
    /**
     * Bounds compared against relativePacketArrivalDelay from the track stats: below 150 can be
     * good, above 200 is bad.
     */
    private int currentDelayMsMin = 150;
    private int currentDelayMsMax = 200;
    /**
     * One value serves as both the good ceiling and the bad floor, so jitter alone never places a
     * sample in the common band.
     */
    private double currentjitterReceivedValue = 0.03;
    /**
     * Baseline counters from the previous stats sample; subtracting them from a new sample gives
     * the counts for that interval.
     */
    private BigInteger recvPacketCount = BigInteger.valueOf(0L);
    private BigInteger recvPacketLostCount = BigInteger.valueOf(0L);
    /**
     * Time of the last baseline reset, which starts at construction; checkRTCNetQuality compares
     * it to now.
     */
    private long lastTimeStamp = System.currentTimeMillis();
    /**
     * Last values parsed in onStatsDelivered; they carry over to the next check when a report
     * lacks them.
     */
    private double recvJitter = 0L;
    private double relativePacketArrivalDelay = 0L;

    /**
     * 检测rtc网络状况
     *
     * @param packetsReceivedCount
     * @param packetsLostCount
     */
    private void checkRTCNetQuality(BigInteger packetsReceivedCount, BigInteger packetsLostCount) {
        long paramTimeStamp = System.currentTimeMillis();
        // After more than 6000 ms since the last reset, the sample only becomes the new baseline
        // and no QoS is sent. lastTimeStamp changes only here, so within the window each sample is
        // compared with the one before it.
        if (paramTimeStamp - lastTimeStamp > 6000) {
            recvPacketCount = packetsReceivedCount;
            recvPacketLostCount = packetsLostCount;
            lastTimeStamp = paramTimeStamp;
        } else {
            // The BigInteger differences go through their string form to double. Example: a
            // baseline of 1000 received and 10 lost, followed by a sample of 1200 and 12, gives
            // 200 and 2.
            double recvCount = Double.parseDouble(packetsReceivedCount.subtract(recvPacketCount).toString());
            double recvLostCount = Double.parseDouble(packetsLostCount.subtract(recvPacketLostCount).toString());

            // Double division does not throw when recvCount is 0; the NaN or infinity it produces
            // is replaced by 0 on the next step. With the example, 2 / 200 = 0.01.
            double currentPacketLostRate = recvLostCount / recvCount;
            if (recvCount == 0) {
                currentPacketLostRate = 0;
            }
            // The baseline moves on every sample, but the timestamp stays the same.
            recvPacketCount = packetsReceivedCount;
            recvPacketLostCount = packetsLostCount;


            //  当前网络 好

            if (currentPacketLostRate < lostPacketRateMin && relativePacketArrivalDelay < currentDelayMsMin && recvJitter < currentjitterReceivedValue) {
                server.sendMediaQos("mediaStatQosGood");
                return;
            }

            //  当前网络 差

            if (currentPacketLostRate > lostPacketRateMax || relativePacketArrivalDelay > currentDelayMsMax || recvJitter > currentjitterReceivedValue) {
                server.sendMediaQos("mediaStatQosBad");
                return;
            }

            //  当前网络 一般

            server.sendMediaQos("mediaStatQosCommon");


        }
    }

    /**
     * 设置 摄像头配置
     *
     * @param usefrontCamera
     * @return
     */
    private VideoCapturer createCameraCapturer(boolean usefrontCamera) {
        // The false argument means frames are not captured to a texture.
        Camera1Enumerator enumerator = new Camera1Enumerator(false);
        final String[] deviceNames = enumerator.getDeviceNames();


        // Returns the first camera whose facing matches and whose capturer could be created;
        // returns null if no camera qualifies.
        for (String deviceName : deviceNames) {
            if (usefrontCamera ? enumerator.isFrontFacing(deviceName) : enumerator.isBackFacing(deviceName)) {
                CameraVideoCapturer videoCapturer = enumerator.createCapturer(deviceName, null);
                if (videoCapturer != null) {
                    return videoCapturer;
                }
            }
        }


        return null;
    }

    /**
     * Builds the audio device module for the factory and requests the hardware echo canceler and
     * noise suppressor.
     */
    private AudioDeviceModule createJavaAudioDevice() {
        final boolean useHardwareAcousticEchoCanceler = true;
        final boolean useHardwareNoiseSuppressor = true;

        // Set audio record error callbacks.
        JavaAudioDeviceModule.AudioRecordErrorCallback audioRecordErrorCallback = new JavaAudioDeviceModule.AudioRecordErrorCallback() {

            @Override
            public void onWebRtcAudioRecordInitError(String errorMessage) {
                new StringBuilder().append("onWebRtcAudioRecordInitError : ").append(errorMessage);
            }

            @Override
            public void onWebRtcAudioRecordStartError(JavaAudioDeviceModule.AudioRecordStartErrorCode errorCode, String errorMessage) {
                new StringBuilder().append("onWebRtcAudioRecordStartError :  ").append(errorCode).append(". ").append(errorMessage);
            }

            @Override
            public void onWebRtcAudioRecordError(String errorMessage) {
                new StringBuilder().append("onWebRtcAudioRecordError : ").append(errorMessage);
            }
        };

        JavaAudioDeviceModule.AudioTrackErrorCallback audioTrackErrorCallback = new JavaAudioDeviceModule.AudioTrackErrorCallback() {
            @Override
            public void onWebRtcAudioTrackInitError(String errorMessage) {
                new StringBuilder().append("onWebRtcAudioTrackInitError : ").append(errorMessage);
            }

            @Override
            public void onWebRtcAudioTrackStartError(JavaAudioDeviceModule.AudioTrackStartErrorCode errorCode, String errorMessage) {
                new StringBuilder().append("onWebRtcAudioTrackStartError :  ").append(errorCode).append(". ").append(errorMessage);
            }

            @Override
            public void onWebRtcAudioTrackError(String errorMessage) {
                new StringBuilder().append("onWebRtcAudioTrackError : ").append(errorMessage);
            }
        };

        // The module goes into the factory builder in the constructor, which then releases this
        // reference.
        return JavaAudioDeviceModule.builder(mContext).setUseHardwareAcousticEchoCanceler(useHardwareAcousticEchoCanceler)
                .setUseHardwareNoiseSuppressor(useHardwareNoiseSuppressor)
                .setAudioRecordErrorCallback(audioRecordErrorCallback)
                .setAudioTrackErrorCallback(audioTrackErrorCallback).createAudioDeviceModule();
    }

    /**
     * 创建 Offer 或 Answer
     *
     * @param webrtcCallback
     * @param createOffer
     */
    private void createSdpInternal(IPluginHandleWebRTCCallbacks webrtcCallback, Boolean createOffer) {
        MediaConstraints sdpConstraints = new MediaConstraints();
        // The DTLS-SRTP agreement is added as an optional constraint, and it applies to both
        // offers and answers.
        sdpConstraints.optional.add(new MediaConstraints.KeyValuePair("DtlsSrtpKeyAgreement", "true"));

        // Audio reception is asked for only when the caller's media settings request it.
        if (webrtcCallback.getMedia().getRecvAudio()) {
            sdpConstraints.mandatory.add(new MediaConstraints.KeyValuePair("OfferToReceiveAudio", "true"));
        }

        // A server reIceStatus of -1 adds IceRestart, so the new description carries fresh ICE
        // credentials. The same value sends onCreateSuccess to onReLocalSdp.
        if (server.getReIceStatus() == -1) {
            sdpConstraints.mandatory.add(new MediaConstraints.KeyValuePair("IceRestart", "true"));
        }

        // Without a PeerConnection nothing is created, and the caller gets neither onSuccess nor
        // an error.
        if (pc == null) {
            return;
        }

        // The result arrives in WebRtcObserver.onCreateSuccess or onCreateFailure; the tag only
        // labels log lines.
        if (createOffer) {
            pc.createOffer(new WebRtcObserver(webrtcCallback, "createOffer"), sdpConstraints);
        } else {
            pc.createAnswer(new WebRtcObserver(webrtcCallback, "createAnswer"), sdpConstraints);
        }
    }

    /**
     * Returns the DTMF sender of the first RTP sender that has both a track and DTMF support.
     * Returns null when there is no PeerConnection or no such sender.
     */
    private DtmfSender getRtpSender() {
        if (pc != null) {
            List<RtpSender> senders = pc.getSenders();

            for (RtpSender mSender : senders) {
                if (mSender.track() != null && mSender.dtmf() != null) {
                    return mSender.dtmf();
                }
            }
        }
        return null;
    }

    private void onLocalSdp(SessionDescription localSdp, IPluginHandleWebRTCCallbacks webrtcCallback) {
        if (pc != null) {
            // Only the first local description is stored and applied; on later calls the stored
            // mySdp is still what gets sent below.
            if (mySdp == null) {
                mySdp = localSdp;
                try {
                    pc.setLocalDescription(new WebRtcObserver(webrtcCallback, "setLocalDescription"), localSdp);
                } catch (Exception e) {
                    LogUtils.e(e);
                }
            }
        } else {
            return;
        }

        // With trickle off and ICE not finished, delivery waits until onIceGatheringChange reaches
        // COMPLETE and calls sendSdp.
        if (!iceDone && !trickle) {
            return;
        }
        // Keeps a repeated onCreateSuccess from calling the caller's onSuccess twice.
        if (sdpSent) {
            return;
        }
        JSONObject sdp = new JSONObject();
        try {
            // The flag is set before the JSON is built, so a JSONException still counts as sent.
            // The payload is {"sdp": text, "type": "offer" or "answer"}.
            sdpSent = true;
            sdp.put("sdp", mySdp.description);
            sdp.put("type", mySdp.type.canonicalForm());
            webrtcCallback.onSuccess(sdp);
        } catch (JSONException e) {
            LogUtils.e(e);
            webrtcCallback.onCallbackError("janus_server_plugin_handle", e.getMessage());
        }

    }

    /**
     * Reports the local stream to the plugin callbacks; prepareWebRtc calls this before any
     * PeerConnection exists.
     */
    private void onLocalStream(MediaStream stream) {
        callbacks.onLocalStream(stream);
    }

    /**
     * ICE-restart path. Unlike onLocalSdp, it always applies the new description, replaces mySdp,
     * and sends whatever the trickle and sdpSent values are.
     */
    private void onReLocalSdp(SessionDescription localSdp, IPluginHandleWebRTCCallbacks webrtcCallback) {
        if (pc != null) {
            try {
                LogUtils.i("onReLocalSdp: ");
                pc.setLocalDescription(new WebRtcObserver(webrtcCallback, "setLocalDescription"), localSdp);
            } catch (Exception e) {
                LogUtils.e(e);
            }
        } else {
            return;
        }

        mySdp = localSdp;
        JSONObject sdp = new JSONObject();
        try {
            sdpSent = true;
            sdp.put("sdp", mySdp.description);
            sdp.put("type", mySdp.type.canonicalForm());
            webrtcCallback.onSuccess(sdp);
        } catch (JSONException e) {
            LogUtils.e(e);
            webrtcCallback.onCallbackError("janus_server_plugin_handle", e.getMessage());
        }

    }

    private void onRemoteStream(MediaStream stream) {
        callbacks.onRemoteStream(stream);
    }

    private void prepareWebRtc(IPluginHandleWebRTCCallbacks webrtcCallback) {
        // An existing PeerConnection means renegotiation. No media is rebuilt; the code either
        // makes a new offer or applies the remote jsep.
        if (pc != null) {

            // Create offer. Attach the offer to the being passed object

            if (webrtcCallback.getJsep() == null) {
                createSdpInternal(webrtcCallback, true);
            } else {
                // Set the remote description
                try {
                    JSONObject jsepObj = webrtcCallback.getJsep();
                    String sdpString = jsepObj.getString("sdp");

                    SessionDescription.Type type = SessionDescription.Type.fromCanonicalForm(jsepObj.getString("type"));

                    SessionDescription sdp = new SessionDescription(type, sdpString);

                    // When the set succeeds, onSetSuccess creates an answer only if mySdp is still
                    // null, so a connection that already has a local SDP gets no answer here.
                    pc.setRemoteDescription(new WebRtcObserver(webrtcCallback, "setRemoteDescription2"), sdp);
                } catch (JSONException e) {
                    LogUtils.e(e);
                }
            }
        } else {
            // A null trickle setting counts as false, so the SDP is held until gathering
            // completes.
            trickle = webrtcCallback.getTrickle() != null && webrtcCallback.getTrickle();

            // Send audio?
            AudioTrack audioTrack = null;
            // Audio processing comes from the server's login audio parameters if present.
            // Otherwise echo cancellation, the high-pass filter and noise suppression are off, and
            // automatic gain control is on.
            if (webrtcCallback.getMedia().getSendAudio()) {
                MediaConstraints audioConstraints = new MediaConstraints();

                TiPhoneLoginInfoBean.AudioParamsBean audioParamsBean = server.getAudioParamsBean();

                if (audioParamsBean != null) {
                    audioConstraints.mandatory.add(new MediaConstraints.KeyValuePair("googEchoCancellation", audioParamsBean.getGoogEchoCancellation()));
                    audioConstraints.mandatory.add(new MediaConstraints.KeyValuePair("googAutoGainControl", audioParamsBean.getGoogAutoGainControl()));
                    audioConstraints.mandatory.add(new MediaConstraints.KeyValuePair("googHighpassFilter", audioParamsBean.getGoogHighpassFilter()));
                    audioConstraints.mandatory.add(new MediaConstraints.KeyValuePair("googNoiseSuppression", audioParamsBean.getGoogNoiseSuppression()));
                } else {
                    audioConstraints.mandatory.add(new MediaConstraints.KeyValuePair("googEchoCancellation", "false"));
                    audioConstraints.mandatory.add(new MediaConstraints.KeyValuePair("googAutoGainControl", "true"));
                    audioConstraints.mandatory.add(new MediaConstraints.KeyValuePair("googHighpassFilter", "false"));
                    audioConstraints.mandatory.add(new MediaConstraints.KeyValuePair("googNoiseSuppression", "false"));
                }

                // Kept in a field so that hangUp can dispose of it.
                audioSource = sessionFactory.createAudioSource(audioConstraints);
                audioTrack = sessionFactory.createAudioTrack(AUDIO_TRACK_ID, audioSource);
            }

            // Wrap the audio track in a local stream
            MediaStream stream = null;
            if (audioTrack != null) {
                // The stream exists only when a track was made; otherwise myStream stays null and
                // streamsDone adds no track.
                stream = sessionFactory.createLocalMediaStream("1234");
                stream.addTrack(audioTrack);
            }
            myStream = stream;

            if (stream != null) {
                onLocalStream(stream);
            }
            // Create a new PeerConnection
            streamsDone(webrtcCallback);
        }
    }

    private void sendSdp(IPluginHandleWebRTCCallbacks webrtcCallback) {
        // Acts only after a local description has been stored. It re-reads the description from
        // the PeerConnection so that the candidates gathered since then are included.
        if (mySdp != null) {
            mySdp = pc.getLocalDescription();
            if (!sdpSent) {
                sdpSent = true;


                try {
                    JSONObject sdp = new JSONObject();

                    sdp.put("sdp", mySdp.description);
                    sdp.put("type", mySdp.type.canonicalForm());
                    webrtcCallback.onSuccess(sdp);
                } catch (JSONException e) {
                    LogUtils.e(e);
                    webrtcCallback.onCallbackError("janus_server_plugin_handle", e.getMessage());
                }

            }
        }
    }

    private void sendTrickleCandidate(IceCandidate candidate) {
        try {
            JSONObject message = new JSONObject();
            JSONObject candidateData = new JSONObject();

            // A null candidate marks the end of gathering and triggers a stats request through
            // getSdkStat.
            if (candidate == null) {
                candidateData.put("completed", true);
                getSdkStat();
            } else {
                // Skip relay candidate
                if (candidate.sdp.indexOf("relay") > 0) {
                    return;
                }

                // The server receives {"candidate": {"candidate", "sdpMid", "sdpMLineIndex"}} as a
                // trickle message under this handle's id.
                candidateData.put("candidate", candidate.sdp);
                candidateData.put("sdpMid", candidate.sdpMid);
                candidateData.put("sdpMLineIndex", candidate.sdpMLineIndex);

                message.put("candidate", candidateData);

                server.sendMessage(message, JanusMessageType.trickle, id);
            }
        } catch (JSONException e) {
            LogUtils.e(e);
            e.printStackTrace();
        }
    }

    /**
     * Start all the streams
     */
    private void streamsDone(IPluginHandleWebRTCCallbacks webrtcCallback) {
        LogUtils.e(server.getIceServers());
        // The ICE server list comes from the server and is logged just before use.
        PeerConnection.RTCConfiguration config = new PeerConnection.RTCConfiguration(server.getIceServers());

        // TCP candidates are disabled, all media is bundled on one transport, and RTCP must share
        // the RTP port. Gathering runs once, so onIceGatheringChange reaches COMPLETE.
        // Certificates are ECDSA, and Unified Plan is used, which matches the addTrack call below.
        config.tcpCandidatePolicy = PeerConnection.TcpCandidatePolicy.DISABLED;
        config.bundlePolicy = PeerConnection.BundlePolicy.MAXBUNDLE;
        config.rtcpMuxPolicy = PeerConnection.RtcpMuxPolicy.REQUIRE;
        config.continualGatheringPolicy = PeerConnection.ContinualGatheringPolicy.GATHER_ONCE;
        config.keyType = PeerConnection.KeyType.ECDSA;
        config.sdpSemantics = PeerConnection.SdpSemantics.UNIFIED_PLAN;

        // In the restart state no new PeerConnection is built, and pc keeps its current value.
        if (server.getReIceStatus() != -1) {
            pc = sessionFactory.createPeerConnection(config, new WebRtcObserver(webrtcCallback, "Create PeerConnection"));
        }

        // If there is a media stream, add it to the connection
        if (myStream != null && pc != null) {
            if (webrtcCallback.getMedia().getSendAudio()) {
                // Takes the first audio track, which is the one prepareWebRtc added, and attaches
                // it under the stream id "ARDAMS".
                AudioTrack audioTrack = myStream.audioTracks.get(0);
                List<String> mediaStreamLabels = Collections.singletonList("ARDAMS");
                pc.addTrack(audioTrack, mediaStreamLabels);
            }
        }

        // Create offer. Attach the offer to the being passed object
        if (webrtcCallback.getJsep() == null) {
            // Without a remote jsep this side offers. With one, the remote description is set
            // first, and onSetSuccess then creates the answer because mySdp is still null.
            createSdpInternal(webrtcCallback, true);
        } else {
            // Set the remote description
            try {
                JSONObject jsepObj = webrtcCallback.getJsep();
                String sdpString = jsepObj.getString("sdp");
                SessionDescription.Type type = SessionDescription.Type.fromCanonicalForm(jsepObj.getString("type"));
                SessionDescription sdp = new SessionDescription(type, sdpString);

                pc.setRemoteDescription(new WebRtcObserver(webrtcCallback, "setRemoteDescription"), sdp);
            } catch (Exception e) {
                // Catching Exception here also reports failures of the setRemoteDescription call
                // itself to the caller, not only JSON parsing errors.
                LogUtils.e(e);
                webrtcCallback.onCallbackError("janus_server_plugin_handle", e.getMessage());
            }
        }
    }

    public JanusPluginHandle(JanusServer server, JanusSupportedPluginPackages plugin, BigInteger id, IJanusPluginCallbacks callbacks, Context context, EglBase eglBase) {
        this.server = server;
        this.plugin = plugin;
        this.eglBase = eglBase;
        this.mContext = context;
        this.id = id;
        this.callbacks = callbacks;

        PeerConnectionFactory.Options options = new PeerConnectionFactory.Options();

        // Hardware encoders with the Intel VP8 and H.264 High Profile options enabled; both codec
        // factories share the EGL context passed in.
        final DefaultVideoEncoderFactory encoderFactory = new DefaultVideoEncoderFactory(eglBase.getEglBaseContext(), true, true);
        final DefaultVideoDecoderFactory decoderFactory = new DefaultVideoDecoderFactory(eglBase.getEglBaseContext());
        final AudioDeviceModule adm = createJavaAudioDevice();

        sessionFactory = PeerConnectionFactory.builder().setOptions(options).setAudioDeviceModule(adm).setVideoEncoderFactory(encoderFactory).setVideoDecoderFactory(decoderFactory).createPeerConnectionFactory();

        // The factory holds its own reference to the audio module, so this local one is released
        // right after building the factory.
        adm.release();

        LogUtils.d("init PeerConnectionFactory finish");
    }

    /**
     * createAnswer and createOffer run the same task. Whether an offer or an answer results
     * depends only on whether the callback holds a jsep. AsyncTask.execute runs tasks one at a
     * time.
     */
    public void createAnswer(IPluginHandleWebRTCCallbacks webrtcCallback) {
        new AsyncPrepareWebRtc().execute(webrtcCallback);
    }

    public void createOffer(IPluginHandleWebRTCCallbacks webrtcCallback) {
        new AsyncPrepareWebRtc().execute(webrtcCallback);
    }

    /**
     * Sends an empty hangup message to the server first, then tears down the local media.
     */
    public void detach() {

        if (server != null) {
            JSONObject body = new JSONObject();

            server.sendMessage(body, JanusMessageType.hangup, id);
        }
        hangUp();  //挂电话

    }

    /**
     * Asynchronous: the report comes back to this object's onStatsDelivered.
     */
    public void getSdkStat() {
        if (pc != null) {
            pc.getStats(this);
        }
    }


    /**
     * Applies a remote answer to the existing PeerConnection on a background thread.
     */
    public void handleRemoteJsep(IPluginHandleWebRTCCallbacks webrtcCallback) {
        new AsyncHandleRemoteJsep().execute(webrtcCallback);
    }

    public void hangUp() {
        LogUtils.e("hangup start");
        // Teardown runs on the UI thread. The PeerConnection is closed and disposed before the
        // audio source and the factory. Because sessionFactory ends up null, later calls to
        // createOffer, createAnswer or handleRemoteJsep report that the factory is not
        // initialized.
        MainThreadUtil.getInstance().runOnUIThread(new Runnable() {

            @Override
            public void run() {
                if (pc != null) {
                    pc.close();
                    pc.dispose();
                    pc = null;
                }
                if (audioSource != null) {
                    audioSource.dispose();
                    audioSource = null;
                }

                if (sessionFactory != null) {
                    sessionFactory.dispose();
                    sessionFactory = null;
                }

                if (dataChannel != null) {
                    dataChannel.dispose();
                    dataChannel = null;
                }

                myStream = null;
                started = false;
                mySdp = null;
                trickle = true;
                iceDone = false;
                sdpSent = false;

                // Tracing is static and process-wide, so stopping it here affects every handle.
                PeerConnectionFactory.stopInternalTracingCapture();
                PeerConnectionFactory.shutdownInternalTracer();

                LogUtils.e("hangup end");
            }
        });
    }

    /**
     * 按键 音
     *
     * @param tones
     * @param duration
     * @param interToneGap
     */
    public void insertDtmf(String tones, int duration, int interToneGap) {
        DtmfSender rtpSender = getRtpSender();
        // Tones are sent only when a DTMF-capable sender exists and reports that it can insert
        // them; otherwise the request is only logged.
        if (rtpSender != null && rtpSender.canInsertDtmf()) {
            LogUtils.d("%s,%s,%s", tones, duration, interToneGap);
            rtpSender.insertDtmf(tones, duration, interToneGap);
        } else {
            LogUtils.d("无 dtmfsender");
        }
    }


    /**
     * This method and the ones that follow pass server events straight to the plugin callbacks.
     */
    public void onCleanup() {
        callbacks.onCleanup();
    }

    public void onData(Object jsonObjectOrErrorEvent) {
        callbacks.onData(jsonObjectOrErrorEvent);
    }

    public void onDataOpen(Object dataOpenEvent) {
        callbacks.onDataOpen(dataOpenEvent);
    }

    public void onDetached() {
        callbacks.onDetached();
    }

    public void onMessage(final JSONObject msg, JSONObject jsep) {
        callbacks.onMessage(msg, jsep);
    }

    @Override
    public void onStatsDelivered(RTCStatsReport rtcStatsReport) {
        // Both counts stay 0 when the report has no inbound-rtp entry.
        BigInteger packetsReceivedCount = BigInteger.valueOf(0L);
        BigInteger packetsLostCount = BigInteger.valueOf(0L);

        RTCStats systemStats = null;

        Map<String, RTCStats> statsMap = rtcStatsReport.getStatsMap();
        Collection<RTCStats> collectedstat = statsMap.values();

        for (RTCStats rtcStats : collectedstat) {
            // If there are several transport entries, the last one seen is forwarded.
            if (rtcStats.getType().equals("transport")) {
                systemStats = rtcStats;
            }

            // With several inbound-rtp entries, the values from the last one iterated win.
            if (rtcStats.getType().equals("inbound-rtp")) {
                Map<String, Object> memberStats = rtcStats.getMembers();
                for (Map.Entry<String, Object> memberstat : memberStats.entrySet()) {
                    if (memberstat.getKey().equals("packetsReceived")) {
                        packetsReceivedCount = new BigInteger(memberstat.getValue().toString());
                    }

                    if (memberstat.getKey().equals("packetsLost")) {
                        packetsLostCount = new BigInteger(memberstat.getValue().toString());
                    }

                    if (memberstat.getKey().equals("jitter")) {
                        recvJitter = Double.parseDouble((memberstat.getValue().toString()));
                    }
                }
            }


            // Only track stats with one of these two ids supply relativePacketArrivalDelay;
            // otherwise the previous value is kept.
            if (rtcStats.getType().equals("track") && (rtcStats.getId().equals("RTCMediaStreamTrack_receiver_1") || rtcStats.getId().equals("RTCMediaStreamTrack_receiver_2"))) {
                Map<String, Object> memberStats = rtcStats.getMembers();
                for (Map.Entry<String, Object> stringObjectEntry : memberStats.entrySet()) {
                    if (stringObjectEntry.getKey().equals("relativePacketArrivalDelay")) {
                        relativePacketArrivalDelay = Double.parseDouble((stringObjectEntry.getValue().toString()));
                    }
                }
            }
        }


        // Runs on every report, so a QoS message can be sent each time stats are delivered.
        checkRTCNetQuality(packetsReceivedCount, packetsLostCount);

        if (systemStats != null) {
            // The transport entry's full string form is sent to the server as media info.
            server.sendMediaInfoMessage(systemStats.toString());
        }

    }

    public void sendMessage(IPluginHandleSendMessageCallbacks pluginHandleSendMessageCallback) {
        // The server builds the message under the plugin-handle transaction type, using this
        // handle's id and plugin.
        server.sendMessage(TransactionType.plugin_handle_message, id, pluginHandleSendMessageCallback, plugin);
    }


    /**
     * 添加 obsever对象，实现ice过程
     */
    public class WebRtcObserver implements SdpObserver, PeerConnection.Observer {

        /**
         * The caller's callbacks for this step; results and errors from the SDP and PeerConnection
         * events go back through them.
         */
        private final IPluginHandleWebRTCCallbacks webRtcCallbacks;

        /**
         * Prefixes each log line; it stays "default" when the one-argument constructor is used.
         */
        private String tag = "default";

        public WebRtcObserver(IPluginHandleWebRTCCallbacks webrtcCallback, String tag) {
            this.webRtcCallbacks = webrtcCallback;
            this.tag = tag;
        }

        public WebRtcObserver(IPluginHandleWebRTCCallbacks webrtcCallback) {
            this.webRtcCallbacks = webrtcCallback;
        }

        @Override
        public void onAddStream(MediaStream stream) {

            LogUtils.d(tag + "  onAddStream " + stream);

            // The remote stream is stored and forwarded to the plugin callbacks.
            remoteStream = stream;
            onRemoteStream(stream);
        }

        @Override
        public void onAddTrack(RtpReceiver receiver, MediaStream[] mediaStreams) {
            LogUtils.d(tag + "  onAddTrack " + receiver.toString() + mediaStreams.toString());
        }

        @Override
        public void onConnectionChange(PeerConnection.PeerConnectionState newState) {
            LogUtils.d(tag + "  onConnectionChange " + newState);
            // Both DISCONNECTED and FAILED report -1 to the server.
            if (newState.equals(PeerConnection.PeerConnectionState.DISCONNECTED) || newState.equals(PeerConnection.PeerConnectionState.FAILED)) {
                server.updateIceConnectStatus(-1);
            }
        }

        @Override
        public void onCreateFailure(String s) {
            LogUtils.d(tag + "  onCreateFailure");
            // SDP creation errors reach the caller with the same source label used throughout this
            // class.
            webRtcCallbacks.onCallbackError("janus_server_plugin_handle", s);
        }

        @Override
        public void onCreateSuccess(SessionDescription sessionDescription) {
            LogUtils.d(tag + "  onCreateSuccess" + sessionDescription);

            // A server reIceStatus of -1 means an ICE restart, so the new description goes to
            // onReLocalSdp instead of onLocalSdp.
            if (server.getReIceStatus() == -1) {
                // 重连 IceRestart
                onReLocalSdp(sessionDescription, webRtcCallbacks);
            } else {
                onLocalSdp(sessionDescription, webRtcCallbacks);
            }
        }

        @Override
        public void onDataChannel(DataChannel dataChannel) {
            LogUtils.d(tag + "  onDataChannel");
        }

        @Override
        public void onIceCandidate(IceCandidate iceCandidate) {
            LogUtils.d(tag + "  candidate:   " + iceCandidate.toString());
            // With trickle off, candidates are not sent one by one; they reach the caller inside
            // the SDP that sendSdp delivers.
            if (trickle) {
                sendTrickleCandidate(iceCandidate);
            }
        }

        @Override
        public void onIceCandidatesRemoved(IceCandidate[] iceCandidates) {
            LogUtils.d(tag + "  onIceCandidatesRemoved" + iceCandidates.toString());
        }

        @Override
        public void onIceConnectionChange(PeerConnection.IceConnectionState iceConnectionState) {
            LogUtils.d(tag + "  Ice Connection change " + iceConnectionState.toString());

            switch (iceConnectionState) {
                case CLOSED:
                    break;
                case CONNECTED:
                    LogUtils.i("onIceConnectionChange: " + server.getReIceStatus());

                    // CONNECTED is the only state with an effect: during a restart it reports 1 to
                    // the server.
                    if (server.getReIceStatus() == -1) {
                        server.updateIceConnectStatus(1);
                    }

                    break;
                case CHECKING:
                    break;
                case COMPLETED:
                    break;
                case DISCONNECTED:
                    break;
                case FAILED:
                    break;
                case NEW:
                    break;
            }
        }

        @Override
        public void onIceConnectionReceivingChange(boolean b) {
            LogUtils.d(tag + "  onIceConnectionReceivingChange " + b);
        }

        @Override
        public void onIceGatheringChange(PeerConnection.IceGatheringState iceGatheringState) {
            LogUtils.d(tag + "  Ice Gathering " + iceGatheringState.toString());
            switch (iceGatheringState) {
                // At COMPLETE the non-trickle mode delivers the full SDP, while trickle mode goes
                // through the null-candidate path.
                case COMPLETE:
                    if (!trickle) {
                        mySdp = pc.getLocalDescription();
                        sendSdp(webRtcCallbacks);
                    } else {
                        sendTrickleCandidate(null);
                    }
                    break;
                case GATHERING:
                    break;
                case NEW:
                    break;
            }
        }

        @Override
        public void onRemoveStream(MediaStream mediaStream) {
            new StringBuilder().append("JANUSCLIENT:").append(tag);
        }

        @Override
        public void onSetFailure(String s) {
            LogUtils.d(tag + "  On set Failure");
            webRtcCallbacks.onCallbackError("janus_server_plugin_handle", s);
        }

        @Override
        public void onSetSuccess() {
            LogUtils.d(tag + "  On Set Success");
            // Fires after both local and remote sets. mySdp is null only after a remote set with
            // no local description yet, which is when an answer is needed.
            if (mySdp == null) {
                createSdpInternal(webRtcCallbacks, false);
            }
        }

        @Override
        public void onSignalingChange(PeerConnection.SignalingState signalingState) {
            LogUtils.d(tag + "  Signal change " + signalingState.toString());
            switch (signalingState) {
                case CLOSED:
                    break;
                case HAVE_LOCAL_OFFER:
                    break;
                case HAVE_LOCAL_PRANSWER:
                    break;
                case HAVE_REMOTE_OFFER:
                    break;
                case HAVE_REMOTE_PRANSWER:
                    break;
                case STABLE:
                    break;
            }
        }

        @Override
        public void onStandardizedIceConnectionChange(PeerConnection.IceConnectionState newState) {

        }

        @Override
        public void onTrack(RtpTransceiver transceiver) {
            LogUtils.d(tag + "  onTrack" + transceiver.toString());

        }

        @Override
        public void onRenegotiationNeeded() {
            LogUtils.d(tag + "  onRenegotiationNeeded");
        }
    }

    @SuppressLint("StaticFieldLeak")
    public class AsyncHandleRemoteJsep extends AsyncTask<IPluginHandleWebRTCCallbacks, Void, Void> {

        private AsyncHandleRemoteJsep() {
        }

        @Override
        public Void doInBackground(IPluginHandleWebRTCCallbacks... webrtcCallbacks) {

            // Only the first argument is used.
            IPluginHandleWebRTCCallbacks webrtcCallback = webrtcCallbacks[0];
            // hangUp nulls the factory, so this check rejects work queued after teardown.
            if (sessionFactory == null) {
                webrtcCallback.onCallbackError("janus_server_plugin_handle", "WebRtc PeerFactory is not initialized. Please call initializeMediaContext");
                return null;
            }

            JSONObject jsep = webrtcCallback.getJsep();

            if (jsep != null) {
                // Check if a peerconnection has been created previously
                // If yes, we use this one

                if (pc == null) {
                    LogUtils.d("could not set remote offer");
                    // This error goes to the plugin callbacks, not to the webrtcCallback used by
                    // the other branches.
                    callbacks.onCallbackError("janus_server_plugin_handle", "No peerconnection created, if this is an answer please use createAnswer");
                    return null;
                }

                // Set remote description

                try {
                    String sdpString = jsep.getString("sdp");
                    SessionDescription.Type type = SessionDescription.Type.fromCanonicalForm(jsep.getString("type"));

                    SessionDescription sdp = new SessionDescription(type, sdpString);

                    // On success, onSetSuccess does nothing further when a local SDP already
                    // exists, which is the case for an answer to this side's offer.
                    pc.setRemoteDescription(new WebRtcObserver(webrtcCallback, "setRemoteDescription3"), sdp);
                } catch (JSONException e) {
                    LogUtils.e(e);
                    webrtcCallback.onCallbackError("janus_server_plugin_handle", e.getMessage());
                }
            }

            return null;
        }
    }

    @SuppressLint("StaticFieldLeak")
    public class AsyncPrepareWebRtc extends AsyncTask<IPluginHandleWebRTCCallbacks, Void, Void> {

        private AsyncPrepareWebRtc() {
        }

        @Override
        public Void doInBackground(IPluginHandleWebRTCCallbacks... webrtcCallbacks) {
            // Only the first argument is used; the factory check mirrors the one in
            // AsyncHandleRemoteJsep.
            IPluginHandleWebRTCCallbacks webrtcCallback = webrtcCallbacks[0];
            if (sessionFactory == null) {
                webrtcCallback.onCallbackError("janus_server_plugin_handle", "WebRtc PeerFactory is not initialized. Please call initializeMediaContext");
                return null;
            }
            // 创建本地音频流、PeerConnection，并创建 offer 或设置远端描述
            prepareWebRtc(webrtcCallback);
            return null;
        }
    }
}

/* Stand-in for the Linphone 3.x SIP stack (org.linphone, not served by a registry): no SIP, RTP or media runs here. */
package org.linphone.core;

/** Events of a LinphoneCore, delivered from LinphoneCore.iterate(). */
public interface LinphoneCoreListener {
    void authInfoRequested(LinphoneCore core, String realm, String username, String domain);

    void authenticationRequested(LinphoneCore core, LinphoneAuthInfo authInfo, LinphoneCore.AuthMethod method);

    void callState(LinphoneCore core, LinphoneCall call, LinphoneCall.State state, String message);

    void callStatsUpdated(LinphoneCore core, LinphoneCall call, LinphoneCallStats stats);

    void callEncryptionChanged(LinphoneCore core, LinphoneCall call, boolean encrypted, String authenticationToken);

    void ecCalibrationStatus(LinphoneCore core, LinphoneCore.EcCalibratorStatus status, int delayMs, Object data);

    void transferState(LinphoneCore core, LinphoneCall call, LinphoneCall.State state);

    void notifyReceived(LinphoneCore core, LinphoneCall call, LinphoneAddress from, byte[] event);

    void notifyReceived(LinphoneCore core, LinphoneEvent ev, String eventName, LinphoneContent content);

    void newSubscriptionRequest(LinphoneCore core, LinphoneFriend lf, String url);

    void notifyPresenceReceived(LinphoneCore core, LinphoneFriend lf);

    void dtmfReceived(LinphoneCore core, LinphoneCall call, int digit);

    void registrationState(LinphoneCore core, LinphoneProxyConfig cfg, LinphoneCore.RegistrationState state, String message);

    void show(LinphoneCore core);

    void displayStatus(LinphoneCore core, String message);

    void displayMessage(LinphoneCore core, String message);

    void displayWarning(LinphoneCore core, String message);

    void fileTransferProgressIndication(LinphoneCore core, LinphoneChatMessage message, LinphoneContent content, int progress);

    void fileTransferRecv(LinphoneCore core, LinphoneChatMessage message, LinphoneContent content, byte[] buffer, int size);

    int fileTransferSend(LinphoneCore core, LinphoneChatMessage message, LinphoneContent content, java.nio.ByteBuffer buffer, int size);

    void globalState(LinphoneCore core, LinphoneCore.GlobalState state, String message);

    void infoReceived(LinphoneCore core, LinphoneCall call, LinphoneInfoMessage info);

    void friendListCreated(LinphoneCore core, LinphoneFriendList list);

    void subscriptionStateChanged(LinphoneCore core, LinphoneEvent ev, SubscriptionState state);

    void publishStateChanged(LinphoneCore core, LinphoneEvent ev, PublishState state);

    void configuringStatus(LinphoneCore core, LinphoneCore.RemoteProvisioningState state, String message);

    void isComposingReceived(LinphoneCore core, LinphoneChatRoom cr);

    void friendListRemoved(LinphoneCore core, LinphoneFriendList list);

    void messageReceived(LinphoneCore core, LinphoneChatRoom cr, LinphoneChatMessage message);

    void messageReceivedUnableToDecrypted(LinphoneCore core, LinphoneChatRoom room, LinphoneChatMessage message);

    void networkReachableChanged(LinphoneCore core, boolean reachable);

    void uploadProgressIndication(LinphoneCore core, int offset, int total);

    void uploadStateChanged(LinphoneCore core, LinphoneCore.LogCollectionUploadState state, String info);
}

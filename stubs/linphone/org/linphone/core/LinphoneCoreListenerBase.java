/* Stand-in for the Linphone 3.x SIP stack (org.linphone, not served by a registry): no SIP, RTP or media runs here. */
package org.linphone.core;

/** A listener that ignores every event; subclasses override the ones they need. */
public class LinphoneCoreListenerBase implements LinphoneCoreListener {
    @Override
    public void authInfoRequested(LinphoneCore core, String realm, String username, String domain) {
    }

    @Override
    public void authenticationRequested(LinphoneCore core, LinphoneAuthInfo authInfo, LinphoneCore.AuthMethod method) {
    }

    @Override
    public void callState(LinphoneCore core, LinphoneCall call, LinphoneCall.State state, String message) {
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

    @Override
    public void transferState(LinphoneCore core, LinphoneCall call, LinphoneCall.State state) {
    }

    @Override
    public void notifyReceived(LinphoneCore core, LinphoneCall call, LinphoneAddress from, byte[] event) {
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

    @Override
    public void dtmfReceived(LinphoneCore core, LinphoneCall call, int digit) {
    }

    @Override
    public void registrationState(LinphoneCore core, LinphoneProxyConfig cfg, LinphoneCore.RegistrationState state, String message) {
    }

    @Override
    public void show(LinphoneCore core) {
    }

    @Override
    public void displayStatus(LinphoneCore core, String message) {
    }

    @Override
    public void displayMessage(LinphoneCore core, String message) {
    }

    @Override
    public void displayWarning(LinphoneCore core, String message) {
    }

    @Override
    public void fileTransferProgressIndication(LinphoneCore core, LinphoneChatMessage message, LinphoneContent content, int progress) {
    }

    @Override
    public void fileTransferRecv(LinphoneCore core, LinphoneChatMessage message, LinphoneContent content, byte[] buffer, int size) {
    }

    @Override
    public int fileTransferSend(LinphoneCore core, LinphoneChatMessage message, LinphoneContent content, java.nio.ByteBuffer buffer, int size) {
        return 0;
    }

    @Override
    public void globalState(LinphoneCore core, LinphoneCore.GlobalState state, String message) {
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

    @Override
    public void messageReceived(LinphoneCore core, LinphoneChatRoom cr, LinphoneChatMessage message) {
    }

    @Override
    public void messageReceivedUnableToDecrypted(LinphoneCore core, LinphoneChatRoom room, LinphoneChatMessage message) {
    }

    @Override
    public void networkReachableChanged(LinphoneCore core, boolean reachable) {
    }

    @Override
    public void uploadProgressIndication(LinphoneCore core, int offset, int total) {
    }

    @Override
    public void uploadStateChanged(LinphoneCore core, LinphoneCore.LogCollectionUploadState state, String info) {
    }
}

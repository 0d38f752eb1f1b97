/* Stand-in for the Linphone 3.x SIP stack (org.linphone, not served by a registry): no SIP, RTP or media runs here. */
package org.linphone.core;

/** A call that the stand-in core tracks; no media flows. */
public class LinphoneCall {
    public enum State {
        Idle, IncomingReceived, OutgoingInit, OutgoingProgress, OutgoingRinging, OutgoingEarlyMedia,
        Connected, StreamsRunning, Pausing, Paused, Resuming, Refered, Error, CallEnd, PausedByRemote,
        CallUpdatedByRemote, CallIncomingEarlyMedia, CallUpdating, CallReleased
    }

    private final LinphoneAddress remoteAddress;
    private final boolean incoming;
    private LinphoneCallParams params;
    private LinphoneCallParams remoteParams;
    State state = State.Idle;

    LinphoneCall(LinphoneAddress remoteAddress, boolean incoming, LinphoneCallParams params) {
        this.remoteAddress = remoteAddress;
        this.incoming = incoming;
        this.params = params;
        this.remoteParams = incoming ? params : null;
    }

    public LinphoneAddress getRemoteAddress() {
        return remoteAddress;
    }

    public boolean isIncoming() {
        return incoming;
    }

    public State getState() {
        return state;
    }

    public LinphoneCallParams getCurrentParamsCopy() {
        return new LinphoneCallParams(params.getVideoEnabled());
    }

    public LinphoneCallParams getRemoteParams() {
        return remoteParams;
    }

    void setParams(LinphoneCallParams params) {
        this.params = params;
    }
}

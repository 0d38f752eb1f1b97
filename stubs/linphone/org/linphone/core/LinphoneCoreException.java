/* Stand-in for the Linphone 3.x SIP stack (org.linphone, not served by a registry): no SIP, RTP or media runs here. */
package org.linphone.core;

public class LinphoneCoreException extends Exception {
    public LinphoneCoreException() {
    }

    public LinphoneCoreException(String detailMessage) {
        super(detailMessage);
    }

    public LinphoneCoreException(Throwable e) {
        super(e);
    }

    public LinphoneCoreException(String detailMessage, Throwable e) {
        super(detailMessage, e);
    }
}

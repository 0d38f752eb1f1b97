/* Stand-in for the Linphone 3.x SIP stack (org.linphone, not served by a registry): no SIP, RTP or media runs here. */
package org.linphone.core;

/** A codec the core offers; enabled state is kept by the core. */
public class PayloadType {
    private final String mime;
    private final int rate;

    public PayloadType(String mime, int rate) {
        this.mime = mime;
        this.rate = rate;
    }

    public String getMime() {
        return mime;
    }

    public int getRate() {
        return rate;
    }

    @Override
    public String toString() {
        return mime + "/" + rate;
    }
}

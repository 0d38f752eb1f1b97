/* Stand-in for the Linphone 3.x SIP stack (org.linphone, not served by a registry): no SIP, RTP or media runs here. */
package org.linphone.core;

/** Named by listener callbacks only; the stand-in core never produces one. */
public interface LinphoneChatMessage {
}

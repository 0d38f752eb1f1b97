/* Stand-in for the Linphone 3.x SIP stack (org.linphone, not served by a registry): no SIP, RTP or media runs here. */
package org.linphone.core;

public enum SubscriptionState {
    None, Active, Expiring, Error, Terminated
}

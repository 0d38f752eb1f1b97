/* Stand-in for the Linphone 3.x SIP stack (org.linphone, not served by a registry): no SIP, RTP or media runs here. */
package org.linphone.core;

import android.content.Context;

/** Makes cores, addresses and auth infos. */
public class LinphoneCoreFactory {
    private static LinphoneCoreFactory instance;
    private boolean debug;
    private String debugTag;

    public static synchronized LinphoneCoreFactory instance() {
        if (instance == null) {
            instance = new LinphoneCoreFactory();
        }
        return instance;
    }

    public void setDebugMode(boolean enable, String tag) {
        debug = enable;
        debugTag = tag;
    }

    public boolean isDebugMode() {
        return debug;
    }

    public LinphoneCore createLinphoneCore(LinphoneCoreListener listener, String userConfig, String factoryConfig,
                                           Object userdata, Context context) throws LinphoneCoreException {
        if (context == null) {
            throw new LinphoneCoreException("No context");
        }
        LinphoneCore core = new LinphoneCore(context, userConfig, factoryConfig);
        if (listener != null) {
            core.addListener(listener);
        }
        return core;
    }

    public LinphoneAddress createLinphoneAddress(String address) throws LinphoneCoreException {
        return LinphoneAddress.parse(address);
    }

    public LinphoneAuthInfo createAuthInfo(String username, String userid, String passwd, String ha1,
                                           String realm, String domain) {
        return new LinphoneAuthInfo(username, userid, passwd, ha1, realm, domain);
    }
}

/* Stand-in for the Linphone 3.x SIP stack (org.linphone, not served by a registry): no SIP, RTP or media runs here. */
package org.linphone.core;

/**
 * One account's proxy settings. With no SIP stack the registration is never sent: a config added
 * with registration enabled moves to RegistrationProgress and then RegistrationFailed.
 */
public class LinphoneProxyConfig {
    private final String identity;
    private final String proxy;
    private final String route;
    private boolean registerEnabled;
    private int expires = 3600;
    private String contactUriParameters;
    private boolean avpf;
    private int avpfInterval;
    private boolean qualityReporting;
    private String qualityReportingCollector;
    private int qualityReportingInterval;
    private String dialPrefix;
    private String realm;
    LinphoneCore.RegistrationState state = LinphoneCore.RegistrationState.RegistrationNone;

    LinphoneProxyConfig(String identity, String proxy, String route, boolean registerEnabled) {
        this.identity = identity;
        this.proxy = proxy;
        this.route = route;
        this.registerEnabled = registerEnabled;
    }

    public String getIdentity() {
        return identity;
    }

    public String getProxy() {
        return proxy;
    }

    public String getRoute() {
        return route;
    }

    public String getDomain() {
        try {
            return LinphoneAddress.parse(identity).getDomain();
        } catch (LinphoneCoreException e) {
            return null;
        }
    }

    public boolean registerEnabled() {
        return registerEnabled;
    }

    public void enableRegister(boolean value) {
        registerEnabled = value;
    }

    public boolean isRegistered() {
        return state == LinphoneCore.RegistrationState.RegistrationOk;
    }

    public LinphoneCore.RegistrationState getState() {
        return state;
    }

    public int getExpires() {
        return expires;
    }

    public void setExpires(int delay) {
        expires = delay;
    }

    public void setContactUriParameters(String params) {
        contactUriParameters = params;
    }

    public String getContactUriParameters() {
        return contactUriParameters;
    }

    public void enableAvpf(boolean enable) {
        avpf = enable;
    }

    public boolean avpfEnabled() {
        return avpf;
    }

    public void setAvpfRRInterval(int interval) {
        avpfInterval = interval;
    }

    public int getAvpfRRInterval() {
        return avpfInterval;
    }

    public void enableQualityReporting(boolean enable) {
        qualityReporting = enable;
    }

    public void setQualityReportingCollector(String collector) {
        qualityReportingCollector = collector;
    }

    public void setQualityReportingInterval(int interval) {
        qualityReportingInterval = interval;
    }

    public void setDialPrefix(String prefix) {
        dialPrefix = prefix;
    }

    public String getDialPrefix() {
        return dialPrefix;
    }

    public void setRealm(String realm) {
        this.realm = realm;
    }

    public String getRealm() {
        return realm;
    }
}

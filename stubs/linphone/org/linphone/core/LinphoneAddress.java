/* Stand-in for the Linphone 3.x SIP stack (org.linphone, not served by a registry): no SIP, RTP or media runs here. */
package org.linphone.core;

/** A SIP address: [display name] sip:user@domain[:port][;transport=...]. */
public class LinphoneAddress {
    public enum TransportType {
        LinphoneTransportUdp, LinphoneTransportTcp, LinphoneTransportTls, LinphoneTransportDtls
    }

    private String displayName;
    private String scheme = "sip";
    private String userName;
    private String domain;
    private int port;
    private TransportType transport = TransportType.LinphoneTransportUdp;

    /** Parses "[Name] <sip:user@host:port;transport=tcp>"; throws for text that is no SIP URI. */
    public static LinphoneAddress parse(String text) throws LinphoneCoreException {
        if (text == null) {
            throw new LinphoneCoreException("Cannot create address from null");
        }
        LinphoneAddress address = new LinphoneAddress();
        String uri = text.trim();
        int lt = uri.indexOf('<');
        if (lt >= 0) {
            String name = uri.substring(0, lt).trim();
            if (name.startsWith("\"") && name.endsWith("\"") && name.length() >= 2) {
                name = name.substring(1, name.length() - 1);
            }
            address.displayName = name.isEmpty() ? null : name;
            int gt = uri.indexOf('>', lt);
            uri = uri.substring(lt + 1, gt < 0 ? uri.length() : gt);
        }
        int colon = uri.indexOf(':');
        if (colon <= 0 || !(uri.startsWith("sip:") || uri.startsWith("sips:"))) {
            throw new LinphoneCoreException("Cannot create address from [" + text + "]");
        }
        address.scheme = uri.substring(0, colon);
        String rest = uri.substring(colon + 1);
        String[] params = rest.split(";");
        String hostPart = params[0];
        for (int i = 1; i < params.length; i++) {
            if (params[i].toLowerCase().startsWith("transport=")) {
                String t = params[i].substring(10).toLowerCase();
                address.transport = "tcp".equals(t) ? TransportType.LinphoneTransportTcp
                        : "tls".equals(t) ? TransportType.LinphoneTransportTls
                        : "dtls".equals(t) ? TransportType.LinphoneTransportDtls : TransportType.LinphoneTransportUdp;
            }
        }
        int at = hostPart.lastIndexOf('@');
        if (at >= 0) {
            address.userName = hostPart.substring(0, at);
            hostPart = hostPart.substring(at + 1);
        }
        int portColon = hostPart.lastIndexOf(':');
        if (portColon > 0) {
            try {
                address.port = Integer.parseInt(hostPart.substring(portColon + 1));
            } catch (NumberFormatException e) {
                throw new LinphoneCoreException("Bad port in [" + text + "]");
            }
            hostPart = hostPart.substring(0, portColon);
        }
        if (hostPart.isEmpty()) {
            throw new LinphoneCoreException("Cannot create address from [" + text + "]");
        }
        address.domain = hostPart;
        return address;
    }

    public String getDisplayName() {
        return displayName;
    }

    public void setDisplayName(String name) {
        displayName = name;
    }

    public String getUserName() {
        return userName;
    }

    public void setUserName(String username) {
        userName = username;
    }

    public String getDomain() {
        return domain;
    }

    public void setDomain(String domain) {
        this.domain = domain;
    }

    public int getPort() {
        return port;
    }

    public void setPort(int port) {
        this.port = port;
    }

    public TransportType getTransport() {
        return transport;
    }

    public void setTransport(TransportType transport) {
        this.transport = transport;
    }

    public String asStringUriOnly() {
        StringBuilder sb = new StringBuilder(scheme).append(':');
        if (userName != null) {
            sb.append(userName).append('@');
        }
        sb.append(domain);
        if (port > 0) {
            sb.append(':').append(port);
        }
        if (transport != TransportType.LinphoneTransportUdp) {
            sb.append(";transport=").append(transport.name().substring("LinphoneTransport".length()).toLowerCase());
        }
        return sb.toString();
    }

    public String asString() {
        if (displayName == null || displayName.isEmpty()) {
            return asStringUriOnly();
        }
        return "\"" + displayName + "\" <" + asStringUriOnly() + ">";
    }

    @Override
    public String toString() {
        return asString();
    }
}

package unnamed;

import okhttp3.ConnectionSpec;

/**
 * The TLS connection spec that the app's OkHttp client offers beside cleartext: the compatible TLS
 * versions and cipher suites, so that clinic servers with older TLS set-ups still connect.
 */
public class ConnectionSpecFactory {

    public static ConnectionSpec create() {
        return new ConnectionSpec.Builder(ConnectionSpec.COMPATIBLE_TLS).build();
    }
}

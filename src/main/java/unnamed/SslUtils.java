/*
 * Builds TLS settings: an SSLSocketFactory paired with the X509TrustManager it was built with.
 * createSslConfig takes client keys from an optional BKS keystore. For trust it uses a caller's
 * manager, else one over the given CA certificates, else the platform default. The two static
 * verifiers pass every check on to the platform's default trust manager and hostname verifier.
 */
package unnamed;

import java.io.IOException;
import java.io.InputStream;
import java.security.KeyManagementException;
import java.security.KeyStore;
import java.security.KeyStoreException;
import java.security.NoSuchAlgorithmException;
import java.security.cert.CertificateException;
import java.security.cert.CertificateFactory;
import java.security.cert.X509Certificate;

import javax.net.ssl.HostnameVerifier;
import javax.net.ssl.HttpsURLConnection;
import javax.net.ssl.KeyManager;
import javax.net.ssl.KeyManagerFactory;
import javax.net.ssl.SSLContext;
import javax.net.ssl.SSLSession;
import javax.net.ssl.SSLSocketFactory;
import javax.net.ssl.TrustManager;
import javax.net.ssl.TrustManagerFactory;
import javax.net.ssl.X509TrustManager;

public class SslUtils {
    //使用系统默认的服务器证书校验
    public static X509TrustManager trustAllManager = new X509TrustManager() {
        @Override
        public void checkClientTrusted(X509Certificate[] arg0, String arg1) throws CertificateException {
            defaultTrustManager().checkClientTrusted(arg0, arg1);
        }

        @Override
        public void checkServerTrusted(X509Certificate[] arg0, String arg1) throws CertificateException {
            defaultTrustManager().checkServerTrusted(arg0, arg1);
        }

        @Override
        public X509Certificate[] getAcceptedIssuers() {
            return defaultTrustManager().getAcceptedIssuers();
        }
    };

    //使用系统默认的主机名校验
    public static HostnameVerifier trustAllHostnames = new HostnameVerifier() {
        @Override
        public boolean verify(String arg0, SSLSession arg1) {
            return HttpsURLConnection.getDefaultHostnameVerifier().verify(arg0, arg1);
        }
    };

    /**
     * Initialising with a null KeyStore loads the platform's default trust anchors. The result is
     * null if the factory yields no X509 manager, and a missing algorithm or store failure becomes
     * an AssertionError.
     */
    private static X509TrustManager defaultTrustManager() {
        try {
            TrustManagerFactory tmf = TrustManagerFactory.getInstance(TrustManagerFactory.getDefaultAlgorithm());
            tmf.init((KeyStore) null);
            return findX509TrustManager(tmf.getTrustManagers());
        } catch (NoSuchAlgorithmException | KeyStoreException e) {
            throw new AssertionError(e);
        }
    }

    public static class SslConfig {
        public SSLSocketFactory socketFactory;
        public X509TrustManager trustManager;
    }

    /** 查找 X509 trust manager */
    public static X509TrustManager findX509TrustManager(TrustManager[] tms) {
        // Returns the first X509TrustManager in the array, or null if none matches.
        for (TrustManager tm : tms) {
            if (tm instanceof X509TrustManager) {
                return (X509TrustManager) tm;
            }
        }
        return null;
    }

    public static SslConfig createDefaultSslConfig() {
        // The third null fills bksPwd, so the varargs array is empty. With no certificates,
        // loadTrustManagers returns null and the system default trust manager is used.
        return createSslConfig(null, null,null);
    }

    public static SslConfig createSslConfig(X509TrustManager customizeTrustManager, InputStream bksInputStream, String bksPwd, InputStream... certInputStreams) {
        SslConfig config = new SslConfig();
        try {
            KeyManager[] keyManagers = loadKeyManagers(bksInputStream,bksPwd);
            TrustManager[] trustManagers = loadTrustManagers(certInputStreams);
            X509TrustManager trustManager = customizeTrustManager;
            // A caller-supplied manager always wins. A certificate load that fails also returns
            // null, so it falls back to the default here too.
            if (trustManager == null) {
                if (trustManagers != null)//有CA证书
                    trustManager = findX509TrustManager(trustManagers);
                else//无CA证书
                    trustManager = defaultTrustManager();
            }

            SSLContext sslContext = SSLContext.getInstance("TLS");
            // Null keyManagers, when no keystore was given or it failed to load, leaves SSLContext
            // to its default key managers.
            sslContext.init(keyManagers, new TrustManager[]{trustManager}, null);

            config.socketFactory = sslContext.getSocketFactory();
            config.trustManager = trustManager;
            return config;

        } catch (NoSuchAlgorithmException e) {
            throw new AssertionError(e);
        } catch (KeyManagementException e) {
            throw new AssertionError(e);
        }
    }


    /**
     * 加载本地私钥证书
     */
    public static KeyManager[] loadKeyManagers(InputStream bksInputStream, String pwd) {
        // Both the stream and the password are needed; the password unlocks the store and also its
        // keys. Any load error is printed and gives null.
        if (bksInputStream == null || pwd == null) {
            return null;
        }
        try {
            KeyStore keyStore = KeyStore.getInstance("BKS");
            keyStore.load(bksInputStream, pwd.toCharArray());
            KeyManagerFactory keyManagerFactory = KeyManagerFactory.getInstance(KeyManagerFactory.getDefaultAlgorithm());
            keyManagerFactory.init(keyStore, pwd.toCharArray());
            return keyManagerFactory.getKeyManagers();
        } catch (Exception e) {
            ExceptionUtils.print(e);
            return null;
        }
    }

    /**
     * 加载用于校验服务端的CA证书
     */
    public static TrustManager[] loadTrustManagers(InputStream... certInputStreams) {
        // A null or empty argument means no custom CAs, which callers read as "use the default
        // trust".
        if (certInputStreams == null || certInputStreams.length <= 0)
            return null;

        try {
            CertificateFactory certificateFactory = CertificateFactory.getInstance("X.509");
            KeyStore keyStore = KeyStore.getInstance(KeyStore.getDefaultType());
            keyStore.load(null);
            int index = 0;
            for (InputStream certInputStream : certInputStreams)
            {
                // Certificates are stored under the aliases "0", "1", and so on, in argument
                // order, in an in-memory keystore that starts empty.
                keyStore.setCertificateEntry(Integer.toString(index++), certificateFactory.generateCertificate(certInputStream));
                if (certInputStream != null) {
                    try {
                        certInputStream.close();
                    } catch (IOException e) {
                        ExceptionUtils.print(e);
                    }
                }
            }
            //create TrustManagerFactory
            TrustManagerFactory trustManagerFactory = TrustManagerFactory.getInstance(TrustManagerFactory.getDefaultAlgorithm());
            trustManagerFactory.init(keyStore);
            return trustManagerFactory.getTrustManagers();

        } catch (Exception e) {
            ExceptionUtils.print(e);
            return null;
        } finally {
            // The finally block closes every non-null stream, including when parsing has failed
            // midway.
            for (InputStream certInputStream : certInputStreams) {
                if (certInputStream != null) {
                    try {
                        certInputStream.close();
                    } catch (IOException e) {
                        ExceptionUtils.print(e);
                    }
                }
            }
        }

    }

}

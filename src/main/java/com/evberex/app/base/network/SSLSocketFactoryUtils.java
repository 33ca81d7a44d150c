/*
 * Builds TLS pieces that follow the platform's defaults. One is a socket factory whose server
 * certificate checks go to the system trust manager; the other is a hostname verifier that defers
 * to the default HttpsURLConnection verifier. createSSLSocketFactory depends on
 * createPlatformTrustManager, and both return null when their setup throws.
 */
package com.evberex.app.base.network;

import java.security.KeyStore;
import java.security.SecureRandom;
import java.security.cert.CertificateException;
import java.security.cert.X509Certificate;

import javax.net.ssl.HostnameVerifier;
import javax.net.ssl.HttpsURLConnection;
import javax.net.ssl.SSLContext;
import javax.net.ssl.SSLSession;
import javax.net.ssl.SSLSocketFactory;
import javax.net.ssl.TrustManager;
import javax.net.ssl.TrustManagerFactory;
import javax.net.ssl.X509TrustManager;

/**
 * SSL Socket Factory Utils
 */
public class SSLSocketFactoryUtils {

    public static SSLSocketFactory createSSLSocketFactory() {
        SSLSocketFactory ssfFactory = null;
        try {
            SSLContext sc = SSLContext.getInstance("TLS");
            // A null key manager array means no client certificate is offered; the SecureRandom
            // supplies randomness for the handshake.
            sc.init(null, new TrustManager[]{createPlatformTrustManager()}, new SecureRandom());
            ssfFactory = sc.getSocketFactory();
        } catch (Exception e) {
        }

        return ssfFactory;
    }

    /**
     * Passing a null KeyStore to factory.init loads the system's default trusted certificates. The
     * first trust manager returned is cast to X509TrustManager and wrapped, and server-chain
     * checks are passed on to it.
     */
    public static X509TrustManager createPlatformTrustManager() {
        X509TrustManager x509Manager = null;
        try {
            // Server chains are checked by the platform's default trust manager.
            TrustManagerFactory factory = TrustManagerFactory.getInstance(TrustManagerFactory.getDefaultAlgorithm());
            factory.init((KeyStore) null);
            final X509TrustManager platform = (X509TrustManager) factory.getTrustManagers()[0];
            x509Manager = new X509TrustManager() {
                @Override
                public void checkClientTrusted(X509Certificate[] chain, String authType)
                        throws CertificateException {
                }

                @Override
                public void checkServerTrusted(X509Certificate[] chain, String authType)
                        throws CertificateException {
                    // Throws CertificateException when the chain does not lead to a trusted root,
                    // which aborts the handshake.
                    platform.checkServerTrusted(chain, authType);
                }

                @Override
                public X509Certificate[] getAcceptedIssuers() {
                    return new X509Certificate[0];
                }
            };
        } catch (Exception e) {
        }
        return x509Manager;
    }

    /**
     * Hands each hostname and session to the platform's default verifier, so certificate names are
     * matched the standard way.
     */
    public static class PlatformHostnameVerifier implements HostnameVerifier {
        @Override
        public boolean verify(String s, SSLSession sslSession) {
            return HttpsURLConnection.getDefaultHostnameVerifier().verify(s, sslSession);
        }
    }
}

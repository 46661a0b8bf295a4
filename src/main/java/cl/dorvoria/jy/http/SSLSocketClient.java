/*
 * Returns a new SSLSocketFactoryUtils.TrustAllHostnameVerifier instance on each call.
 */
package cl.dorvoria.jy.http;

import javax.net.ssl.HostnameVerifier;

public class SSLSocketClient {
    public static HostnameVerifier getHostnameVerifier() {
        return new SSLSocketFactoryUtils.TrustAllHostnameVerifier();
    }
}

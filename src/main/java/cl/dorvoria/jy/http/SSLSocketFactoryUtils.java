/*
 * Builds a TLS socket factory whose trust manager passes every check to the platform's default
 * X509 trust manager, loaded from the system key store. Failures while building are caught and
 * come back as null return values, not exceptions. OkhttpManager hands both results to its client
 * builder.
 */
package cl.dorvoria.jy.http;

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
 * SSLSocketFactory创建工具类
 */
public class SSLSocketFactoryUtils {

	/**
	 * 创建SSLSocketFactory
	 *
	 * @return SSLSocketFactory
	 */
	public static SSLSocketFactory createSSLSocketFactory() {
		SSLSocketFactory ssfFactory = null;
		try {
			// A null key-manager array means no client certificate is offered during the
			// handshake.
			SSLContext sc = SSLContext.getInstance("TLS");
			// Each call makes its own trust-manager wrapper, so OkhttpManager's separate
			// createTrustManager call yields a different but equivalent object.
			sc.init(null, new TrustManager[]{createTrustManager()}, new SecureRandom());
			ssfFactory = sc.getSocketFactory();
		} catch (Exception ignored) {
		}
		return ssfFactory;
	}

	/**
	 * @return 创建使用系统证书校验的信任管理对象
	 */
	public static X509TrustManager createTrustManager() {
		X509TrustManager trustManager = null;
		try {
			final X509TrustManager systemTrustManager = getSystemTrustManager();
			trustManager = new X509TrustManager() {
				@Override
				public void checkClientTrusted(X509Certificate[] chain, String authType) throws CertificateException {
					// Without a system trust manager, every client and server check throws
					// CertificateException, so no certificate chain is ever accepted.
					if (systemTrustManager == null) {
						throw new CertificateException("No system trust manager");
					}
					systemTrustManager.checkClientTrusted(chain, authType);
				}

				@Override
				public void checkServerTrusted(X509Certificate[] chain, String authType) throws CertificateException {
					if (systemTrustManager == null) {
						throw new CertificateException("No system trust manager");
					}
					systemTrustManager.checkServerTrusted(chain, authType);
				}

				@Override
				public X509Certificate[] getAcceptedIssuers() {
					// Gives an empty array when no system trust manager was found.
					return systemTrustManager == null ? new X509Certificate[0] : systemTrustManager.getAcceptedIssuers();
				}
			};
		} catch (Exception ignored) {
		}
		return trustManager;
	}

	/**
	 * 获取系统默认的X509信任管理对象，获取失败时返回null
	 */
	private static X509TrustManager getSystemTrustManager() {
		try {
			TrustManagerFactory factory = TrustManagerFactory.getInstance(TrustManagerFactory.getDefaultAlgorithm());
			// A null KeyStore makes the factory load the platform's default trusted CA
			// certificates.
			factory.init((KeyStore) null);
			// Returns the first X509 manager the factory offers, or null if it offers none.
			for (TrustManager manager : factory.getTrustManagers()) {
				if (manager instanceof X509TrustManager) {
					return (X509TrustManager) manager;
				}
			}
		} catch (Exception ignored) {
		}
		return null;
	}

	public static class TrustAllHostnameVerifier implements HostnameVerifier {

		@Override
		public boolean verify(String s, SSLSession sslSession) {
			// Passes the check to the default verifier, so host names are matched against the
			// certificate just as HttpsURLConnection does by default.
			return HttpsURLConnection.getDefaultHostnameVerifier().verify(s, sslSession);
		}

	}

}

/*
 * OkHttp certificate chain cleaner backed by Android's X509TrustManagerExtensions. clean turns the
 * chain into an array and returns the chain that checkServerTrusted validates for the hostname
 * with auth type "RSA". A CertificateException is rethrown as SSLPeerUnverifiedException with the
 * original as its cause. Two wrappers are equal when they hold the same trust manager instance.
 */
package unnamed;

import android.net.http.X509TrustManagerExtensions;

import java.security.cert.CertificateException;
import java.security.cert.X509Certificate;
import java.util.List;

import javax.net.ssl.SSLPeerUnverifiedException;
import javax.net.ssl.X509TrustManager;

import okhttp3.internal.tls.CertificateChainCleaner;

public final class TrustManagerWrapper extends CertificateChainCleaner {
    public final X509TrustManager trustManager;

    public final X509TrustManagerExtensions trustExtensions;

    public TrustManagerWrapper(X509TrustManager x509TrustManager, X509TrustManagerExtensions x509TrustManagerExtensions) {
        this.trustManager = x509TrustManager;
        this.trustExtensions = x509TrustManagerExtensions;
    }

    @Override
    public final boolean equals(Object other) {
        // Identity comparison, matched by identityHashCode in hashCode, so equal wrappers always
        // hash alike.
        return (other instanceof TrustManagerWrapper) && ((TrustManagerWrapper) other).trustManager == this.trustManager;
    }

    @Override
    public final int hashCode() {
        return System.identityHashCode(this.trustManager);
    }

    @Override
    public final List clean(List chain, String hostname) throws SSLPeerUnverifiedException {
        X509Certificate[] chainArray = (X509Certificate[]) chain.toArray(new X509Certificate[0]);
        try {
            List trustedChain = trustExtensions.checkServerTrusted(chainArray, "RSA", hostname);
            return trustedChain;
        } catch (CertificateException e) {
            SSLPeerUnverifiedException peerException = new SSLPeerUnverifiedException(e.getMessage());
            peerException.initCause(e);
            throw sneakyThrow(peerException);
        }
    }

    // Throws a checked exception without declaring it.
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // Erasure makes the cast unchecked, so the original throwable propagates; the
        // RuntimeException return type lets callers write throw.
        throw (T) thrown;
    }
}

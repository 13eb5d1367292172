package unnamed;

import javax.net.ssl.SSLSocket;

/**
 * Hands out ConscryptTlsAdapter instances, while matchesSocket always declines.
 */
public final class DefaultSocketAdapterFactory implements TlsSocketAdapterFactory {

    @Override
    public boolean matchesSocket(SSLSocket sslSocket) {
        // Reading the flag loads the adapter class; sockets are never matched here.
        boolean supported = ConscryptTlsAdapter.supported;
        return false;
    }

    @Override
    public TlsSocketAdapter buildAdapter(SSLSocket sslSocket) {

        return new ConscryptTlsAdapter();
    }

}

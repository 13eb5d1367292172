/*
 * Decides whether an SSLSocket can be handled, requiring both the static bd1.b flag and a
 * Conscrypt socket, and builds a new bd1 for each call.
 */
package unnamed;

import javax.net.ssl.SSLSocket;

import org.conscrypt.Conscrypt;

public final class ConscryptSocketAdapterFactory implements SocketAdapterFactory {
    @Override
    public final boolean isSupported(SSLSocket socket) {
        return bd1.b && Conscrypt.isConscrypt(socket);
    }

    @Override
    public final eq8 createSocketAdapter(SSLSocket sslSocket) {
        return new bd1();
    }
}

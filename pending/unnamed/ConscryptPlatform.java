/*
 * Adapts TLS sockets to Conscrypt when the library is present and recent enough. A static check
 * fixes conscryptAvailable once, isSupported reports it, and the other methods act only on sockets
 * Conscrypt recognises, returning null or doing nothing for others.
 */
package unnamed;

import java.util.List;

import javax.net.ssl.SSLSocket;

import org.conscrypt.Conscrypt;

public final class ConscryptPlatform implements SocketAdapter {
    public static final ConscryptSocketAdapterFactory lazyVersion = new ConscryptSocketAdapterFactory();
    public static final boolean conscryptAvailable;

    static {
        boolean z = false;
        // Class.forName with initialize false only probes that the Version class loads; both
        // catches leave z false, so an absent or broken Conscrypt reports unavailable instead of
        // failing.
        try {
            Class.forName("org.conscrypt.Conscrypt$Version", false, ConscryptVersion.class.getClassLoader());
            if (Conscrypt.isAvailable() && ConscryptVersion.isAtLeastRequired()) {
                z = true;
            }
        } catch (ClassNotFoundException unused) {
        } catch (NoClassDefFoundError unused2) {
        }
        conscryptAvailable = z;
    }

    @Override
    public final String getSelectedProtocol(SSLSocket sslSocket) {
        if (isConscrypt(sslSocket)) {
            return Conscrypt.getApplicationProtocol(sslSocket);
        }
        return null;
    }

    @Override
    public final boolean isConscrypt(SSLSocket sslSocket) {
        return Conscrypt.isConscrypt(sslSocket);
    }

    @Override
    public final boolean isSupported() {
        return conscryptAvailable;
    }

    @Override
    public final void configureTls(SSLSocket sslSocket, String str, List list, SocketConfig socketConfig) {
        if (isConscrypt(sslSocket)) {
            Conscrypt.setUseSessionTickets(sslSocket, true);
            PlatformRegistry platform = PlatformRegistry.INSTANCE;
            List protocolNames = ProtocolUtil.protocolNames(list);
            Conscrypt.setApplicationProtocols(sslSocket, (String[]) protocolNames.toArray(new String[0]));
        }
    }
}

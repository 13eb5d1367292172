/*
 * Holds the addresses, HTTP version, URI and method of one connection and renders them as a
 * diagnostic string. The constructor rejects a null version or uri, then looks up the "http"
 * protocol in UrlProtocol's registry to get a default port. toString uses that port when no local
 * address is known.
 */
package unnamed;

import java.net.InetSocketAddress;
import java.util.LinkedHashMap;

public final class ConnectionPoint implements Endpoint {
    public final InetSocketAddress remoteAddress;
    public final InetSocketAddress localAddress;
    public final String version;
    public final String uri;
    public final HttpMethod method;
    /**
     * Port of the registered "http" protocol, or of a new UrlProtocol with port 0 when none is
     * registered; toString prints it as the local port when localAddress is null.
     */
    public final short defaultPort;

    public ConnectionPoint(InetSocketAddress remoteAddress, InetSocketAddress localAddress, String version, String uri, HttpMethod method) {
        // getClass() throws NullPointerException for a null version or uri, so both are required;
        // the addresses and method may be null.
        version.getClass();
        uri.getClass();
        this.remoteAddress = remoteAddress;
        this.localAddress = localAddress;
        this.version = version;
        this.uri = uri;
        this.method = method;
        LinkedHashMap linkedHashMap = UrlProtocol.protocolsByName;
        String name = "http";
        // Lower-case the protocol name, copying it only if some character changes.
        int length = "http".length();
        int i = 0;
        while (true) {
            if (i >= length) {
                // -1 means no character changes, so name keeps the literal and no builder is made;
                // for "http" each character maps to itself, so this is the path taken.
                i = -1;
                break;
            }
            char c = "http".charAt(i);
            // ASCII 'A'..'Z' (below '[') shift up by 32, other ASCII stays as it is, and anything
            // else goes through Character.toLowerCase.
            if (('A' <= c && c < '[' ? (char) (c + 32)
                    : c >= '\0' && c < '\u0080' ? c : Character.toLowerCase(c)) != c) {
                break;
            }
            i++;
        }
        if (i != -1) {
            StringBuilder sb = new StringBuilder("http".length());
            // Copies the unchanged prefix before index i, then converts each remaining character
            // with the same three-way rule.
            sb.append("http", 0, i);
            int last = "http".length() - 1;
            if (i <= last) {
                while (true) {
                    int c = "http".charAt(i);
                    if (65 <= c && c < 91) {
                        c += 32;
                    } else if (c < 0 || c >= 128) {
                        c = Character.toLowerCase((char) c);
                    }
                    sb.append((char) c);
                    if (i == last) {
                        break;
                    }
                    i++;
                }
            }
            name = sb.toString();
        }
        UrlProtocol urlProtocol = (UrlProtocol) linkedHashMap.get(name);
        this.defaultPort = (urlProtocol == null ? new UrlProtocol(name, 0) : urlProtocol).defaultPort;
    }

    @Override
    public final String toString() {
        StringBuilder sb = new StringBuilder("CIOConnectionPoint(uri=");
        sb.append(this.uri);
        sb.append(", method=");
        sb.append(this.method);
        sb.append(", version=");
        sb.append(this.version);
        sb.append(", localAddress=");
        InetSocketAddress local = this.localAddress;
        String hostString;
        // A null local address prints as "localhost" with the default port; a present address
        // whose host string is null prints an empty host.
        if (local != null) {
            hostString = local.getHostString();
            if (hostString == null) {
                hostString = "";
            }
        } else {
            hostString = "localhost";
        }
        sb.append(hostString);
        sb.append(", localPort=");
        sb.append(local != null ? local.getPort() : (int) this.defaultPort);
        sb.append(", remoteAddress=");
        String remoteHost = "";
        InetSocketAddress remote = this.remoteAddress;
        // A null remote address prints host "unknown" with port 0; a present one whose host string
        // is null prints an empty host.
        if (remote != null) {
            String hostString2 = remote.getHostString();
            if (hostString2 != null) {
                remoteHost = hostString2;
            }
        } else {
            remoteHost = "unknown";
        }
        sb.append(remoteHost);
        sb.append(", remotePort=");
        return BuilderUtils.appendPortAndClose(sb, remote != null ? remote.getPort() : 0, ')');
    }
}

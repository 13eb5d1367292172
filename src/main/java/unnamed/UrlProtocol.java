/*
 * A URL scheme name paired with its default port, plus a static map from name to the five built-in
 * protocols. The constructor rejects any name with an uppercase character, and equality and
 * hashing use both the name and the port.
 */
package unnamed;

import java.io.Serializable;
import kotlin.collections.CollectionsKt;
import kotlin.collections.MapsKt;
import java.util.LinkedHashMap;

public final class UrlProtocol implements Serializable {
    public static final LinkedHashMap protocolsByName;

    static {
        // Being a LinkedHashMap, the map iterates in this list's order; a repeated name would
        // replace the earlier entry.
        Iterable protocols = CollectionsKt.listOf(new UrlProtocol[]{new UrlProtocol("http", 80), new UrlProtocol("https", 443), new UrlProtocol("ws", 80), new UrlProtocol("wss", 443), new UrlProtocol("socks", 1080)});
        // Whatever capacity the list size gives, it is raised to at least 16.
        int mapCapacity = MapsKt.mapCapacity(CollectionsKt.collectionSizeOrDefault(protocols, 10));
        if (mapCapacity < 16) {
            mapCapacity = 16;
        }
        LinkedHashMap linkedHashMap = new LinkedHashMap(mapCapacity);
        for (Object item : protocols) {
            linkedHashMap.put(((UrlProtocol)item).name, item);
        }
        protocolsByName = linkedHashMap;
    }

    public final String name;
    /**
     * Stored as a short, so ports above 32767 become negative and are read back with & 0xFFFF:
     * 65535 is stored as -1 and still prints as 65535.
     */
    public final short defaultPort;

    public UrlProtocol(String name, int defaultPort) {
        this.name = name;
        this.defaultPort = (short)defaultPort;
        int i = 0;
        while (i < name.length()) {
            char ch = name.charAt(i);
            // A character counts as uppercase when lowercasing changes it, so digits and symbols
            // pass.
            if (Character.toLowerCase(ch) != ch) {
                Preconditions2.throwIllegalArgument("All characters should be lower case");
                // This line is not reached if throwIllegalArgument throws; if it were, throwing
                // null would raise NullPointerException.
                throw null;
            }
            ++i;
        }
    }

    @Override
    public final boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof UrlProtocol)) {
            return false;
        }
        UrlProtocol urlProtocol = (UrlProtocol)other;
        if (!this.name.equals(urlProtocol.name)) {
            return false;
        }
        return this.defaultPort == urlProtocol.defaultPort;
    }

    @Override
    public final int hashCode() {
        // For https the hash is 443 plus 31 times the name's hash.
        return Integer.hashCode(this.defaultPort & 0xFFFF) + 31 * this.name.hashCode();
    }

    @Override
    public final String toString() {
        // The port is printed unsigned, after the name.
        return SqlInListAppender.appendInt(new StringBuilder("URLProtocol(name=").append(name).append(", defaultPort="), defaultPort & 0xFFFF, ')');
    }
}

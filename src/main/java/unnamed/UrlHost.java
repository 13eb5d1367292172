/*
 * Value holder for a host string. host() and getHost() both return it, equality and hash code
 * depend on the string alone, and toString prints it under the Decoder label.
 */
package unnamed;

public final class UrlHost implements HostSource, Renderer {
    public final String host;

    public UrlHost(String host) {
        this.host = host;
    }

    @Override
    public final String host() {
        return this.host;
    }

    @Override
    public final String getHost() {
        return this.host;
    }

    @Override
    public final boolean equals(Object obj) {
        // Identity is checked first, and any object that is not a UrlHost, null included, is
        // unequal.
        if (this != obj) {
            if (obj instanceof UrlHost) {
                UrlHost other = (UrlHost) obj;
                return this.host.equals(other.host);
            }
            return false;
        }
        return true;
    }

    @Override
    public final int hashCode() {
        return this.host.hashCode();
    }

    @Override
    public final String toString() {
        return StringHelpers.concat("Decoder(host=", this.host, ")");
    }
}

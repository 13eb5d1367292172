/*
 * Holds a login as four strings: scheme, username, password and host. Equality and hashing use all
 * four fields, while toString shows only the host.
 */
package unnamed;

public final class XtreamLogin implements Credentials {
    public final String scheme;
    public final String username;
    public final String password;
    public final String host;

    public XtreamLogin(String scheme, String username, String password, String host) {
        // Username and password are null-checked. Scheme and host are not, but equals and hashCode
        // call methods on them, so both must be non-null for those to work.
        username.getClass();
        password.getClass();
        this.scheme = scheme;
        this.username = username;
        this.password = password;
        this.host = host;
    }

    public final String getPassword() {
        return this.password;
    }

    public final String getScheme() {
        return this.scheme;
    }

    public final String getUsername() {
        return this.username;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof XtreamLogin)) {
            return false;
        }
        XtreamLogin other = (XtreamLogin) obj;
        // Scheme and host use their own equals, and username and password use ObjectsUtil.equals.
        if (this.scheme.equals(other.scheme) && ObjectsUtil.equals(this.username, other.username) && ObjectsUtil.equals(this.password, other.password) && this.host.equals(other.host)) {
            return true;
        }
        return false;
    }

    @Override
    public final int hashCode() {
        // Scheme, username and password are folded in that order through mix with factor 31, and
        // the host hash is added last.
        int hash = HashUtils.mix(HashUtils.mix(this.scheme.hashCode() * 31, 31, this.username), 31, this.password);
        return this.host.hashCode() + hash;
    }

    @Override
    public final String toString() {
        // Only the host appears in the text, so username and password stay out of logs built from
        // toString.
        return StringHelpers.concatThreeStrings("XtreamLogin(host=", this.host, ")");
    }
}

/*
 * An Xtream Codes login shown as a list entry: it keeps the five values as given and shows the
 * server as title, the user agent as subtitle and the guide link as description. Equality and
 * hashing cover all five fields, so two entries match only when every credential and option
 * agrees.
 */
package unnamed;

import java.util.Objects;

/**
 * An Xtream Codes source: the panel's server address, the account's username and password, and an
 * optional guide link and user agent.
 */
public final class FailureValue implements LabeledText {
    public final String server;
    public final String username;
    public final String password;
    public final String epgUrl;
    public final String userAgent;

    public FailureValue(String server, String username, String password, String epgUrl, String userAgent) {
        this.server = server;
        this.username = username;
        this.password = password;
        this.epgUrl = epgUrl;
        this.userAgent = userAgent;
    }

    @Override
    public String getTitle() {
        return server;
    }

    @Override
    public String getSubtitle() {
        return userAgent;
    }

    @Override
    public String getDescription() {
        return epgUrl;
    }

    @Override
    public boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof FailureValue)) {
            return false;
        }
        FailureValue that = (FailureValue) other;
        // The guide link and user agent may be null, so they go through Objects.equals; the
        // server, username and password are called on directly.
        return server.equals(that.server) && username.equals(that.username) && password.equals(that.password)
                && Objects.equals(epgUrl, that.epgUrl) && Objects.equals(userAgent, that.userAgent);
    }

    @Override
    public int hashCode() {
        return Objects.hash(server, username, password, epgUrl, userAgent);
    }
}

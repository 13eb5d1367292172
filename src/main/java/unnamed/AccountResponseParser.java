package unnamed;

import okio.BufferedSource;

/**
 * Reads the player_api account response (user_info/server_info) into an XtreamAccount within the
 * holder's limits (ContentClient.fetchAccount; kind 0 is the only kind its callers build).
 */
public final class AccountResponseParser implements Invokable {
    public final CategoryFilter limits;
    public final byte kind;

    public AccountResponseParser(CategoryFilter limits, byte kind) {
        this.limits = limits;
        this.kind = kind;
    }

    @Override
    public Object invoke(Object input) {
        return AccountParser.parseAccount((BufferedSource) input, limits);
    }
}

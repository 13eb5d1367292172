package unnamed;

/** A code that paired: the session the phone is sent to and the cookie token it is given. */
public final class PairingResult {
    public final String sessionId;
    public final String token;

    public PairingResult(String sessionId, String token) {
        this.sessionId = sessionId;
        this.token = token;
    }
}

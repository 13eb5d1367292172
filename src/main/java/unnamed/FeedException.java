package unnamed;

/**
 * A rejected feed document; the message names the rule it broke (feed_size, feed_json, ...).
 */
public final class FeedException extends RuntimeException {
    public FeedException(String reason) {
        super(reason);
    }
}

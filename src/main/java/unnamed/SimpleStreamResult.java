package unnamed;

/** A raw playlist entry classified as something other than a live stream: its class. */
public final class SimpleStreamResult extends StreamResult {
    public final StreamClass type;

    public SimpleStreamResult(StreamClass type) {
        this.type = type;
    }
}

package unnamed;

/** The byte position at which an extracted stream starts within its input; seek positions are shifted by it. */
public final class StreamOffset {
    public final long startPosition;

    public StreamOffset(long startPosition) {
        this.startPosition = startPosition;
    }
}

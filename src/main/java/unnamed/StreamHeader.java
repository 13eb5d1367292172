package unnamed;

/** The parsed header of a stream of fixed-size frames: its sample rate and the size in bytes of one frame. */
public final class StreamHeader {
    public final int sampleRate;
    public final int blockSize;

    public StreamHeader(int sampleRate, int blockSize) {
        this.sampleRate = sampleRate;
        this.blockSize = blockSize;
    }
}

package unnamed;

/** A held seek on the VOD player: how many 30-second steps it moves (negative: back). */
public final class SeekRequest {
    public final int steps;

    public SeekRequest(int steps) {
        this.steps = steps;
    }
}

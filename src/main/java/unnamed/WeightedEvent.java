package unnamed;

/** A weight recorded at a time (epoch millis), summed with age decay by ScoreDecay.decayedSum. */
public final class WeightedEvent {
    public final double weight;
    public final long timestamp;

    public WeightedEvent(double weight, long timestamp) {
        this.weight = weight;
        this.timestamp = timestamp;
    }
}

package unnamed;

/**
 * A Runnable posted to a Handler whose body depends on the kind given to the constructor.
 * Kind 25: a claimed {@link SameFeedProbe} (first) gets the sample (second) taken for the probe it
 * claimed.
 */
public final class TaggedTask implements Runnable {
    public final Object first;
    public final Object second;
    public final byte kind;

    public TaggedTask(Object first, Object second, byte kind) {
        this.first = first;
        this.second = second;
        this.kind = kind;
    }

    @Override
    public void run() {
        switch (this.kind) {
            case 25:
                ((SameFeedProbe) this.first).notifyResult((FeedSample) this.second);
                return;
            default:
                throw new IllegalStateException("TaggedTask kind " + this.kind);
        }
    }
}

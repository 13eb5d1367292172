package unnamed;

/**
 * Captures the playback arguments so target.startPlayback can run later with exactly these values.
 * l() always returns nn9.a.
 */
public final class CallbackTask implements i53 {
    public final VodPlayerViewModel target;
    public final long timestamp;
    public final String label;
    public final boolean retry;
    public final boolean force;

    public CallbackTask(VodPlayerViewModel target, long timestamp, String label, boolean retry, boolean force) {
        this.target = target;
        this.timestamp = timestamp;
        this.label = label;
        this.retry = retry;
        this.force = force;
    }

    @Override
    public final Object l() {
        boolean retry = this.retry;
        boolean force = this.force;
        this.target.startPlayback(this.timestamp, this.label, retry, force);
        return nn9.a;
    }
}

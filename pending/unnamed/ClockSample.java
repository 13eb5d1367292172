/*
 * Reports elapsed time by asking the host for its time, passing along the monotonic choice fixed
 * when the sample was built.
 */
package unnamed;

public final class ClockSample implements ContentSlot {
    public final Host source;
    public final boolean useMonotonic;

    public ClockSample(Host env, boolean useMono) {
        this.source = env;
        this.useMonotonic = useMono;
    }

    /**
     * Each call queries the host again, so two calls can return different values.
     */
    @Override
    public final long elapsedRealtime() {
        return this.source.getTime(this.useMonotonic);
    }
}

/*
 * Supplies a value lazily: each invoke asks the held JobTracker for j() and returns it.
 */
package unnamed;

public final class JobTrackerSupplier implements Supplier2 {
    public final byte kind;
    /**
     * Only read inside invoke, so j() runs again on every call and no result is cached here.
     */
    public final JobTracker source;

    public JobTrackerSupplier(JobTracker tracker, byte kind) {
        this.kind = kind;
        this.source = tracker;
    }

    @Override
    public final Object invoke() {
        byte kind = this.kind;
        JobTracker tracker = this.source;
        // Every kind, including unlisted values, returns tracker.j(), so the kind byte never
        // changes the result.
        switch (kind) {
            case 0:
                return tracker.j();
            case 1:
                return tracker.j();
            case 2:
                return tracker.j();
            case 3:
                return tracker.j();
            default:
                return tracker.j();
        }
    }
}

/*
 * Runnable that passes an index and a time to the ReportSink held in an AnimationSpec's value,
 * choosing one of two report methods by kind.
 */
package unnamed;

public final class DeferredCall implements Runnable {
    public final byte kind;
    public final AnimationSpec spec;
    public final long time;
    public final int index;

    /**
     * The argument order picks the kind: (int, long) gives kind 0, which run routes to
     * reportPrimary.
     */
    public DeferredCall(AnimationSpec animationSpec, int i, long j) {
        this.kind = 0;
        this.spec = animationSpec;
        this.index = i;
        this.time = j;
    }

    @Override // java.lang.Runnable
    public final void run() {
        switch (this.kind) {
            // spec.value is cast when run executes, not at construction, so it must hold a
            // ReportSink by then or a ClassCastException is thrown.
            case 0: {
                ReportSink sink = (ReportSink) this.spec.value;
                String tag = LogTags.TAG;
                sink.reportPrimary(this.index, this.time);
                return;
            }
            default: {
                ReportSink sink = (ReportSink) this.spec.value;
                String tag = LogTags.TAG;
                sink.reportSecondary(this.index, this.time);
                return;
            }
        }
    }

    /**
     * The (long, int) order gives kind 1, and run sends it to reportSecondary.
     */
    public DeferredCall(AnimationSpec animationSpec, long j, int i) {
        this.kind = 1;
        this.spec = animationSpec;
        this.time = j;
        this.index = i;
    }
}

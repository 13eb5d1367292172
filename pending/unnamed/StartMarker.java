/*
 * A stop-reason value labelled "start" that carries the StartInfo it was built with.
 */
package unnamed;

public final class StartMarker extends StopReasonBase {
    public final StartInfo start;

    public StartMarker(StartInfo startInfo) {
        super("start");
        this.start = startInfo;
    }

    public final StartInfo getStart() {
        return this.start;
    }
}

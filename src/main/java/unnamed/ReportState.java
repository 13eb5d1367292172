package unnamed;

import kotlin.Lazy;

/**
 * What a problem report says about the app: its version name, its build id and, computed once,
 * the wall-clock time this process started (null when unknown).
 */
public final class ReportState {
    public final String versionName;
    public final String buildId;
    public final Lazy startTime;

    public ReportState(String versionName, String buildId, Lazy startTime) {
        this.versionName = versionName;
        this.buildId = buildId;
        this.startTime = startTime;
    }
}

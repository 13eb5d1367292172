package unnamed;

/** What one update check found (UpdateAvailable when there is an update). */
public interface UpdateCheckResult {
}

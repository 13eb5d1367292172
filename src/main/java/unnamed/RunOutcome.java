package unnamed;

/** How one VOD catalogue import run ended: applied, failed (worth retrying), no credentials, or disconnected. */
public enum RunOutcome {
    Applied,
    Failed,
    NoCredentials,
    Disconnected
}

package unnamed;

/**
 * The zap controller's stream recovery (ZapController.recovery): the stream a pending recovery will
 * reopen, or null. Pausing live for catch-up drops it (CatchupController.pauseLive).
 */
public final class ZapRecovery {
    public Object pendingTarget;
}

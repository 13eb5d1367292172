package unnamed;

/**
 * What a stats line was written for: the 10-second tick, a stall, dropped frames, a freeze or a
 * failure. The zap log prints the ordinals as "10s", "stall", "drop", "freeze" and "fail".
 */
public enum EventKind {
    TICK,
    STALL,
    DROP,
    FREEZE,
    FAIL
}

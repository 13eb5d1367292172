/*
 * Failure callback for an open attempt. Given an exception, it logs an open abort whose trigger
 * depends on kind, along with the clock reading minus timeoutMs and a classification of the
 * exception. It then fails playback for startTime through the owner's engine.
 */
package unnamed;

import kotlin.Unit;

/** Logs an open failure and fails the given playback when it is still the current one. */
public final class ErrorReporter implements Invokable {
    /**
     * Kind 0 logs the HEAL trigger and any other kind logs WATCH. In every other respect the two
     * branches are the same.
     */
    public final byte kind;
    public final ZapController owner;
    public final long startTime;
    /**
     * Despite its name, invoke subtracts this value from the clock reading to get the duration it
     * logs.
     */
    public final long timeoutMs;

    public ErrorReporter(ZapController owner, long startTime, long timeoutMs, byte b) {
        this.kind = b;
        this.owner = owner;
        this.startTime = startTime;
        this.timeoutMs = timeoutMs;
    }

    @Override
    public final Object invoke(Object o) {
        byte b = this.kind;
        Unit unit = Unit.INSTANCE;
        long j = this.timeoutMs;
        // The argument must be an Exception or the cast fails, and the getClass calls below throw
        // on null.
        Exception th = (Exception) o;
        switch (b) {
            case 0: {
                th.getClass();
                PlaybackLogger playbackLogger = this.owner.logs;
                long timeNanos = ((Number) this.owner.clockSource.compute()).longValue() - j;
                StatusLabels statusLabels = PlaybackLogger.COMPANION;
                playbackLogger.logOpenAbort(this.startTime, PlaybackTrigger.HEAL, "exception", timeNanos, StatusLabels.classifyException(th));
                ZapEngine zapEngine = this.owner.playbackController;
                long j2 = this.startTime;
                // The isCurrent check keeps a failure from an earlier open from failing whatever
                // playback is current now.
                if (zapEngine.isCurrent(j2)) {
                    ZapEngine.failUnreadable(zapEngine, j2);
                }
                return unit;
            }
            default: {
                th.getClass();
                PlaybackLogger playbackLogger2 = this.owner.logs;
                long timeNanos = ((Number) this.owner.clockSource.compute()).longValue() - j;
                StatusLabels statusLabels = PlaybackLogger.COMPANION;
                playbackLogger2.logOpenAbort(this.startTime, PlaybackTrigger.WATCH, "exception", timeNanos, StatusLabels.classifyException(th));
                ZapEngine zapEngine = this.owner.playbackController;
                long j2 = this.startTime;
                if (zapEngine.isCurrent(j2)) {
                    ZapEngine.failUnreadable(zapEngine, j2);
                }
                return unit;
            }
        }
    }
}

package unnamed;

/** The zap engine's timers as MainActivity.onStop cancels them ({@link ZapController#timers}). */
public final class ZapTimers {
    public final ZapEngine engine;

    public ZapTimers(ZapEngine engine) {
        this.engine = engine;
    }

    /** The open deadline, the give-up timer and the scheduled next step are cancelled. */
    public final void cancelAll() {
        this.engine.cancelTimers();
    }
}

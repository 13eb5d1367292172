package unnamed;

import java.util.List;

/**
 * Kind 1 runs a database statement; kind 2 is the zap's failure handler (ZapController.zap schedules its zap with it
 * through ZapTimers.schedule): a zap whose work threw is logged as aborted and its open fails, unless a newer open
 * replaced it. Kind 0 (a solid rect drawn over the content) waits in DeferredAction3Kinds (pending).
 */
public final class DeferredAction3 implements Invokable {

    public final byte kind;

    public final Object target;

    public final long id;

    public final long time;

    public final Object extra;

    public DeferredAction3(Object target, long id, long time, Object extra, byte kind) {
        this.kind = kind;
        this.target = target;
        this.id = id;
        this.time = time;
        this.extra = extra;
    }

    /**
     * Builds the kind 2 action: extra holds the trigger and time holds the clock reading taken
     * when the open started.
     */
    public DeferredAction3(ZapController host, long id, PlaybackTrigger trigger, long start) {
        this.kind = (byte) 2;
        this.target = host;
        this.id = id;
        this.extra = trigger;
        this.time = start;
    }

    @Override
    public final Object invoke(Object t) {
        // Kind 0 draws a solid rect (it waits in DeferredAction3Kinds, pending), kind 1 runs a database
        // statement, and any other kind reports a failed playback open.
        switch (this.kind) {
            case 1: {
                String table = (String) this.target;
                long sequence = this.id;
                List propertyNames = (List) this.extra;
                long deletedAt = this.time;

                Database2 db = (Database2) t;
                DbStatement statement = db.prepare(table);

                try {
                    // sequence is bound to both the first and the second parameter.
                    statement.bindLong(1, sequence);
                    statement.bindLong(2, sequence);
                    statement.bindLong(3, deletedAt);

                    int index = 4; // list values are bound from index 4 on

                    // One string per property name; for example, three names fill parameters 4 to
                    // 6.
                    for (Object propName : propertyNames) {
                        statement.bindString(index++, (String) propName);
                    }

                    statement.moveToNext();
                } finally {
                    // The statement is closed even when binding or stepping throws.
                    statement.close();
                }

                return UnitValue.INSTANCE;
            }
            default: {
                ZapController host = (ZapController) this.target;
                PlaybackTrigger trigger = (PlaybackTrigger) this.extra;
                long start = this.time;

                Exception exception = (Exception) t;

                PlaybackLogger logs = host.logs;
                // Elapsed time since the open started, in the units of host.clockSource.
                long elapsed = ((Number) host.clockSource.get()).longValue() - start;
                StatusLabels labels = PlaybackLogger.COMPANION;
                long id = this.id;

                logs.logOpenAbort(id, trigger, "exception", elapsed, StatusLabels.classifyException(exception));

                ZapEngine engine = host.playbackController;
                // The engine is failed only if id is still current, so a stale open leaves a newer
                // one alone.
                if (engine.isCurrent(id)) {
                    ZapEngine.failUnreadable(engine, id);
                }

                return UnitValue.INSTANCE;
            }
        }
    }
}

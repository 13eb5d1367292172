/*
 * Forwards java.util.logging records to LogHub through one shared handler instance. publish maps
 * each record's level to an Android priority with CommonUtils and dispatches the logger name,
 * priority, message and thrown exception. close and flush do nothing because no record is held
 * back.
 */
package unnamed;

import java.util.concurrent.CopyOnWriteArraySet;
import java.util.logging.Handler;
import java.util.logging.LogRecord;

public final class LogBridgeHandler extends Handler {
    public static final LogBridgeHandler INSTANCE = new LogBridgeHandler();

    @Override
    public final void close() {
    }

    @Override
    public final void flush() {
    }

    @Override
    public final void publish(LogRecord record) {
        CopyOnWriteArraySet re_dispatches = LogHub.listeners;
        String loggerName = record.getLoggerName();
        int priority = CommonUtils.toAndroidLogPriority(record);
        // getMessage returns the raw text, so {0}-style parameters are not filled in.
        String message = record.getMessage();
        LogHub.dispatch(loggerName, priority, message, record.getThrown());
    }
}

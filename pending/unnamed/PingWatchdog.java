/*
 * Watchdog timeout for one stream. On expiry it cancels the stream, then asks its session for a
 * ping unless an earlier ping is still unanswered. Ping counters are read and updated under the
 * session's monitor. The ping itself is queued on the session's writer queue after that lock is
 * released.
 */
package unnamed;

import java.net.SocketTimeoutException;

public final class PingWatchdog extends WatchdogTimeout {

    public final StreamHandle connection;

    public PingWatchdog(final StreamHandle connection) {
        super();
        this.connection = connection;
    }

    @Override
    public final void onTimeout() {
        StreamHandle connection = this.connection;
        connection.closeLater(StreamErrorCode.CANCEL);
        StreamSession session = connection.session;
        // Only send a new ping once every earlier one has been answered.
        synchronized (session) {
            long received = session.pongsReceived;
            long sent = session.pingsSent;
            // For example, 3 sent and 2 received leaves one outstanding, so nothing is queued.
            if (received < sent) {
                return;
            } else {
                session.pingsSent = sent + 1L;
                // 1,000,000,000 ns puts the pong deadline one second from now.
                session.pongDeadlineNs = System.nanoTime() + 1000000000L;
            }
        }
        // The task name is the session name followed by " ping".
        TaskQueues.execute(session.writerQueue, StringHelpers.appendTwoAndGet(new StringBuilder(), session.name, " ping"), new TaskDispatcher3(session, (byte) 29));
    }

    /**
     * Throws SocketTimeoutException with message "timeout" when exit() returns true, otherwise
     * returns normally.
     */
    public final void throwIfTimedOut() throws SocketTimeoutException {
        if (this.exit()) {
            throw new SocketTimeoutException("timeout");
        }
    }
}

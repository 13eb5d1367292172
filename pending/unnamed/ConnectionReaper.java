/*
 * Scheduled task that either prunes idle connections from a ConnectionPool (kind 0) or runs a
 * supplied action once (kind 1); the constructor that was called fixes the kind and the owner
 * object. A non-negative result from runOnce is the wait before the next run, with 0 meaning rerun
 * at once; -1 means no further run. Each connection is examined while holding its own lock, and a
 * socket is closed only after that lock is released.
 */
package unnamed;

import java.util.Iterator;

public final class ConnectionReaper extends ScheduledTask {
    public final byte kind;
    public final Object owner;

    public ConnectionReaper(ConnectionPool value, String str) 
    {
        super(str, true);
        kind = 0;
        owner = value;
    }

    public ConnectionReaper(String str, Supplier2 action) {
        super(str, true);
        kind = 1;
        owner = action;
    }

    // Kind 0 evicts the longest idle connection and returns the delay in nanoseconds until the next run, or -1 for none.
    @Override
    public final long runOnce() 
    {
        PooledConnection entry;
        switch (kind) 
        {
            case 0:
                ConnectionPool pool = (ConnectionPool) owner;
                long nanoTime = System.nanoTime();

                // Connections idle since before this cut-off have been idle at least
                // keepAliveNanos; for example, a keep-alive of 300 s at now = 1000 s puts it just
                // above 700 s. Because evictAt is lowered with each match, longestIdleConn ends up
                // as the earliest-idle connection past keep-alive.
                long evictAt = (nanoTime - pool.keepAliveNanos) + 1;
                int idleConns = 0;
                PooledConnection longestIdleConn = null;
                int inUseConns = 0;
                PooledConnection oldestConn = null;
                long oldestIdleAt = Long.MAX_VALUE;

                Iterator iterator = pool.connections.iterator();
                while (iterator.hasNext()) 
                {
                    PooledConnection connection = (PooledConnection) iterator.next();
                    synchronized (connection) {
                        if (pool.countActiveCalls(connection, nanoTime) > 0) {
                            inUseConns++;
                        } else {
                            idleConns++;
                            long idleAt = connection.idleAtNanos;
                            if (idleAt < evictAt) {
                                longestIdleConn = connection;
                                evictAt = idleAt;
                            }
                            if (idleAt < oldestIdleAt) {
                                oldestConn = connection;
                                oldestIdleAt = idleAt;
                            }
                        }
                    }
                }

                if (longestIdleConn != null) {
                    entry = longestIdleConn;
                } else if (idleConns > 5) {
                    // Reached when no connection is past keep-alive but more than five are idle;
                    // the oldest idle one is evicted anyway.
                    entry = oldestConn;
                    evictAt = oldestIdleAt;
                } else {
                    evictAt = -1;
                    entry = null;
                }
                if (entry != null) {
                    synchronized (entry) {
                        // Re-checked under the lock: if a call arrived or the idle time moved
                        // since the scan, nothing is evicted and 0 asks for an immediate rescan.
                        if (entry.calls.isEmpty() && entry.idleAtNanos == evictAt) {
                            entry.noNewExchanges = true;
                            pool.connections.remove(entry);
                        } else {
                            return 0L;
                        }
                    }
                    // The socket is closed outside the lock, after the connection has already left
                    // the pool.
                    IoUtils.closeQuietly(entry.socket);
                    if (pool.connections.isEmpty()) {
                        pool.cleanupQueue.cancelAll();
                    }
                    return 0L;
                }
                if (oldestConn != null) {
                    // Time left until the oldest idle connection reaches keep-alive; for example,
                    // idle since 800 s with a 300 s keep-alive at now = 1000 s gives 100 s.
                    return (oldestIdleAt + pool.keepAliveNanos) - nanoTime;
                }
                if (inUseConns > 0) {
                    return pool.keepAliveNanos;
                }
                return -1L;
            // Kind 1 runs its action once and asks never to be rescheduled.
            default:
                ((Supplier2) owner).invoke();
                return -1L;
        }
    }
}

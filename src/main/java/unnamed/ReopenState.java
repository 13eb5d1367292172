package unnamed;

import kotlin.jvm.functions.Function0;

/**
 * When the server last refused or dropped the current stream, and how far the engine has got
 * through the grace reopens that follow; times come from clock.
 */
public final class ReopenState {
    public final Function0 clock;
    /** When the server refused the stream (the account is in use), or null. */
    public Long refusedAt;
    /** The first grace delay not yet used after refusedAt. */
    public int nextSlot;
    /** When the stream dropped, or null. */
    public Long dropTime;
    /** How far the reconnect backoff has gone. */
    public int backoffStep;

    public ReopenState(Function0 clock) {
        this.clock = clock;
    }
}

/*
 * Contract to cancel, release or fail an exchange, and to expose its timeout.
 */
package unnamed;

import java.io.IOException;

public interface Canceller {
    TimeoutInfo getTimeout();

    void cancel();

    void release();

    void fail(CallContext exchange, IOException e);
}

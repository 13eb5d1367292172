/*
 * Declares a receivable channel that extends SeekCallback, with polling, callback-based and
 * nullable receives, iteration, cancellation and a shared FACTORY.
 */
package unnamed;

import java.util.concurrent.CancellationException;

public interface Channel extends SeekCallback {
    ChannelFactory FACTORY = ChannelFactory.INSTANCE;

    Object receiveOrNull(ReceiveHandle handle);

    ElementIterator iterator();

    void cancel(CancellationException cause);

    Object poll();

    Object receive(ResumeCallback continuation);
}

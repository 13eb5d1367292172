/*
 * Immutable pairing of a ContentClient with a CoroutineDispatcher, both set once in the
 * constructor.
 */
package unnamed;

import kotlinx.coroutines.CoroutineDispatcher;

public final class SessionPair {
    public final CoroutineDispatcher scope;
    public final ContentClient tracker;

    public SessionPair(ContentClient contentClient, CoroutineDispatcher coroutineContext2) {
        this.tracker = contentClient;
        this.scope = coroutineContext2;
    }
}

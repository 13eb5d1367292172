package unnamed;

public final class SessionPair {
    public final CoroutineContext2 scope;
    public final ContentClient tracker;

    /**
     * The constructor takes the client first and the context second, the reverse of the field
     * order.
     */
    public SessionPair(ContentClient contentClient, CoroutineContext2 coroutineContext2) {
        this.tracker = contentClient;
        this.scope = coroutineContext2;
    }
}

package unnamed;

/**
 * A failure an item holds back while one reopen is tried: the failure's detail, and what runs
 * once the reopen has settled.
 */
public final class HeldFailure {
    public Object delegate;
    public Object state;
}

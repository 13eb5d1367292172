/*
 * Suspension state for SyncRepository.syncRecord. It keeps a stat, a sync state, two byte arrays,
 * a long and three flags across suspensions, and invokeSuspend calls syncRecord again with a null
 * first argument and itself.
 */
package unnamed;

public final class JuContinuation extends Continuation3 {
    public Object result;
    public int label;
    public Stat stat;
    public SyncState syncState;
    public byte[] bytesA;
    public byte[] bytesB;
    public final SyncRepository repository;
    public long longValue;
    public boolean flagA;
    public boolean flagB;
    public boolean flagC;

    public JuContinuation(SyncRepository repository, Continuation3 completion) {
        super(completion);
        this.repository = repository;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        this.label |= Integer.MIN_VALUE;
        return this.repository.syncRecord(null, this);
    }
}

/*
 * Carries the state of a suspended ChunkedRowChecker.hasMoreChunks call between resumptions.
 * invokeSuspend stores the resumed value, sets the top bit of resultFlags and re-enters
 * hasMoreChunks with null and zero arguments and itself.
 */
package unnamed;

import app.norverio.core.data.db.NorverioDatabase;

public final class DatabaseContinuation extends Continuation3 {

    public final ChunkedRowChecker owner;
    public Object result;
    public int resultFlags;
    public NorverioDatabase database;
    public long rowId;
    public AbstractFunction repository;
    public short position;

    public DatabaseContinuation(ChunkedRowChecker owner, Continuation3 continuation) {
        super(continuation);
        this.owner = owner;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        this.resultFlags |= Integer.MIN_VALUE;
        return owner.hasMoreChunks(null, 0L, null, 0, this);
    }
}

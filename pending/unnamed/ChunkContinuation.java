/*
 * Saved state for resuming CharUtils.process: the row mapper, key and tab lists, iterator, last id
 * and last time stay here between suspensions.
 */
package unnamed;

import kotlin.coroutines.Continuation;
import java.util.ArrayList;
import java.util.Iterator;

public final class ChunkContinuation extends Continuation3 {
    public byte flags;
    public Object result;
    public int state;
    public ProgramRowMapper rowMapper;
    public ArrayList keys;
    public Iterator iterator;
    public ArrayList tabs;
    public long lastId;
    public long lastTime;

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        this.state |= Integer.MIN_VALUE;
        // Re-enters process with null and zero arguments and passes this continuation as the last
        // one.
        return CharUtils.process(null, null, 0L, 0, 0L, this);
    }

    public ChunkContinuation(Continuation continuation) {
        super(continuation);
    }
}

/*
 * Continuation state for AppEnvironment.filterAdultEntries. On resume it records the result, sets
 * the top bit of resultState and calls filterAdultEntries again with null arguments and this
 * object.
 */
package unnamed;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.Iterator;

public final class SuspendingCollector3 extends Continuation3 {
    public MoveRequest flow;
    public MoveRepository collector;
    public Object element;
    public Object collected;
    public int index;
    public MediaTarget block;
    public ArrayList buffer;
    public HashSet seen;
    public HashSet visited;
    public Object result;
    public int resultState;
    public final AppEnvironment owner;
    public Iterator iterator;

    public SuspendingCollector3(AppEnvironment owner, Continuation3 continuation) {
        super(continuation);
        this.owner = owner;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        // Or-ing in Integer.MIN_VALUE sets only the sign bit, so the lower bits of resultState
        // stay as they were.
        this.resultState |= Integer.MIN_VALUE;
        return this.owner.filterAdultEntries(null, null, null, this);
    }
}

/*
 * Holds the locals of a suspended ComposeUtils.execute call, so that the coroutine can continue
 * from where it stopped.
 */
package unnamed;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.Set;

public final class ContinuationState11
extends Continuation3 {
    public BatchTarget target;
    public String name;
    public long timestamp;
    public int index;
    public int count;
    public int total;
    public boolean changed;
    public Object result;
    public int label;
    public FieldCallback callback;
    public ArrayList items;
    public HashSet seen;
    public Set keys;
    public BatchSource source;
    public Object current;

    public ContinuationState11(Continuation3 completion) {
        super(completion);
    }

    @Override
    public final Object invokeSuspend(Object object) {
        this.result = object;
        // Setting the sign bit of label marks this object as a resumed continuation for execute,
        // following the Kotlin coroutine state-machine convention.
        this.label |= Integer.MIN_VALUE;
        return ComposeUtils.execute(null, null, null, null, null, null, 0L, null, this);
    }

}

/*
 * Keeps the suspended state of TrackGrouper.resolveSpans between suspensions: the fields hold its
 * locals and label records the resume point, and invokeSuspend re-enters resolveSpans with this
 * object.
 */
package unnamed;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.Map;

public final class BatchContinuation extends Continuation3 {
    public BatchTarget target;
    public ArrayList batch;
    public boolean done;
    public Object result;
    public int label;
    public CandidateSet holder;
    public SuspendFunction2 block;
    public ArrayList entries;
    public Map index;
    public ArrayList errors;
    public Iterator iterator;
    public final TrackGrouper owner;

    public BatchContinuation(TrackGrouper owner, Continuation3 completion) {
        super(completion);
        this.owner = owner;
    }

    @Override
    public final Object invokeSuspend(Object o) {
        result = o;
        // Setting the sign bit lets resolveSpans tell a resumption from a fresh call and pick up
        // its saved fields.
        label |= Integer.MIN_VALUE;
        return owner.resolveSpans(null, null, null, this);
    }
}

/*
 * Saved state for VodBrowseModel.performLoad across suspensions. The many fields hold the method's
 * locals, such as maps, page anchors, flags, indexes and timing, and label tracks the resume
 * point. invokeSuspend writes the resumed value into result2, not result, marks label as a
 * resumption and calls performLoad again with itself.
 */
package unnamed;

import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

public final class StateMachineContinuation extends Continuation3 {
    public Boolean flagValue;
    public Object result;
    public Map values;
    public PageAnchor first;
    public PageAnchor second;
    public List items;
    public HashMap cache;
    public SessionState holder;
    public PageAnchor third;
    public Holder2 stateA;
    public Holder2 stateB;
    public Holder2 stateC;
    public long startTime;
    public boolean flagN;
    public boolean flagO;
    public boolean flagP;
    public boolean flagQ;
    public int indexR;
    public int indexS;
    public int indexT;
    public boolean flagU;
    public boolean flagV;
    public boolean flagW;
    public boolean flagX;
    public int countY;
    public Object result2;
    public int label;
    public LoadRequest2 source;
    public ResultItem session;
    public Set keys;
    public Filter filter;
    public LastLoadResult options;
    public List pending;
    public final VodBrowseModel owner;

    public StateMachineContinuation(VodBrowseModel owner, Continuation3 completion) {
        super(completion);
        this.owner = owner;
    }

    @Override // unnamed.Continuation3
    public final Object invokeSuspend(Object result) {
        result2 = result;
        // The sign bit lets performLoad tell this re-entry from a new call and restore its locals
        // from these fields.
        label |= Integer.MIN_VALUE;
        return owner.performLoad(null, this);
    }
}

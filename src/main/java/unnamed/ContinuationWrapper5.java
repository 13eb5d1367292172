/*
 * Holds the state of a suspended ContentRepository.buildLookup call, its fields keeping locals
 * across suspension. invokeSuspend stores the resumed result, sets the sign bit of label to mark a
 * resumed call, and re-enters buildLookup with this object.
 */
package unnamed;

import java.util.List;
import java.util.Map;

public final class ContinuationWrapper5 extends Continuation3 {
    public final ContentRepository owner;
    public List pending;
    public Map cache;
    public String keyName;
    public String tag;
    public Object result;
    public int label;

    public ContinuationWrapper5(ContentRepository contentRepository, ResultSink resultSink) {
        super(resultSink);
        this.owner = contentRepository;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        this.label |= Integer.MIN_VALUE;
        return this.owner.buildLookup(null, this);
    }
}

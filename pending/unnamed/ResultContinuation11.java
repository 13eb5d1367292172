/*
 * Continuation frame for the static ContentRepository.load call. Its fields keep that call's
 * locals across a suspension, such as the iterator, item list, seen set, byte buffer, offset, key
 * and token. Resuming re-enters load with null arguments and this frame.
 */
package unnamed;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.Iterator;

public final class ResultContinuation11 extends Continuation3 {

    public FetchMode source;
    public FetchTarget target;
    public Iterator iterator;
    public ArrayList items;
    public byte[] data;
    public HashSet seen;
    public StateSnapshot state;
    public long offset;
    public String key;
    public String token;
    public int label;
    public Object result;
    public ValueHolder3 flow;

    public ResultContinuation11(ResultSink resultSink) {
        super(resultSink);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        this.label |= Integer.MIN_VALUE;
        return ContentRepository.load(null, null, null, this);
    }
}

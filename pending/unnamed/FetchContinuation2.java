/*
 * Holds the saved variables of a suspended call, with label recording where it stopped.
 * invokeSuspend stores the resumed result, sets the sign bit of label (Kotlin's resume marker) and
 * calls ThreadUtils.runTask again with this object as its continuation, passing every other
 * argument as null or zero.
 */
package unnamed;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;

public final class FetchContinuation2 extends Continuation3 {

    public SyncRunner state;
    public LinkedHashMap headers;
    public Set seen;
    public String token;
    public List items;
    public String requestId;
    public List batch;
    public ArrayList pending;
    public Set keys;
    public List errors;
    public long startTime;
    public int retryCount;
    public boolean finished;
    public Object result;
    public int label;
    public CountryProbe config;
    public ReferenceInvoker cache;
    public SyncSession session;
    public SyncStore store;
    public FillConfig listener;
    public ConcurrentHashMap registry;

    public FetchContinuation2(Continuation3 completion) {
        super(completion);
    }

    @Override
    public final Object invokeSuspend(Object var1) {
        this.result = var1;
        this.label |= Integer.MIN_VALUE;
        return ThreadUtils.runTask(null, null, 0L, null, null, null, 0, null, null, this);
    }
}

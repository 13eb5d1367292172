/*
 * Three-argument suspend function that merges two lists with a cache key captured at construction.
 * invoke builds a new instance for each call, puts the two lists in L$0 and L$1, and runs
 * invokeSuspend at once with UnitValue.INSTANCE.
 */
package unnamed;

import java.util.List;

public final class ListLoadContinuation extends SuspendLambda2 implements SuspendFunction3 {
    public List L$0;
    public List L$1;
    public final DataSource2 this$0;
    public final long $cacheKey;

    public ListLoadContinuation(DataSource2 dataSource2, long j, ResultSink resultSink) {
        super(3, resultSink);
        this.this$0 = dataSource2;
        this.$cacheKey = j;
    }

    @Override
    public final Object invokeSuspend(Object $result) {
        List first = this.L$0;
        List second = this.L$1;
        // The incoming result is checked before the lists are combined.
        ResultChecks.checkResult($result);
        return DataSource2.combine(first, second, this.$cacheKey);
    }

    @Override
    public final Object invoke(Object o, Object o1, Object o2) {
        List list = (List) o;
        List list2 = (List) o1;
        ResultSink resultSink = (ResultSink) o2;
        // A new instance per call keeps one call's lists from overwriting another's.
        ListLoadContinuation listLoadContinuation = new ListLoadContinuation(this.this$0, this.$cacheKey, resultSink);
        listLoadContinuation.L$0 = list;
        listLoadContinuation.L$1 = list2;
        return listLoadContinuation.invokeSuspend(UnitValue.INSTANCE);
    }
}

/*
 * A three-argument suspend lambda that returns its first argument as a Long. invoke makes a new
 * instance holding the long and runs invokeSuspend on it at once with Unit, and the Unit argument
 * itself is not used. invokeSuspend throws if the result it was given is a failure.
 */
package unnamed;

import kotlin.jvm.functions.Function3;
import kotlin.ResultKt;
import kotlin.Unit;

public final class LongSuspendLambda extends SuspendLambda2 implements Function3 {
    public long invoke;

    public LongSuspendLambda(int arity, ResultSink completion) {
        super(arity, completion);
    }

    @Override
    public final Object invokeSuspend(Object result) {
        long value = this.invoke;
        // The value is read first, but nothing is returned if the incoming result is a failure.
        ResultKt.throwOnFailure(result);
        return new Long(value);
    }

    @Override
    public final Object invoke(Object first, Object second, Object third) {
        long longValue = ((Number) first).longValue();
        Unit unitValue = (Unit) second;
        ResultSink completion = (ResultSink) third;
        LongSuspendLambda lambda = new LongSuspendLambda(3, completion);
        lambda.invoke = longValue;
        return lambda.invokeSuspend(UnitValue.INSTANCE);
    }
}

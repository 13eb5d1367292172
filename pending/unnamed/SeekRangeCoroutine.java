/*
 * A coroutine body that passes a stored start and end offset to its owner's k method. invoke uses
 * create to build a fresh copy bound to the given continuation and runs it at once. invokeSuspend
 * rethrows any failure result before it calls the owner.
 */
package unnamed;

import kotlin.Unit;

public final class SeekRangeCoroutine extends SuspendLambda2 implements SuspendBlock2 {
    public final ClassLoaderHost owner;
    public final long startOffset;
    public final long endOffset;

    public SeekRangeCoroutine(ClassLoaderHost classLoaderHost, long start, long end, ResultSink continuation) {
        super(2, continuation);
        this.owner = classLoaderHost;
        this.startOffset = start;
        this.endOffset = end;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        LaunchScope launchScope = (LaunchScope) obj;
        // The launch scope is passed to create but not kept; the copy carries only the owner and
        // the two offsets.
        ResultSink continuation = create((ResultSink) obj2, (Object) launchScope);
        Unit unitValue = Unit.INSTANCE;
        ((SeekRangeCoroutine) continuation).invokeSuspend(unitValue);
        return unitValue;
    }

    @Override
    public final ResultSink create(ResultSink resultSink, Object value) {
        return new SeekRangeCoroutine(this.owner, this.startOffset, this.endOffset, resultSink);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        // A failed resumption value is thrown here, so k is not reached after a failure.
        ResultChecks.throwOnFailure(obj);
        this.owner.k(this.startOffset, this.endOffset);
        return UnitValue.INSTANCE;
    }
}

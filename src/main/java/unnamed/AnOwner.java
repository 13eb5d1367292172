/*
 * Sends each collection of this flow through one of five suspend state machines, picked by kind.
 * Each machine reuses the continuation as its frame when it is that machine's own frame type with
 * the sign bit of label set, and makes a new frame otherwise. Step 0 starts collecting the
 * upstream into the caller's collector. Step 1 is the return after that collection suspended.
 * Every machine ends with Unit, or passes the suspension marker up to the caller.
 */
package unnamed;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.IntrinsicsKt;
import kotlinx.coroutines.flow.Flow;
import kotlinx.coroutines.flow.FlowCollector;

/**
 * A merged flow operator over an upstream flow (AppModule2 wraps the content store's flow in kind 3).
 * Each kind's collect has its own frame (AwaitContinuation2, ContinuationWrapper3, ResultContinuation9,
 * ResumeContinuation10, ResumeContinuation12); none of them keeps a local across its one suspension,
 * so each collect is a single collection of the upstream into the downstream collector. What the
 * kinds did to each value is not in the frames: the values go on as the upstream gives them.
 */
public final class AnOwner implements Flow {
    /**
     * Every value this flow emits comes from here, unchanged, to the collector given to collect.
     */
    public final Flow upstream;
    /**
     * Picks the collect method: 0 through 3 each have their own, and any other value, negatives
     * included, goes to execute.
     */
    public final byte kind;

    public AnOwner(Flow upstream, byte kind) {
        this.upstream = upstream;
        this.kind = kind;
    }

    @Override
    public Object collect(FlowCollector collector, Continuation continuation) {
        // Kind 0 keeps the continuation as it is. The other kinds convert it with
        // SuspendLambda2.sinkOf first, because their methods take a ResultSink.
        switch (kind) {
            case 0:
                return await(collector, continuation);
            case 1:
                return run(collector, SuspendLambda2.sinkOf(continuation));
            case 2:
                return continueWith(collector, SuspendLambda2.sinkOf(continuation));
            case 3:
                return handle(collector, SuspendLambda2.sinkOf(continuation));
            default:
                return execute(collector, SuspendLambda2.sinkOf(continuation));
        }
    }

    public final Object await(FlowCollector collector, Continuation completion) {
        AwaitContinuation2 frame;
        // A set sign bit marks this method's own frame coming back after a suspension. Subtracting
        // MIN_VALUE leaves the step number, so MIN_VALUE + 1 becomes 1.
        if (completion instanceof AwaitContinuation2 && (((AwaitContinuation2) completion).label & Integer.MIN_VALUE) != 0) {
            frame = (AwaitContinuation2) completion;
            frame.label -= Integer.MIN_VALUE;
        } else {
            frame = new AwaitContinuation2(this, completion);
        }
        // Label goes to 1 before the upstream call, so a later resume of this frame lands in the
        // step-1 branch and not in a second collection.
        if (frame.label == 0) {
            ResultChecks.throwOnFailure(frame.result);
            frame.label = 1;
            // The suspension marker is passed up as it is. This frame becomes the upstream's
            // continuation and re-enters this method when the upstream completes.
            if (upstream.collect(collector, frame) == IntrinsicsKt.getCOROUTINE_SUSPENDED()) {
                return IntrinsicsKt.getCOROUTINE_SUSPENDED();
            }
        } else if (frame.label == 1) {
            // Step 1: the upstream finished after suspending, so a failure held in the frame's
            // result is thrown here. Otherwise the method falls through to Unit.
            ResultChecks.throwOnFailure(frame.result);
        } else {
            // Any other label means the frame was resumed without having been started through this
            // method.
            throw new IllegalStateException("call to 'resume' before 'invoke' with coroutine");
        }
        return Unit.INSTANCE;
    }

    /**
     * Kind 1's copy of the machine in await, with ContinuationWrapper3 as its frame type.
     */
    public final Object run(FlowCollector collector, ResultSink completion) {
        ContinuationWrapper3 frame;
        if (completion instanceof ContinuationWrapper3 && (((ContinuationWrapper3) completion).label & Integer.MIN_VALUE) != 0) {
            frame = (ContinuationWrapper3) completion;
            frame.label -= Integer.MIN_VALUE;
        } else {
            frame = new ContinuationWrapper3(this, completion);
        }
        // The step numbering and the order of steps are the same as in await.
        if (frame.label == 0) {
            ResultChecks.throwOnFailure(frame.result);
            frame.label = 1;
            if (upstream.collect(collector, frame) == IntrinsicsKt.getCOROUTINE_SUSPENDED()) {
                return IntrinsicsKt.getCOROUTINE_SUSPENDED();
            }
        } else if (frame.label == 1) {
            ResultChecks.throwOnFailure(frame.result);
        } else {
            throw new IllegalStateException("call to 'resume' before 'invoke' with coroutine");
        }
        return Unit.INSTANCE;
    }

    /**
     * Kind 2's copy of the machine, with ResultContinuation9 as its frame type.
     */
    public final Object continueWith(FlowCollector collector, ResultSink completion) {
        ResultContinuation9 frame;
        if (completion instanceof ResultContinuation9 && (((ResultContinuation9) completion).label & Integer.MIN_VALUE) != 0) {
            frame = (ResultContinuation9) completion;
            frame.label -= Integer.MIN_VALUE;
        } else {
            frame = new ResultContinuation9(this, completion);
        }
        if (frame.label == 0) {
            ResultChecks.throwOnFailure(frame.result);
            frame.label = 1;
            if (upstream.collect(collector, frame) == IntrinsicsKt.getCOROUTINE_SUSPENDED()) {
                return IntrinsicsKt.getCOROUTINE_SUSPENDED();
            }
        } else if (frame.label == 1) {
            ResultChecks.throwOnFailure(frame.result);
        } else {
            throw new IllegalStateException("call to 'resume' before 'invoke' with coroutine");
        }
        return Unit.INSTANCE;
    }

    /**
     * Kind 3's copy of the machine, with ResumeContinuation10 as its frame type.
     */
    public final Object handle(FlowCollector collector, ResultSink completion) {
        ResumeContinuation10 frame;
        if (completion instanceof ResumeContinuation10 && (((ResumeContinuation10) completion).label & Integer.MIN_VALUE) != 0) {
            frame = (ResumeContinuation10) completion;
            frame.label -= Integer.MIN_VALUE;
        } else {
            frame = new ResumeContinuation10(this, completion);
        }
        if (frame.label == 0) {
            ResultChecks.throwOnFailure(frame.result);
            frame.label = 1;
            if (upstream.collect(collector, frame) == IntrinsicsKt.getCOROUTINE_SUSPENDED()) {
                return IntrinsicsKt.getCOROUTINE_SUSPENDED();
            }
        } else if (frame.label == 1) {
            ResultChecks.throwOnFailure(frame.result);
        } else {
            throw new IllegalStateException("call to 'resume' before 'invoke' with coroutine");
        }
        return Unit.INSTANCE;
    }

    /**
     * Reached for every kind outside 0 to 3, with ResumeContinuation12 as its frame type.
     */
    public final Object execute(FlowCollector collector, ResultSink completion) {
        ResumeContinuation12 frame;
        if (completion instanceof ResumeContinuation12 && (((ResumeContinuation12) completion).label & Integer.MIN_VALUE) != 0) {
            frame = (ResumeContinuation12) completion;
            frame.label -= Integer.MIN_VALUE;
        } else {
            frame = new ResumeContinuation12(this, completion);
        }
        if (frame.label == 0) {
            ResultChecks.throwOnFailure(frame.result);
            frame.label = 1;
            // Suspends exactly as await does; the resume re-enters here with label 1.
            if (upstream.collect(collector, frame) == IntrinsicsKt.getCOROUTINE_SUSPENDED()) {
                return IntrinsicsKt.getCOROUTINE_SUSPENDED();
            }
        } else if (frame.label == 1) {
            ResultChecks.throwOnFailure(frame.result);
        } else {
            throw new IllegalStateException("call to 'resume' before 'invoke' with coroutine");
        }
        return Unit.INSTANCE;
    }
}

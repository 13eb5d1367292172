package unnamed;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.CoroutineContext;
import kotlin.coroutines.jvm.internal.SuspendFunction;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.functions.Function3;
import kotlin.jvm.internal.FunctionBase;
import kotlin.jvm.internal.Reflection;

/**
 * A suspend lambda: Kotlin's {@code SuspendLambda}, a frame that is also a function of
 * {@code arity} arguments. Its {@code invoke} builds a fresh frame through the {@code create} that
 * a subclass writes (its completion as a Continuation, a Continuation3 or a ResultSink) and enters it.
 */
public abstract class SuspendLambda2 extends Continuation3 implements FunctionBase, SuspendFunction {
    private final int arity;

    public SuspendLambda2(int arity, Continuation completion) {
        super(completion);
        this.arity = arity;
    }

    public SuspendLambda2(int arity) {
        this(arity, null);
    }

    @Override
    public int getArity() {
        return arity;
    }

    // A Java method whose last parameter is a raw Continuation is a suspend function to Kotlin;
    // Continuation<?> keeps these two plain methods that Kotlin frames override.
    public Continuation create(Object value, Continuation<?> completion) {
        return create((Continuation) completion, value);
    }

    public Continuation create(Continuation<?> completion) {
        return create(sinkOf(completion));
    }

    public Continuation create(Continuation completion, Object value) {
        return create(sinkOf(completion), value);
    }

    public Continuation3 create(Continuation3 completion, Object value) {
        return (Continuation3) create((Continuation) completion, value);
    }

    public Continuation3 create(Continuation3 completion) {
        return (Continuation3) create((Continuation) completion);
    }

    public ResultSink create(ResultSink completion, Object value) {
        return createContinuation(completion, value);
    }

    /** The same step as {@code create(completion, value)}, under the name some lambdas override. */
    public ResultSink createContinuation(ResultSink completion, Object value) {
        throw new UnsupportedOperationException("create(Any?;Continuation) has not been overridden");
    }

    public ResultSink create(ResultSink completion) {
        throw new UnsupportedOperationException("create(Continuation) has not been overridden");
    }

    @Override
    public String toString() {
        return getCompletion() == null ? Reflection.renderLambdaToString(this) : super.toString();
    }

    /**
     * The block as kotlinx.coroutines may call it: a frame of this project casts the completion it
     * is invoked with to ResultSink, so a completion of the library's own is handed on as one.
     */
    public static Function2 withSinkCompletion(Function2 block) {
        return (receiver, completion) -> block.invoke(receiver, sinkOf((Continuation) completion));
    }

    /** The same for a block of two arguments (a flow operator's action: collector and value). */
    public static Function3 withSinkCompletion(Function3 block) {
        return (receiver, value, completion) -> block.invoke(receiver, value, sinkOf((Continuation) completion));
    }

    /** The completion as a ResultSink: itself when it is one, else a sink resuming it. */
    static ResultSink sinkOf(Continuation completion) {
        if (completion instanceof ResultSink) {
            return (ResultSink) completion;
        }
        return new ResultSink() {
            @Override
            public CoroutineContext getContext() {
                return completion.getContext();
            }

            @Override
            public void resume(Object result) {
                completion.resumeWith(result);
            }
        };
    }
}

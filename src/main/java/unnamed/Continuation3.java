package unnamed;

import kotlin.ResultKt;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.CoroutineContext;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

/**
 * The frame of a suspend function: a subclass keeps the function's locals between suspensions, and
 * its {@code invokeSuspend(Object)} enters the function again. The served {@link ContinuationImpl}
 * drives it: each frame owns one whose {@code invokeSuspend} enters this frame's, so the library's
 * resume loop, interception and hand-off to the completion run it. The frame is not itself a
 * ContinuationImpl, so Kotlin frames see {@code invokeSuspend(Any?)} alone, not the Result-typed
 * member of the same JVM signature; resumeWith comes from {@link ResultSink}.
 */
public abstract class Continuation3<T> implements ResultSink {
    private final Continuation completion;
    private final Step step;

    public Continuation3(Continuation completion) {
        this(completion, completion == null ? null : completion.getContext());
    }

    public Continuation3(Continuation completion, CoroutineContext context) {
        this.completion = completion;
        // A frame completing into another frame of this kind resumes that frame's library frame, so
        // the library's loop carries on into it without a second dispatch.
        Continuation next = completion instanceof Continuation3 ? ((Continuation3<?>) completion).step : completion;
        this.step = new Step(this, next, context);
    }

    public abstract Object invokeSuspend(Object result);

    public final Continuation getCompletion() {
        return completion;
    }

    @Override
    public CoroutineContext getContext() {
        return step.getContext();
    }

    /** Resumes the frame on its context's dispatcher, through the library's resume loop. */
    @Override
    public final void resume(Object result) {
        step.intercepted().resumeWith(result);
    }

    /** A failed result in the raw form frames take (what ResultKt.throwOnFailure rethrows). */
    public static Object failureOf(Throwable exception) {
        return ResultKt.createFailure(exception);
    }

    @Override
    public String toString() {
        return "Continuation at " + getClass().getName();
    }

    /** The library frame that runs this one. */
    private static final class Step extends ContinuationImpl {
        private final Continuation3<?> frame;

        Step(Continuation3<?> frame, Continuation completion, CoroutineContext context) {
            super(completion, context);
            this.frame = frame;
        }

        @Override
        protected Object invokeSuspend(Object result) {
            return frame.invokeSuspend(result);
        }
    }
}

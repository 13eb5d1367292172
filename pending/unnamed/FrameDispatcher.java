/*
 * Registers as a Choreographer frame callback that runs work with the frame time in nanoseconds
 * and passes its return value to target.resumeWith. Any Throwable from work is wrapped in a kotlin
 * Result.Failure, so each doFrame call resumes target exactly once.
 */
package unnamed;

import kotlin.Result;
import android.view.Choreographer;

public final class FrameDispatcher implements Choreographer.FrameCallback {
    public final ResultContinuation target;
    public final Invokable work;

    public FrameDispatcher(ResultContinuation target, FrameAwaitContext frameAwaitContext_, Invokable work) {
        this.target = target;
        this.work = work;
    }

    @Override // android.view.Choreographer.FrameCallback
    public final void doFrame(long frameTimeNanos) {
        Object result;
        try {
            result = work.invoke(Long.valueOf(frameTimeNanos));
        } catch (Throwable th) {
            result = new Result.Failure(th);
        }
        target.resumeWith(result);
    }
}

/*
 * A Choreographer frame callback that resumes the held continuation on the main dispatcher,
 * passing it the frame time in nanoseconds boxed as a Long.
 */
package unnamed;

import android.view.Choreographer;

public final class FrameDispatcher2 implements Choreographer.FrameCallback {
    public final ResumableContinuation sink;

    public FrameDispatcher2(ResumableContinuation sink) {
        this.sink = sink;
    }

    @Override
    public final void doFrame(long frameTimeNanos) {
        Clock2 clock = FrameClock.shared;
        FrameKey bot = MainDispatcherLoader.mainDispatcher;
        Long frameTime = frameTimeNanos;
        sink.resumeOn(bot, frameTime);
    }
}

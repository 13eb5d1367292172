/*
 * Continuation frame for ResumeBody.run. When resumed, it saves the incoming result in media, sets
 * the sign bit of uri, and re-enters run with a null first argument and itself as the
 * continuation.
 */
package unnamed;

public final class ResumeContinuation3 extends Continuation3 {
    public ChannelRef channel;
    public Object media;
    public int uri;
    public final ResumeBody anchor;

    public ResumeContinuation3(ResumeBody resumeBody, Continuation3 continuation) {
        super(continuation);
        this.anchor = resumeBody;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.media = obj;
        // flags the continuation as resumed before re-entering the suspending call
        this.uri |= Integer.MIN_VALUE;
        return this.anchor.run(null, this);
    }
}

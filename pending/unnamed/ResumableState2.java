/*
 * Continuation frame for GenreWriter.runGenreFillProbe: each resume stores the incoming value in
 * result and calls the probe again with null and zero arguments, passing itself as the frame.
 */
package unnamed;

import kotlin.coroutines.Continuation;

public final class ResumableState2 extends Continuation3 {

    public GenreFiller owner;
    public Job3 continuation;
    public boolean started;
    public Object result;
    public int label;

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        // High bit marks this frame as being resumed.
        this.label |= Integer.MIN_VALUE;
        return GenreWriter.runGenreFillProbe(null, null, 0, 0, this);
    }

    public ResumableState2(Continuation completion) {
        super(completion);
    }

}

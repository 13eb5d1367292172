/*
 * A five-argument function bound to a ZapEngine receiver. invoke casts its arguments, rejects null
 * in the first four and forwards all five to finishWithFailure, then returns the unit value; the
 * RecoveryAction may be null.
 */
package unnamed;

import kotlin.jvm.functions.Function5;

public final class FunctionHandler extends AbstractFunction implements Function5 {

    @Override
    public final Object invoke(Object first, Object second, Object third, Object fourth, Object fifth) {
        PlaybackItem2 item = (PlaybackItem2) first;
        Renderer renderer = (Renderer) second;
        PlaybackEnd stream = (PlaybackEnd) third;
        StreamError cause = (StreamError) fourth;
        RecoveryAction extra = (RecoveryAction) fifth;
        item.getClass();
        renderer.getClass();
        stream.getClass();
        cause.getClass();
        ((ZapEngine) this.receiver).finishWithFailure(item, renderer, stream, cause, extra);
        return UnitValue.INSTANCE;
    }

    /**
     * The arity, receiver, owner, name, signature and flags all go to AbstractFunction; invoke
     * reads the receiver back and casts it to ZapEngine.
     */
    public FunctionHandler(int arity, Object receiver, Class owner, String name, String signature, int flags) {
        super(arity, receiver, owner, name, signature, flags);
    }
}

package unnamed;

import kotlin.coroutines.Continuation;
import kotlinx.coroutines.DelayKt;

/**
 * A suspend function of one argument by kind (the phone VOD gateway's channelStore, ContentRepository2). Kind 0 waits
 * the given number of milliseconds; no other kind has a caller.
 */
public final class ContentTask implements SuspendFunction2 {
    public final byte kind;

    public ContentTask(int arity, Continuation completion, byte kind) {
        this.kind = kind;
    }

    @Override
    public final Object invoke(Object millis, Object continuation) {
        if (this.kind != 0) {
            throw new IllegalStateException("ContentTask kind " + this.kind + " has no caller");
        }
        return DelayKt.delay(((Number) millis).longValue(), (Continuation) continuation);
    }
}

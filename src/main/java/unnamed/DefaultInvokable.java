package unnamed;

import android.util.Log;
import kotlin.Unit;

/**
 * A one-argument function by kind. Kind 18 is the phone VOD gateway's log (ContentRepository2.guideStore): it writes
 * the line it is given ("action=vod_hide kind=film outcome=done"). Its other kinds have no caller.
 */
public final class DefaultInvokable implements Invokable {
    public final byte kind;

    public DefaultInvokable(byte kind) {
        this.kind = kind;
    }

    @Override
    public final Object invoke(Object message) {
        if (this.kind != 18) {
            throw new IllegalStateException("DefaultInvokable kind " + this.kind + " has no caller");
        }
        Log.i("NorveRio/PhoneVod", (String) message);
        return Unit.INSTANCE;
    }
}

/*
 * Formats whose t is set get priority 1 and a session already holding an ErrorCodeException2 with
 * code 6001. Formats with a null t get priority 0 and no session.
 */
package unnamed;

import android.os.Looper;

public final class y82 implements a92 {
    @Override
    public final void initialize(Looper looper, ly6 playerId) {
    }

    @Override
    public final int getPriority(c43 format) {
        return format.t != null ? 1 : 0;
    }

    @Override
    public final t82 createSession(DrmRequestContext context, c43 format) {
        if (format.t == null) {
            return null;
        }
        return new EmptySession(
                new ErrorCodeException2(new GuideException(), 6001));
    }
}

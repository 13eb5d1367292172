package unnamed;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

/**
 * The reference {@code controller::focusLost} that AudioFocusController calls when audio focus is
 * lost for good (kind 3: {@link PlaybackCommands#focusLost}).
 */
public final class FocusLossReference extends AbstractFunction implements Function0 {
    public final byte kind;

    public FocusLossReference(int arity, Object receiver, Class owner, String name, String signature, int flags, byte kind) {
        super(arity, receiver, owner, name, signature, flags);
        this.kind = kind;
    }

    @Override
    public Object invoke() {
        ((PlaybackCommands) this.receiver).focusLost();
        return Unit.INSTANCE;
    }
}

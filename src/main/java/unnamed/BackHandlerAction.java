package unnamed;

import androidx.compose.runtime.MutableState;

/**
 * Kind 3: the player screen's back key. Minimized, it runs the latest minimized-back callback (when there is one);
 * otherwise the latest back callback.
 */
public final class BackHandlerAction implements Supplier2 {
    public final boolean isMinimized;
    public final MutableState minimizedBackState;
    public final MutableState backState;
    public final byte kind;

    public BackHandlerAction(boolean isMinimized, MutableState minimizedBackState, MutableState backState, byte kind) {
        this.isMinimized = isMinimized;
        this.minimizedBackState = minimizedBackState;
        this.backState = backState;
        this.kind = kind;
    }

    @Override
    public Object invoke() {
        Supplier2 action = (Supplier2) (isMinimized ? minimizedBackState.getValue() : backState.getValue());
        if (action != null) {
            action.invoke();
        }
        return kotlin.Unit.INSTANCE;
    }
}

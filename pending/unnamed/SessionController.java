/*
 * Session built from a config that owns a fresh SessionStateHolder, exposed through
 * getStateHolder, and a dispatcher fixed to the default display callback.
 */
package unnamed;

public final class SessionController extends SessionBase implements SessionStateOwner {
    public final SessionStateHolder stateHolder;
    public final DisplayCallback dispatcher;

    public SessionController(SessionConfig config) {
        DisplayCallback dispatcher = DefaultCallbacks.DISPLAY_CALLBACK;
        SessionStateHolder holder = new SessionStateHolder();
        super(config);
        this.stateHolder = holder;
        this.dispatcher = dispatcher;
    }

    public final SessionStateHolder getStateHolder() {
        return stateHolder;
    }
}

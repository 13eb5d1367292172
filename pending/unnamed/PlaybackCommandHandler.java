/*
 * Adapts PlaybackController calls to a one-argument Invokable, with kind choosing the action.
 * Kinds 0 and 2 take a KeyboardAction and call onFinished, while kind 1 and every other byte push
 * a Boolean into the controller's state. Each branch returns UnitValue.INSTANCE.
 */
package unnamed;

public final class PlaybackCommandHandler implements Invokable {
    public final byte kind;
    public final PlaybackController controller;

    public PlaybackCommandHandler(PlaybackController playbackController, byte b) {
        this.kind = b;
        this.controller = playbackController;
    }

    @Override // unnamed.Invokable
    public final Object invoke(Object obj) {
        PlaybackController playbackController = this.controller;
        switch (this.kind) {
            case 0: {
                KeyboardAction action = (KeyboardAction) obj;
                // getClass() throws NullPointerException on a null action before the controller
                // sees it.
                action.getClass();
                playbackController.onFinished(action, true);
                return UnitValue.INSTANCE;
            }
            case 1: {
                Boolean value = (Boolean) obj;
                value.booleanValue();
                playbackController.state.setValue(value);
                return UnitValue.INSTANCE;
            }
            case 2: {
                KeyboardAction action = (KeyboardAction) obj;
                action.getClass();
                // Kind 2 passes false only for KeyboardAction.NEXT, whereas kind 0 always passes
                // true.
                playbackController.onFinished(action, action != KeyboardAction.NEXT);
                return UnitValue.INSTANCE;
            }
            default: {
                Boolean value = (Boolean) obj;
                // unboxing throws on a null Boolean, so null never reaches setValue in these
                // branches.
                value.booleanValue();
                playbackController.state.setValue(value);
                return UnitValue.INSTANCE;
            }
        }
    }
}

/*
 * Adapts one Handler3 to a single-argument callback whose action is fixed by the kind byte given
 * at construction. Kinds 2 to 7, and any other value, cast the input to PersistentMap, ignore it
 * otherwise and return one service or state from the owner. Kind 1 moves focus in the
 * FocusRequestEvent's direction. Kind 0 runs a Supplier2 on the owner's handler thread. Kinds 0
 * and 1 return Unit.
 */
package unnamed;

import kotlin.Unit;
import android.os.Handler;
import android.os.Looper;

public final class OwnerAccessor implements Invokable {

    public final Handler3 owner;
    public final byte kind;

    public OwnerAccessor(Handler3 owner, byte b) {
        this.kind = b;
        this.owner = owner;
    }

    @Override
    public final Object invoke(Object input) {
        Unit unit = Unit.INSTANCE;
        Handler3 owner = this.owner;
        switch (kind) {
            default:
                PersistentMap it = (PersistentMap) input;
                return owner.getPointerIconService();
            case 7:
                PersistentMap it2 = (PersistentMap) input;
                return owner.getTextToolbar();
            case 6:
                PersistentMap it3 = (PersistentMap) input;
                return owner.getSoftwareKeyboardController();
            case 5:
                PersistentMap it4 = (PersistentMap) input;
                return owner.getTextInputService();
            case 4:
                PersistentMap it5 = (PersistentMap) input;
                return owner.getInputModeManager();
            case 3:
                PersistentMap it6 = (PersistentMap) input;
                return owner.getScrollCaptureInProgress();
            case 2:
                PersistentMap it7 = (PersistentMap) input;
                return owner.getSavedStateRegistry();
            case 1:
                FocusRequestEvent focusEvent = (FocusRequestEvent) input;
                ((FocusHost) owner.getFocusOwner()).moveFocus(focusEvent.direction, false);
                return unit;
            case 0:
                Supplier2 action = (Supplier2) input;
                Handler handler = owner.getHandler();
                // The action runs inline only when the current looper matches the handler's;
                // otherwise it is posted. With a null handler on a thread that has no looper, both
                // sides are null and it runs inline. With a null handler on a looper thread it is
                // dropped.
                if ((handler != null ? handler.getLooper() : null) == Looper.myLooper()) {
                    action.invoke();
                } else {
                    Handler postHandler = owner.getHandler();
                    if (postHandler != null) {
                        postHandler.post(new ActionRunnable(action, (byte) 2));
                    }
                }
                return unit;
        }
    }
}

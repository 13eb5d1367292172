/*
 * Filters Compose key events in one of two modes picked by the constructor, returning true when an
 * event is consumed. In kind 1 with consume false, nothing runs and the result tells whether an
 * enabled navigation key other than back arrived. With consume true, d-pad right runs callback and
 * menu runs target. Kind 0 snaps an in-flight SwitchState animation to its end on key down, then
 * may swallow and count navigation keys while disabled.
 */
package unnamed;

import androidx.compose.runtime.MutableState;
import kotlinx.coroutines.Job;
import android.view.KeyEvent;

import java.util.Set;

public final class KeyEventFilter implements Invokable {

    /**
     * A Supplier2 run on d-pad right in kind 1, or the Counter bumped in kind 0.
     */
    public final Object callback;
    public final MutableState enabledState;
    /**
     * A Supplier2 run on menu in kind 1, invoked only when non-null, or the SwitchState in kind 0.
     */
    public final Object target;
    public final boolean consume;
    /**
     * Set to 1 or 0 by the constructors; invoke handles 1 through its default branch.
     */
    public final byte kind;

    public KeyEventFilter(boolean consume, Supplier2 target, Supplier2 callback, MutableState enabled) {
        this.kind = 1;
        this.consume = consume;
        this.target = target;
        this.callback = callback;
        this.enabledState = enabled;
    }

    public KeyEventFilter(SwitchState state, boolean consume, MutableState enabled, Counter counter) {
        this.kind = 0;
        this.target = state;
        this.consume = consume;
        this.enabledState = enabled;
        this.callback = counter;
    }

    @Override
    public final Object invoke(Object input) {
        switch (kind) {
            default:
                androidx.compose.ui.input.key.KeyEvent keyInput = (androidx.compose.ui.input.key.KeyEvent) input;
                KeyEvent keyEvent = keyInput.getNativeKeyEvent();
                if (!consume) {
                    Boolean isFocusKey;
                    if (((Boolean) enabledState.getValue()).booleanValue()) {
                        Set keys = NavigationKeys.keySet;
                        int keyCode = Utils.toKeyCode(Utils.getKey(keyEvent));
                        // Back is excluded even though it is listed in keyCodes.
                        if (NavigationKeys.keyCodes.contains(keyCode) && keyCode != KeyEvent.KEYCODE_BACK) {
                            isFocusKey = true;
                        } else {
                            isFocusKey = false;
                        }
                    } else {
                        isFocusKey = false;
                    }
                    return isFocusKey;
                }
                // D-pad right and menu are consumed for every event type. Their actions run once, on a
                // type 2 event with a repeat count of 0.
                switch (Utils.toKeyCode(Utils.getKey(keyEvent))) {
                    case KeyEvent.KEYCODE_DPAD_RIGHT:
                        if (Utils.getType(keyEvent) == 2 && keyEvent.getRepeatCount() == 0) {
                            ((Supplier2) callback).invoke();
                        }
                        return true;
                    case KeyEvent.KEYCODE_MENU:
                        if (Utils.getType(keyEvent) == 2 && keyEvent.getRepeatCount() == 0) {
                            Supplier2 action = (Supplier2) target;
                            if (action != null) {
                                action.invoke();
                            }
                        }
                        return true;
                }
                // Other keys pass through when consume is set.
                return false;
            case 0:
                KeyEvent ev = ((androidx.compose.ui.input.key.KeyEvent) input).getNativeKeyEvent();
                boolean isDown = AtomicHelper.isKeyDown(ev);
                if (isDown) {
                    SwitchState lightbox = (SwitchState) target;
                    // Only a partly run animation, with progress strictly between 0 and 1, is cut
                    // short. Its job is cancelled and dropped, and progress jumps to 1 if checked
                    // or 0 if not, so 0.4 on a checked switch becomes 1.
                    if (lightbox.progress.floatValue() > 0.0f && lightbox.progress.floatValue() < 1.0f) {
                        Job running = lightbox.scope;
                        if (running != null) {
                            running.cancel(null);
                        }
                        lightbox.scope = null;
                        lightbox.progress.setFloatValue(lightbox.isChecked() ? 1.0f : 0.0f);
                    }
                }
                // While disabled with consume set, navigation keys except back are swallowed.
                // The counter rises once per key down only.
                if (consume && !((Boolean) enabledState.getValue()).booleanValue()) {
                    Set keys3 = NavigationKeys.keySet;
                    int keyCode = Utils.toKeyCode(Utils.getKey(ev));
                    if (NavigationKeys.keyCodes.contains(keyCode) && keyCode != KeyEvent.KEYCODE_BACK) {
                        if (isDown) {
                            ((Counter) callback).h(((Counter) callback).g() + 1);
                        }
                        // Returned on up and down alike, so both halves of the press are consumed.
                        return true;
                    }
                }
                // With consume false, or while enabled, kind 0 consumes nothing, though the snap
                // above has still run.
                return false;
        }
    }
}

/*
 * Filters Compose key events by the kind byte and runs the stored action for matching keys. Each
 * branch unwraps the platform KeyEvent and compares the high 32 bits of o82.m's result for the key
 * code against code 21 or the DEFAULT_KEYS set. A branch returns true whenever the key matches,
 * whether or not the action ran, and false otherwise.
 */
package unnamed;

import android.view.KeyEvent;

public final class KeyEventFilter2 implements Invokable {
    public final byte kind;
    public final Supplier2 action;

    public KeyEventFilter2(Supplier2 supplier2, byte b) {
        this.kind = b;
        this.action = supplier2;
    }

    @Override
    public final Object invoke(Object obj) {
        byte b = this.kind;
        boolean z = false;
        Supplier2 action = this.action;
        switch (b) {
            case 0: {
                KeyEvent event = ((androidx.compose.ui.input.key.KeyEvent) obj).getNativeKeyEvent();
                // getClass throws a NullPointerException if the Compose event has no native event,
                // before any key check.
                event.getClass();
                // 21 is Android's KEYCODE_DPAD_LEFT
                if ((int) (o82.m(event.getKeyCode()) >> 32) == 21) {
                    // Kind 0 runs the action only for a long press, but still returns true for any
                    // event with code 21.
                    if (CharUtils.isLongPress(event)) {
                        action.createInstance();
                    }
                    z = true;
                }
                return z;
            }
            case 1: {
                KeyEvent event = ((androidx.compose.ui.input.key.KeyEvent) obj).getNativeKeyEvent();
                event.getClass();
                if (KeySet.DEFAULT_KEYS.contains((int) (o82.m(event.getKeyCode()) >> 32))) {
                    // Kind 1 is the only branch that tolerates a null action; it runs it only when
                    // actionOf gives 1.
                    if (ResultMapper2.actionOf(event) == 1 && action != null) {
                        action.createInstance();
                    }
                    z = true;
                }
                return z;
            }
            default: {
                KeyEvent event = ((androidx.compose.ui.input.key.KeyEvent) obj).getNativeKeyEvent();
                event.getClass();
                if ((int) (o82.m(event.getKeyCode()) >> 32) == 21) {
                    // The repeat count of 0 keeps auto-repeated events from running the action
                    // again; they are still reported as matched.
                    if (ResultMapper2.actionOf(event) == 2 && event.getRepeatCount() == 0) {
                        action.createInstance();
                    }
                    z = true;
                }
                return z;
            }
        }
    }
}

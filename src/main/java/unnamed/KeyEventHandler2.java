/*
 * Key handler that closes an active controller on a cancel key, then, if enabled, consumes the
 * menu key and any key that PlaybackAction2 maps to a media action. Each press acts once, on event
 * type 2 with no repeat, by calling the menu listener and, for media keys, passing the action to
 * next.
 */
package unnamed;

import android.view.KeyEvent;

public final class KeyEventHandler2 implements Invokable {
    public final Options controller;
    public final boolean enabled;
    public final Supplier2 menuListener;
    public final Invokable next;

    public KeyEventHandler2(Options controller, boolean enabled, Supplier2 menuListener,
                            Invokable next) {
        this.controller = controller;
        this.enabled = enabled;
        this.menuListener = menuListener;
        this.next = next;
    }

    @Override
    public final Object invoke(Object value) {
        KeyEvent keyEvent = ((androidx.compose.ui.input.key.KeyEvent) value).getNativeKeyEvent();
        // The cancel check runs even when the handler is disabled, and it never consumes the
        // event.
        if (AtomicHelper.isCancelKey(keyEvent)) {
            Options controller = this.controller;
            if (controller.isActive()) {
                controller.hide();
            }
        }

        if (!this.enabled) {
            return Boolean.FALSE;
        }
        // The key code is the high 32 bits of the value that Utils.toKey returns.
        int keyCode = (int) (Utils.toKey(keyEvent.getKeyCode()) >> 32);
        boolean handled = true;
        Supplier2 menuListener = this.menuListener;
        if (keyCode == KeyEvent.KEYCODE_MENU) {
            if (ResultMapper2.eventType(keyEvent) == 2 && keyEvent.getRepeatCount() == 0) {
                menuListener.invoke();
            }
        } else {
            Invokable next = this.next;
            // Keys without a mapping, and every key when next is null, are left unhandled.
            if (next != null && PlaybackAction2.keyCodeToMediaAction(keyCode) != null) {
                PlaybackAction2 action = PlaybackAction2.keyCodeToMediaAction(keyCode);
                if (ResultMapper2.eventType(keyEvent) == 2 && keyEvent.getRepeatCount() == 0) {
                    if (next != null) {
                        menuListener.invoke();
                        next.apply(action);
                    } else if (action != PlaybackAction2.STOP) {
                        menuListener.invoke();
                    }
                }
            } else {
                handled = false;
            }
        }
        // Menu and mapped keys are reported as handled on every event type and repeat, though they
        // act only once.
        return handled;
    }
}

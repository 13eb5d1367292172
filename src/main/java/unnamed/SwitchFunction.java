/*
 * Single-argument function whose behaviour is chosen by kind, acting on a PlayerState receiver.
 * kind 2 stores the argument as the current rail item. kind 3 either shows the content layout for
 * the mode already on screen or switches to a new mode. Any other kind throws
 * IllegalArgumentException. A receiver or argument of the wrong type fails with
 * ClassCastException.
 */
package unnamed;

import android.util.Log;

import java.util.Arrays;
import java.util.Set;

public final class SwitchFunction extends AbstractFunction implements Invokable {
    public final byte kind;

    public SwitchFunction(int arity, Object receiver, Class owner, String name, String signature, int flags, byte kind) {
        super(arity, receiver, owner, name, signature, flags);
        this.kind = kind;
    }

    @Override
    public final Object invoke(Object arg) {
        byte kind = this.kind;
        Object result = null;
        // Kinds 2 and 3 are the root shell's rail host (PlayerState); the other kinds and the
        // playback-speed default wait in SwitchFunctionCases (pending/) until what they name compiles.
        switch (kind) {
            case 2:
                {
                    RailItem item = (RailItem) arg;
                    PlayerState state = (PlayerState) this.receiver;
                    state.currentItem = item;
                    return UnitValue.INSTANCE;
                }
            case 3:
                {
                    Mode mode = (Mode) arg;
                    PlayerState state = (PlayerState) this.receiver;
                    RailModel page = state.getCurrentItem();
                    // Same mode already current: only switches to the CONTENT layout when the page
                    // is not expanded; no other state changes.
                    if (page != null && page.getCurrentItem().equals(new ModeItem(mode))) {
                        if (!page.expanded) {
                            state.setContentType(PageLayout.CONTENT, true);
                        }
                    } else {
                        // Switching mode runs the stored job callback if set, records the new mode
                        // as pending, clears loading and error state, and then reports the mode to
                        // onPlay if present.
                        ScreenStateProvider gotoPage = state.job;
                        if (gotoPage != null) {
                            gotoPage.invoke();
                        }
                        state.setPendingItem(new ModeItem(mode));
                        state.setLoading(false);
                        state.setErrorItem(null);
                        Invokable nextPage = state.onPlay;
                        if (nextPage != null) {
                            nextPage.invoke(mode);
                        }
                    }
                    return UnitValue.INSTANCE;
                }
            default:
                throw new IllegalArgumentException("SwitchFunction kind " + kind + " is in SwitchFunctionCases");
        }
    }
}

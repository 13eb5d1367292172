package unnamed;

import androidx.compose.foundation.interaction.PressInteractionKt;
import androidx.compose.runtime.State;

/** Compose foundation's interaction states of an {@link EventChannel}, read in the compiled callers' composer. */
public final class InteractionStates {
    private InteractionStates() {
    }

    /** Whether the source's control is pressed now: the served {@code collectIsPressedAsState}. */
    public static State<Boolean> collectPressed(EventChannel source, Composer composer, int changed) {
        State<Boolean> pressed = PressInteractionKt.collectIsPressedAsState(source, composer.real, changed & 0xe);
        composer.sync();
        return pressed;
    }
}

package unnamed;

import androidx.compose.foundation.interaction.Interaction;

/** A user interaction emitted to an interaction source (press, focus, drag). */
public interface Event extends Interaction {
}

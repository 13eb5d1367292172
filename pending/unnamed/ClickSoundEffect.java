/*
 * Plays the standard Android click sound (sound effect constant 0) on the wrapped view when a
 * click is handled.
 */
package unnamed;

import android.view.View;

public final class ClickSoundEffect implements ClickHandler {
    public final View view;

    public ClickSoundEffect(View view) {
        this.view = view;
    }

    @Override
    public final void playClickSound() {
        this.view.playSoundEffect(0);
    }
}

package unnamed;

import android.media.AudioManager;

/**
 * The system AudioManager (first) and the audio focus request currently held on it (third, null
 * when none), as AudioFocusController reads and clears them.
 */
public final class AudioManagerHolder {
    public final AudioManager first;
    public Object third;

    public AudioManagerHolder(AudioManager audioManager) {
        this.first = audioManager;
    }
}

/*
 * Checked exception whose message is the given prefix, a space, then the format's string form. The
 * one-argument constructor uses the prefix "Unhandled input format:".
 */
package unnamed;

import androidx.media3.common.audio.AudioProcessor.AudioFormat;

public final class UnhandledFormatException extends Exception {
    public UnhandledFormatException(AudioFormat audioFormat) {
        this("Unhandled input format:", audioFormat);
    }

    public UnhandledFormatException(String str, AudioFormat audioFormat) {
        super(str + " " + audioFormat);
    }
}

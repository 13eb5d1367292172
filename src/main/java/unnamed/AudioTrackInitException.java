/*
 * Signals a failed audio track setup, keeping whether it is recoverable and the media3 Format in
 * use; the message is built from the four ints, the format and a recoverable marker.
 */
package unnamed;

import androidx.media3.common.Format;

public final class AudioTrackInitException extends Exception {
    public final boolean recoverable;
    public final Format config;

    public AudioTrackInitException(int i, int j, int k, int l, Format audioFormat, boolean bl, Exception cause) {
        super(buildMessage(i, j, k, l, audioFormat, bl), cause);

        this.recoverable = bl;
        this.config = audioFormat;
    }

    private static String buildMessage(int i, int j, int k, int l, Format audioFormat, boolean bl) {
        // Puts the first two ints after the prefix and the last two after it, in order, before the
        // format text.
        StringBuilder builder = HashUtils.buildPrefix("AudioTrack init failed 0 Config(", i, ", ", j, ", ");
        HashUtils.appendSuffix(k, l, ", ", ") ", builder);
        // The recoverable marker is added only when bl is true.
        return builder.append(audioFormat).append(bl ? " (recoverable)" : "").toString();
    }
}

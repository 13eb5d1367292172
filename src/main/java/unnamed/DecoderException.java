/*
 * Wraps an IllegalStateException from media decoding. The message names the codec, and errorCode
 * is taken from a MediaCodec.CodecException or set to 0 for any other exception.
 */
package unnamed;

import android.media.MediaCodec;
import androidx.media3.exoplayer.mediacodec.MediaCodecInfo;

public class DecoderException extends androidx.media3.decoder.DecoderException {
    public final MediaCodecInfo format;
    public final int errorCode;

    public DecoderException(IllegalStateException illegalStateException, MediaCodecInfo format) {
        // StringBuilder.append(null) writes "null", so a missing format gives the message "Decoder
        // failed: null".
        super(new StringBuilder("Decoder failed: ").append(format == null ? null : format.name).toString(), illegalStateException);
        this.format = format;
        int code;
        if (illegalStateException instanceof MediaCodec.CodecException) {
            MediaCodec.CodecException codecException = (MediaCodec.CodecException) illegalStateException;
            codecException.getDiagnosticInfo();
            code = codecException.getErrorCode();
        } else {
            code = 0;
        }
        this.errorCode = code;
    }
}

package unnamed;

import android.media.MediaCodec;

public class DecoderException extends sr1 {
    public final zf5 format;
    public final int errorCode;

    public DecoderException(IllegalStateException illegalStateException, zf5 format) {
        // A null format gives the message "Decoder failed: null".
        super(new StringBuilder("Decoder failed: ").append(format == null ? null : format.a).toString(), illegalStateException);
        this.format = format;
        int code;
        // errorCode stays 0 unless the cause is a MediaCodec.CodecException.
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

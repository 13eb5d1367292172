/*
 * IOException carrying an OkHttp HTTP/2 ErrorCode, with the code's enum name as its message.
 */
package unnamed;

import okhttp3.internal.http2.ErrorCode;
import java.io.IOException;

public final class ErrorCodeException extends IOException {
    public final ErrorCode code;

    public ErrorCodeException(ErrorCode code) {
        super(code.name());
        this.code = code;
    }
}

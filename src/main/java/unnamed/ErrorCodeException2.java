/*
 * An IOException that wraps a cause and carries an integer error code.
 */
package unnamed;

import java.io.IOException;

public final class ErrorCodeException2 extends IOException {
    public final int errorCode;

    public ErrorCodeException2(Throwable th, int i) {
        super(th);
        this.errorCode = i;
    }
}

/*
 * A DataSourceException that wraps a cause together with a media3 error code.
 */
package unnamed;

import androidx.media3.datasource.DataSourceException;

public final class ExceptionWithCode extends DataSourceException {
    public ExceptionWithCode(Exception exception, int errorCode) {
        super(exception, errorCode);
    }
}

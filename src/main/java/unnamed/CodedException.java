package unnamed;

import androidx.media3.datasource.DataSourceException;

/**
 * Carries a numeric code with the message and cause; all three go to DataSourceException unchanged.
 */
public final class CodedException extends DataSourceException {
    public CodedException(String message, Exception cause, int code) {
        super(message, cause, code);
    }

}

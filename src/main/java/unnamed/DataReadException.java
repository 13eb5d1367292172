package unnamed;

import androidx.media3.datasource.DataSourceException;

/** A failure to open or read a local data source, with its PlaybackException error code. */
public final class DataReadException extends DataSourceException {
    public DataReadException(Throwable cause, int reason) {
        super(cause, reason);
    }
}

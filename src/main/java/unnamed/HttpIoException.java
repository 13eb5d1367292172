package unnamed;

import androidx.media3.datasource.DataSpec;
import androidx.media3.datasource.HttpDataSource;

/**
 * A failed HTTP request of a media data source, as the served Media3's HttpDataSourceException raised
 * while opening it.
 */
public class HttpIoException extends HttpDataSource.HttpDataSourceException {
    public HttpIoException(String message, DataSpec dataSpec, int errorCode) {
        super(message, dataSpec, errorCode, TYPE_OPEN);
    }
}

/*
 * Contract for fetching a Uri's content with given options. It may throw IOException.
 */
package unnamed;

import android.net.Uri;

import java.io.IOException;

public interface UriFetcher {
   Object fetch(Uri uri, SourceInputStream2 options) throws IOException;
}

/*
 * Loads a MappedValue from request data: load prefers the byte array, falls back to the URI and
 * returns null when both are absent.
 */
package unnamed;

import android.net.Uri;

public interface ImageSource {
    MappedValue loadBytes(byte[] bytes);

    MappedValue loadUri(Uri uri);

    default MappedValue load(ImageRequestData request) {
        byte[] bytes = request.bytes;
        if (bytes != null) {
            return loadBytes(bytes);
        }
        Uri uri = request.uri;
        if (uri != null) {
            return loadUri(uri);
        }
        return null;
    }
}

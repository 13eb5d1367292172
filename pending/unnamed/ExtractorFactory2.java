/*
 * Supplies StreamExtractor arrays; only createExtractors must be implemented, and the header-aware
 * variant ignores its Uri and map by default.
 */
package unnamed;

import android.net.Uri;

import java.util.Map;

public interface ExtractorFactory2 {
    default void init(ExtractorOptions options) {
    }

    default void release() {
    }

    StreamExtractor[] createExtractors();

    default StreamExtractor[] createExtractorsWithHeaders(Uri uri, Map map) {
        return createExtractors();
    }

    default void seek() {
    }
}

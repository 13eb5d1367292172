package unnamed;

import okio.ForwardingSource;
import okio.Source;

/**
 * The decompressed view of a compressed playlist body: reads come from the inflating source, while
 * {@link #compressed} counts the bytes taken from the wire underneath it.
 */
public final class ProgressSource extends ForwardingSource {
    public final CountingSource compressed;

    public ProgressSource(Source inflating, CountingSource compressed) {
        super(inflating);
        this.compressed = compressed;
    }
}

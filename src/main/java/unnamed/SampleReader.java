/*
 * Source of media samples for a media3 renderer: it reads into format or buffer holders, skips,
 * reports its end and releases resources.
 */
package unnamed;

import androidx.media3.decoder.DecoderInputBuffer;
import androidx.media3.exoplayer.FormatHolder;

public interface SampleReader {

    boolean isEnded();

    void release();

    int skipTo(long position);

    int readSample(FormatHolder formatInput, DecoderInputBuffer buffer, int flags);

    default int getAvailable() {
        return 0;
    }
}

/*
 * Declares a contract over media3 extractor types: a probe on an ExtractorInput, setup with an
 * ExtractorOutput, reads that take a PositionHolder, repositioning by position and time, release,
 * and default metadata.
 */
package unnamed;

import androidx.media3.extractor.ExtractorInput;
import androidx.media3.extractor.ExtractorOutput;
import androidx.media3.extractor.PositionHolder;
import androidx.media3.common.Metadata;
import java.io.IOException;
import java.util.List;

public interface StreamExtractor {
    /**
     * Returns a boolean verdict for the given input and may throw IOException while reading it.
     */
    boolean sniff(ExtractorInput input) throws IOException;

    void init(ExtractorOutput output);

    void seek(long position, long timeUs);

    int read2(ExtractorInput input, PositionHolder seekPosition) throws IOException;

    void release();

    /**
     * By default this always returns EmptyLists.EMPTY, whatever the input.
     */
    default List getMetadataEntries() {
        Metadata metadata = MediaItemConverter.DEFAULT_METADATA;
        return EmptyLists.EMPTY;
    }
}

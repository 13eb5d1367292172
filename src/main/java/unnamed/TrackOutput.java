/*
 * Receives extracted media for one track: its format, sample bytes read from an ExtractorInput or
 * copied from a PacketReader, and per-sample metadata. The default methods forward to the abstract
 * ones, and onDiscontinuity does nothing unless overridden.
 */
package unnamed;

import androidx.media3.common.Format;
import androidx.media3.extractor.ExtractorInput;
import java.io.IOException;

public interface TrackOutput {
    void setFormat(Format format);

    int readSample(ExtractorInput extractorInput, int i, boolean z) throws IOException;

    void sampleData(PacketReader parsableByteArray, int i, int i2);

    void sampleMetadata(long j, int i, int i2, int i3, ByteKey data);

    default void appendSample(int i, PacketReader parsableByteArray) {
        // Note the argument order: i becomes the second argument of sampleData and 0 its third.
        sampleData(parsableByteArray, i, 0);
    }

    default int readSampleOrSkip(ExtractorInput extractorInput, int i, boolean z) throws IOException {
        return readSample(extractorInput, i, z);
    }

    default void onDiscontinuity(long j) {
    }
}

/*
 * Loads one chunk from a data source into an extractor and keeps the read offset in position, so a
 * retried load resumes where the last one stopped. The first call also shifts every sample queue
 * to startTimeUs and seeks the output to the clipped bounds. Each call then reads until the
 * extractor stops or cancelLoad sets the shared flag. For formats that yn5.k accepts, it then adds
 * evenly spaced empty samples.
 */
package unnamed;

import androidx.media3.common.util.Assertions;
import java.io.IOException;

public final class ExtractorLoadTask extends TimelineIndex {
    public final ExtractorOutputAdapter extractorOutput;
    public final int offsetUs;
    public final long startTimeUs;

    /**
     * Bytes read so far, relative to index.e. Zero selects the first-load setup, and the finally
     * block below updates it even when a read throws.
     */
    public long position;

    /**
     * Volatile so that a cancelLoad from another thread is seen by the read loop, which checks the
     * flag before each read.
     */
    public volatile boolean cancelled;

    public boolean loadFinished;

    public ExtractorLoadTask(DataSourceBase dataSource, zo1 dataSpec,
                             c43 format, int selectionReason,
                             Object trackSelectionData,
                             long selectionStart, long selectionEnd,
                             long contentStartUs, long contentEndUs,
                             long baseTimeUs, int indexAdvanceUs,
                             long initialIndexOffset,
                             ExtractorOutputAdapter extractorOutput) {
        super(dataSource,
                dataSpec,
                format,
                selectionReason,
                trackSelectionData,
                selectionStart,
                selectionEnd,
                contentStartUs,
                contentEndUs,
                baseTimeUs);
        this.offsetUs = indexAdvanceUs;
        this.startTimeUs = initialIndexOffset;
        this.extractorOutput = extractorOutput;
    }

    @Override
    public final void load() throws IOException {
        s64 TrackOutputProvider = trackOutputProvider;
        // Throws NullPointerException when trackOutputProvider is null, before any source is
        // opened.
        TrackOutputProvider.getClass();

        if (this.position == 0) {
            // On the first load, shift every sample queue to startTimeUs and set up the output
            // with the clipped bounds relative to it.
            long startUs = this.startTimeUs;
            {
                mv7[] sq = (mv7[]) TrackOutputProvider.t;
                for (mv7 q : sq) {
                    if (q.I != startUs) {
                        q.I = startUs;
                        q.C = true;
                    }
                }
            }

            ExtractorOutputAdapter EOA = this.extractorOutput;
            long loadingSubstreamStart = this.clippedStartUs;
            long loadingSubstreamEnd = this.clippedEndUs;

            // Both bounds are shifted by startTimeUs, except the value -9223372036854775807L,
            // which passes through unchanged. For example, clippedStartUs 5000000 with startTimeUs
            // 1000000 seeks to 4000000.
            EOA.seek(TrackOutputProvider,
                    (loadingSubstreamStart == -9223372036854775807L) ? -9223372036854775807L : loadingSubstreamStart - startTimeUs,
                    (loadingSubstreamEnd == -9223372036854775807L) ? -9223372036854775807L : loadingSubstreamEnd - startTimeUs
            );
        }

        try {
            zo1 loadDataSpec = this.index.d(position);

            DataReader extractorInput =
                    new DataReader(
                            this.dataSource,
                            loadDataSpec.e,
                            this.dataSource
                                    .open(loadDataSpec));
            try {
                // A result of 0 reads again, 1 fails checkState with IllegalStateException, and
                // any other value ends the loop.
                while (!this.cancelled) {
                    int result = this.extractorOutput.output
                            .read(extractorInput, ExtractorOutputAdapter.FACTORY);
                    Assertions.checkState(result != 1);
                    if (result != 0) {
                        break;
                    }
                }
                String mimeType = this.format.o;
                if (!this.cancelled && yn5.k(mimeType)) {
                    int channelCount = this.format.R;
                    int sampleRate = this.format.S;
                    // Both values must be known (not -1) and at least one must be above 1. For
                    // example, R = 2 and S = 3 give six slots and five extra samples.
                    if ((channelCount > 1 || sampleRate > 1)
                            && (channelCount != -1 && sampleRate != -1)) {
                        // Write an empty sample at each evenly spaced position after the first.
                        hf9 output = TrackOutputProvider
                                .j0(4);
                        int numChannels = channelCount * sampleRate;
                        // Integer division. With endPosition - startPosition = 600 and six slots,
                        // each step is 100, so samples go at 100, 200, 300, 400 and 500.
                        long sampleDurationUs = (this.endPosition - this.startPosition) / numChannels;
                        for (int i = 1; i < numChannels; i++) {
                            output.e(
                                    0, new PacketReader());
                            output.a((i * sampleDurationUs), 0, 0,
                                    0, null);
                        }
                    }
                }
            } finally {
                // Runs even when a read throws, so a retried load reopens the source at the last
                // position read.
                this.position = extractorInput.readPosition - this.index.e;
            }
        } finally {
            MediaUtil2.closeQuietly(this.dataSource);
        }
        // Reached only when no exception escapes, so a cancelled or failed load stays unfinished.
        this.loadFinished = !this.cancelled;
    }

    @Override
    public final long getNextLoadPosition() {
        return this.offsetUs + this.chunkIndex;
    }

    @Override
    public final boolean isLoadFinished() {
        return this.loadFinished;
    }

    @Override
    public final void cancelLoad() {
        this.cancelled = true;
    }
}

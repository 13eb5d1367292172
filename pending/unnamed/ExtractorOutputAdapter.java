/*
 * Bridges a StreamExtractor to per-track outputs. seek binds a TrackOutputProvider and initializes
 * the extractor on first use, x lazily creates one TrackState2 per id and wires it to the
 * provider's output, and p freezes the list of track formats. The seek map reported through z is
 * kept so that getChunkSource can unwrap a chunk index from it. Every track must be created before
 * p runs, because x asserts that no format snapshot exists yet.
 */
package unnamed;

import androidx.media3.common.Format;
import android.util.SparseArray;
import androidx.media3.common.util.Assertions;

public final class ExtractorOutputAdapter implements xm2 {
    public static final ChunkExtractorProvider FACTORY = new ChunkExtractorProvider();
    public final Format defaultFormat;
    public boolean initialized;
    public long lastSeekUs;
    public final StreamExtractor output;
    public u38 seekMap;
    public final SparseArray tracks;
    public final int trackType;
    public Format[] trackFormats;
    public TrackOutputProvider trackProvider;

    public ExtractorOutputAdapter(StreamExtractor output, int trackType, Format defaultFormat) {
        this.output = output;
        this.trackType = trackType;
        this.defaultFormat = defaultFormat;
        this.tracks = new SparseArray();
    }

    /**
     * Returns the seek map itself when it is a d21, returns the index wrapped inside a
     * CueIndexedSeekMap, and returns null for any other map or when there is none.
     */
    public final d21 getChunkSource() {
        u38 delegate = this.seekMap;
        if (delegate instanceof d21) {
            return (d21) delegate;
        }
        if (delegate instanceof CueIndexedSeekMap) {
            return ((CueIndexedSeekMap) delegate).index;
        }
        return null;
    }

    public final void seek(TrackOutputProvider chunkOutputs, long positionTimeUs, long chunkIndex) {
        this.trackProvider = chunkOutputs;
        this.lastSeekUs = chunkIndex;
        // On the first call the extractor is initialized with this adapter, and it seeks only when
        // the position is not TIME_UNSET (-9223372036854775807).
        if (!this.initialized) {
            this.output.init(this);
            if (positionTimeUs != -9223372036854775807L) {
                this.output.seek(0L, positionTimeUs);
            }
            this.initialized = true;
        } else {
            StreamExtractor streamExtractor = this.output;
            // On later calls TIME_UNSET is treated as position 0 and every existing track is
            // rebound, with each track using its own fallback output when no provider is given.
            if (positionTimeUs == -9223372036854775807L) {
                positionTimeUs = 0;
            }
            streamExtractor.seek(0L, positionTimeUs);
            for (int index = 0; index < this.tracks.size(); index++) {
                TrackState2 trackState = (TrackState2) this.tracks.valueAt(index);
                if (chunkOutputs == null) {
                    trackState.output = trackState.fallbackOutput;
                } else {
                    trackState.lastSeekUs = chunkIndex;
                    hf9 output = chunkOutputs.track(trackState.type);
                    trackState.output = output;
                    Format format = trackState.format;
                    if (format != null) {
                        output.g(format);
                    }
                }
            }
        }
    }

    @Override
    public final void p() {
        Format[] result = new Format[this.tracks.size()];
        for (int index = 0; index < this.tracks.size(); index++) {
            result[index] = ((TrackState2) this.tracks.valueAt(index)).format;
            // Throws NullPointerException if any track has no format yet, so p must run only after
            // every track has reported one.
            result[index].getClass();
        }
        this.trackFormats = result;
    }

    @Override
    public final hf9 x(int chunkIndex, int trackType) {
        TrackState2 state = (TrackState2) this.tracks.get(chunkIndex);
        if (state == null) {
            // Creating a new track after the format snapshot breaks this invariant and throws
            // IllegalStateException.
            Assertions.checkState(this.trackFormats == null);
            // Only a track whose type equals the adapter's trackType starts with defaultFormat;
            // every other track starts with no format.
            state = new TrackState2(chunkIndex, trackType, trackType == this.trackType ? this.defaultFormat : null);
            TrackOutputProvider chunkOutputs = this.trackProvider;
            long startOffsetUs = this.lastSeekUs;
            if (chunkOutputs == null) {
                state.output = state.fallbackOutput;
            } else {
                state.lastSeekUs = startOffsetUs;
                hf9 output = chunkOutputs.track(trackType);
                state.output = output;
                Format format = state.format;
                if (format != null) {
                    output.g(format);
                }
            }
            this.tracks.put(chunkIndex, state);
        }
        return state;
    }

    @Override
    public final void z(u38 seekMap) {
        this.seekMap = seekMap;
    }
}

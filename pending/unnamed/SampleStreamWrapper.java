/*
 * Reads and skips samples of one track from a SampleQueue for a parent holder. The parent's
 * timeline can cap reads at the end index of the next track slot. On the first read, and on the
 * first skip that moves past any sample, the parent's event dispatcher gets a single downstream
 * format change.
 */
package unnamed;

import androidx.media3.decoder.DecoderInputBuffer;
import androidx.media3.exoplayer.source.SampleQueue;

public final class SampleStreamWrapper implements SampleReader {
    public final SampleHolder parent;
    public final int trackIndex;
    public final SampleHolder chunkOutput;
    public final SampleQueue sampleQueue;
    public boolean notified;

    public SampleStreamWrapper(SampleHolder sampleHolder, SampleHolder sampleHolder2, SampleQueue sampleQueue, int trackIndex) {
        this.parent = sampleHolder;
        this.trackIndex = trackIndex;
        this.chunkOutput = sampleHolder2;
        this.sampleQueue = sampleQueue;
    }

    @Override
    public void release() {
    }

    @Override
    public boolean isEnded() {
        SampleHolder sampleHolder = this.parent;
        // Returns false while the parent is empty; otherwise returns whether the queue is ready
        // given the parent's loading-finished state.
        return !sampleHolder.isEmpty() && this.sampleQueue.isReady(sampleHolder.loadingFinished);
    }

    @Override
    public int skipTo(long j) {
        if (this.parent.isEmpty()) {
            return 0;
        }
        boolean z = this.parent.loadingFinished;
        SampleQueue sampleQueue = this.sampleQueue;
        int skipCount = sampleQueue.skipCount(j, z);
        TimelineIndex timelineIndex = this.parent.timeline;
        if (timelineIndex != null) {
            // Skipping stops at the timeline boundary. With 5 skippable samples, an end index of
            // 12 and a read index of 10, only 2 are skipped.
            skipCount = Math.min(skipCount, timelineIndex.getEndIndex(this.trackIndex + 1) - this.sampleQueue.getReadIndex());
        }
        this.sampleQueue.skip(skipCount);
        if (skipCount > 0) {
            notifyFormatOnce();
        }
        return skipCount;
    }

    @Override
    public int readData(IdGenerator idGenerator, DecoderInputBuffer decoderInputBuffer, int i) {
        TimelineIndex timelineIndex;
        // The result is -3 when the parent is empty or the read index has reached the timeline end
        // index for trackIndex + 1.
        if (this.parent.isEmpty() || ((timelineIndex = this.parent.timeline) != null && timelineIndex.getEndIndex(this.trackIndex + 1) <= this.sampleQueue.getReadIndex())) {
            return -3;
        }
        notifyFormatOnce();
        return this.sampleQueue.read(idGenerator, decoderInputBuffer, i, this.parent.loadingFinished);
    }

    public final void notifyFormatOnce() {
        if (this.notified) {
            return;
        }
        // Uses the parent's track type and format at trackIndex, a 0 argument, a null argument and
        // the parent's downstream offset.
        this.parent.eventDispatcher.downstreamFormatChanged(this.parent.trackTypes[this.trackIndex], this.parent.formats[this.trackIndex], 0, null, this.parent.downstreamOffsetUs);
        // Set only after dispatching, so later reads and skips send no further events.
        this.notified = true;
    }
}

/*
 * Seek map for constant-bitrate media that can report its own duration (durationUs2) in place of
 * the inherited one. Byte offsets become time as the bits after startPosition divided by bitrate.
 * A seek at or past that duration gets the last frame; every other seek goes to the parent.
 */
package unnamed;

import androidx.media3.extractor.SeekPoint;

public final class ConstantBitrateSeekMap2 extends ConstantBitrateSeekMap implements Seeker {
    public final long durationUs2;
    public final long inputLength;

    public ConstantBitrateSeekMap2(long endPosition, long startPosition, int frameSize, int dataOffset, boolean useVbr, boolean seekable, long durationUs2) {
        super(endPosition, startPosition, frameSize, dataOffset, useVbr, seekable);
        this.durationUs2 = durationUs2;
        this.inputLength = endPosition == -1 ? -1L : endPosition;
    }

    @Override
    public final long getInputLength() {
        return this.inputLength;
    }

    @Override
    public final long getStartPosition() {
        return this.startPosition;
    }

    @Override
    public final long getTimeUs(long position) {
        // Bytes after startPosition, times 8 for bits, times 1,000,000, over bits per second. For
        // example, 16,000 bytes at bitrate 128,000 give 1,000,000 µs. Positions before
        // startPosition give 0.
        return (Math.max(0L, position - this.startPosition) << 3) * 1000000L / this.bitrate;
    }

    @Override
    public final TimelineItem getSeekPoints(long timeUs) {
        if (this.durationUs2 == -9223372036854775807L || timeUs < this.durationUs2 || this.inputLength == -1) {
            return super.getSeekPoints(timeUs);
        }
        long frameSize = this.frameSize;
        // Example with startPosition 0, frameSize 417, bitrate 128,000, inputLength 1,000,000 and
        // durationUs2 10,000,000: the position is 999,583, one frame lasts 26,062 µs and the time
        // is 9,973,938. Both halves of the returned item are that one point.
        long lastFramePosition = Math.max(this.startPosition, this.inputLength - frameSize);
        // Time taken by one frame, measured from the start position.
        long frameDurationUs = (Math.max(0L, frameSize + this.startPosition - this.startPosition) << 3) * 1000000L / this.bitrate;
        SeekPoint seekPoint = new SeekPoint(Math.max(0L, this.durationUs2 - frameDurationUs), lastFramePosition);
        return new TimelineItem(seekPoint, seekPoint);
    }

    @Override
    public final int getBitrate() {
        return this.bitrate;
    }

    @Override
    public final long getDurationUs() {
        return this.durationUs2 != -9223372036854775807L ? this.durationUs2 : this.durationUs;
    }
}

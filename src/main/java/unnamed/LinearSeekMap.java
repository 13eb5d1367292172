package unnamed;

import androidx.media3.extractor.SeekPoint;
import androidx.media3.extractor.SeekMap;
import androidx.media3.extractor.SeekMap.SeekPoints;
import java.math.RoundingMode;

/**
 * A {@link SeekMap} for streams made of fixed-size frames laid out one after another.
 */
public final class LinearSeekMap implements SeekMap {

    public final StreamHeader header;
    public final int timescale;
    public final long dataStart;
    public final long frameCount;
    public final long durationUs;

    /**
     * Creates a new instance.
     *
     * @param header     The parsed header for the stream.
     * @param dataStart  The file position of the first frame in the stream.
     * @param dataEnd    The file position (exclusive) of the end of the stream.
     */
    public LinearSeekMap(
            StreamHeader header, int timescale, long dataStart, long dataEnd) {
        this.header = header;
        this.timescale = timescale;
        this.dataStart = dataStart;
        // Integer division drops a trailing partial frame. For example, 1000 bytes with blockSize
        // 300 gives 3 frames and ignores the last 100 bytes.
        this.frameCount = (dataEnd - dataStart) / header.blockSize;
        this.durationUs = getTimeUs(frameCount);
    }

    @Override
    public boolean isSeekable() {
        return true;
    }

    /**
     * timescale acts as the number of samples per frame. Example: sampleRate 44100, timescale
     * 1152, timeUs 1,000,000 gives frame 38 (38.28 rounded down). Frame 38 starts at 992,653 µs,
     * so the pair offered is frames 38 and 39.
     */
    @Override
    public SeekPoints getSeekPoints(long timeUs) {
        // Calculate the frame that contains the requested time.
        long frameIndex = (header.sampleRate * timeUs) / (timescale * 1000000L);
        // Clamp the frame index to a valid range to avoid seeking outside the stream bounds.
        frameIndex = AudioDeviceMatcher.constrain(frameIndex, 0L, frameCount - 1);

        // Calculate the seek point for the chosen frame.
        long frameStartPosition = dataStart + frameIndex * header.blockSize;
        long frameStartTimeUs = getTimeUs(frameIndex);
        SeekPoint startSeekPoint = new SeekPoint(frameStartTimeUs, frameStartPosition);

        // If the frame starts before the requested time, also offer the seek point of the next frame.
        if (frameStartTimeUs < timeUs && frameIndex != frameCount - 1) {
            long nextFrameIndex = frameIndex + 1;
            long nextFrameStartPosition = dataStart + nextFrameIndex * header.blockSize;
            long nextFrameStartTimeUs = getTimeUs(nextFrameIndex);
            SeekPoint endSeekPoint = new SeekPoint(nextFrameStartTimeUs, nextFrameStartPosition);
            return new SeekPoints(startSeekPoint, endSeekPoint);
        } else {
            // On an exact hit, or on the last frame, the same point is returned twice.
            return new SeekPoints(startSeekPoint, startSeekPoint);
        }
    }

    @Override
    public long getDurationUs() {
        return durationUs;
    }

    public long getTimeUs(long framePosition) {
        // Computes framePosition * timescale * 1,000,000 / sampleRate, rounded down.
        return AudioDeviceMatcher.scaleValue(framePosition * timescale, 1000000L, header.sampleRate, RoundingMode.DOWN);
    }
}

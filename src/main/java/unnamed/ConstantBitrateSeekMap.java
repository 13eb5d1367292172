package unnamed;

import androidx.media3.common.C;
import androidx.media3.extractor.SeekPoint;
import androidx.media3.extractor.SeekMap;
import androidx.media3.extractor.SeekMap.SeekPoints;

/** Constant bitrate seek map based on stream metadata. */
public class ConstantBitrateSeekMap implements SeekMap {

  public final long dataLength;
  public final long startPosition;
  public final int frameSize;
  public final int bitrate;

  public final long durationUs;
  public final long endPosition;
  public final boolean allowSeeking;
  public final boolean isTimeSeekable;

  /**
   * Constructs a new instance.
   *
   * @param inputLength The length of the stream in bytes, or {@link C#LENGTH_UNSET} if unknown.
   * @param firstFramePosition The position (byte offset) of the start of the first frame in the
   *     stream.
   * @param bitrate The stream's bitrate in bits per second.
   * @param frameSize The size of a frame for constant bitrate streams, or {@link C#LENGTH_UNSET} if the
   *     size varies.
   * @param allowSeeksIfLengthUnknown Whether seeking is allowed when the length of the media is
   *     unknown.
   * @param isTimeSeekable Whether the stream is time seekable.
   */
  public ConstantBitrateSeekMap(
      long inputLength,
      long firstFramePosition,
      int bitrate,
      int frameSize,
      boolean allowSeeksIfLengthUnknown,
      boolean isTimeSeekable) {
    this.endPosition = inputLength;
    this.startPosition = firstFramePosition;
    // An unknown frame size becomes 1, so seek positions snap to single bytes.
    this.frameSize = frameSize == C.LENGTH_UNSET ? 1 : frameSize;
    this.bitrate = bitrate;
    this.allowSeeking = allowSeeksIfLengthUnknown;
    this.isTimeSeekable = isTimeSeekable;
    if (inputLength == C.LENGTH_UNSET) {
      dataLength = C.LENGTH_UNSET;
      // Duration unknown.
      durationUs = C.TIME_UNSET;
    } else {
      dataLength = inputLength - firstFramePosition;
      // bitrate must be nonzero or the division throws ArithmeticException. Example: 1,000,000
      // data bytes at 128000 bit/s give 62,500,000 us.
      durationUs = Math.max(0L, dataLength) * C.BITS_PER_BYTE * C.MICROS_PER_SECOND / bitrate;
    }
  }

  @Override
  public final boolean isSeekable() {
    // If the length is unknown, seeking is supported only if allowSeeksIfLengthUnknown is true.
    return dataLength != C.LENGTH_UNSET || allowSeeking;
  }

  public final boolean isTimeSeekable() {
    return isTimeSeekable;
  }

  @Override
  public SeekPoints getSeekPoints(long timeUs) {
    // Unknown length without allowed seeking always yields the first frame at time 0.
    if (dataLength == C.LENGTH_UNSET && !allowSeeking) {
      SeekPoint startSeekPoint = new SeekPoint(0, startPosition);
      return new SeekPoints(startSeekPoint, startSeekPoint);
    }

    // Example: 128000 bit/s at 2,000,000 us gives byte 32000 after the first frame.
    long position = (bitrate * timeUs) / (C.BITS_PER_BYTE * C.MICROS_PER_SECOND);
    // Constrain to nearest preceding frame offset.
    position = (position / frameSize) * frameSize;
    // With a known length the position stays within the last whole frame; it never goes below
    // zero.
    position = Math.max(dataLength != C.LENGTH_UNSET ? Math.min(position, dataLength - frameSize) : position, 0L);
    position += startPosition;
    // Time is recomputed from the snapped position, so it never exceeds the requested time.
    long seekTimeUs = Math.max(0L, position - startPosition) * C.BITS_PER_BYTE * C.MICROS_PER_SECOND / bitrate;
    SeekPoint seekPoint = new SeekPoint(seekTimeUs, position);
    // A second point one frame later brackets the requested time when that frame still starts
    // before endPosition.
    if (dataLength != C.LENGTH_UNSET && seekTimeUs < timeUs && position + frameSize < endPosition) {
      long secondSeekPosition = position + frameSize;
      long secondSeekTimeUs = Math.max(0L, secondSeekPosition - startPosition) * C.BITS_PER_BYTE * C.MICROS_PER_SECOND / bitrate;
      SeekPoint secondSeekPoint = new SeekPoint(secondSeekTimeUs, secondSeekPosition);
      return new SeekPoints(seekPoint, secondSeekPoint);
    } else {
      return new SeekPoints(seekPoint, seekPoint);
    }
  }

  @Override
  public long getDurationUs() {
    return durationUs;
  }
}

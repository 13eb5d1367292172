/*
 * Parses raw bytes into audio frames with a three-state machine that consume drives until its
 * buffer is drained. scanForSync finds the two sync bytes, and extractHeader completes and checks
 * the 4-byte header. extractSample then forwards header and payload to the output and stamps the
 * frame. init must run before consume, whose getClass() call throws on a null output, and seek
 * must set timeUs before a frame completes. The track format goes out once, from the first valid
 * header.
 */
package unnamed;

/**
 * Splits a raw audio stream into frames. The stream carries no per-frame timestamps, so each
 * frame's time is the previous frame's time advanced by the frame duration derived from the
 * parsed header.
 */
public final class AudioFrameReader implements StreamReader {

  /** Internal parsing states. */
  private static final byte STATE_AWAITING_SYNC = 0;
  private static final byte STATE_HEADER_IN_PROGRESS = 1;
  private static final byte STATE_SAMPLE_IN_PROGRESS = 2;

  public final String streamId;
  public final int bufferSize;
  public final String language;

  /**
   * Byte 0 stays 0xFF from the constructor, so parsing fills only bytes 1 to 3.
   */
  public final PacketReader headerBuffer = new PacketReader(4);
  public final FrameHeaderReader frameHeader = new FrameHeaderReader();

  public byte readState = STATE_AWAITING_SYNC;
  /**
   * Counts the frame's bytes taken so far, header included; it is left at 4 after the header, so
   * payload reading continues from there.
   */
  public int bytesRead;
  public String mimeType;
  public SampleOutput output;
  /**
   * Marks no time set: flush restores it and extractSample refuses to emit a frame while it holds.
   */
  public long timeUs = -9223372036854775807L;
  public boolean formatSent;
  /**
   * Kept across consume calls, so a sync pair split between two buffers is still found.
   */
  public boolean prevWasSync;
  public long frameDurationUs;
  public int frameSize;

  public AudioFrameReader(int bufferSize, String streamId, String language) {
    headerBuffer.data[0] = (byte) 0xFF;
    this.streamId = streamId;
    this.bufferSize = bufferSize;
    this.language = language;
  }

  @Override
  public final void consume(PacketReader audioBuffer) {
    output.getClass();
    while (audioBuffer.bytesLeft() > 0) {
      switch (readState) {
        case STATE_AWAITING_SYNC:
          scanForSync(audioBuffer);
          break;
        case STATE_HEADER_IN_PROGRESS:
          extractHeader(audioBuffer);
          break;
        case STATE_SAMPLE_IN_PROGRESS:
          extractSample(audioBuffer);
          break;
        default:
          Failures.fail();
          return;
      }
    }
  }

  /** Scans for a {@code 0xFF} byte followed by a byte with its top three bits set, which starts a frame. */
  private void scanForSync(PacketReader source) {
    byte[] rawData = source.data;
    int pos = source.position;
    int end = source.limit;
    for (; pos < end; pos++) {
      boolean isFfByte = (rawData[pos] & 0xFF) == 0xFF;
      // Reads the previous byte's flag before it is overwritten; for bytes FF F1, F1 matches since
      // F1 & E0 is E0.
      boolean isESyncHigh = prevWasSync && (rawData[pos] & 0xE0) == 0xE0;
      prevWasSync = isFfByte;
      if (isESyncHigh) {
        source.setPosition(pos + 1);
        prevWasSync = false;
        headerBuffer.data[1] = rawData[pos];
        bytesRead = 2;
        readState = STATE_HEADER_IN_PROGRESS;
        return;
      }
    }
    source.setPosition(end);
  }

  /** Accumulates the 4-byte frame header and validates it. */
  private void extractHeader(PacketReader source) {
    int toRead = Math.min(source.bytesLeft(), 4 - bytesRead);
    source.readBytes(headerBuffer.data, bytesRead, toRead);
    bytesRead += toRead;
    if (bytesRead < 4) return;

    headerBuffer.setPosition(0);
    int packedHeader = headerBuffer.readInt();
    if (!frameHeader.isValidHeader(packedHeader)) {
      bytesRead = 0;
      readState = STATE_AWAITING_SYNC;
      return;
    }

    frameSize = frameHeader.size;
    if (!formatSent) {
      // For example 1152 samples at 48000 Hz give 24000 µs; integer division truncates.
      frameDurationUs = (frameHeader.frameSamples * 1000000L) / frameHeader.sampleRate;
      TrackFormatBuilder builder = new TrackFormatBuilder();
      builder.containerMimeType = mimeType;
      builder.language = LanguageUtil.normalize(language);
      builder.headerLanguage = LanguageUtil.normalize(frameHeader.languageTag);
      builder.maxInputSize = 4096;
      builder.channelCount = frameHeader.channels;
      builder.sampleRate = frameHeader.sampleRate;
      builder.streamId = streamId;
      builder.roleFlags = bufferSize;
      TrackFormat fmt = new TrackFormat(builder);
      output.setFormat(fmt);
      formatSent = true;
    }
    // readInt moved the position, so it is rewound to pass all 4 header bytes to the output as the
    // frame's start.
    headerBuffer.setPosition(0);
    output.appendSample(4, headerBuffer);
    readState = STATE_SAMPLE_IN_PROGRESS;
  }

  /** Copies sample payload bytes and emits a fully-formed frame when complete. */
  private void extractSample(PacketReader source) {
    // frameSize includes the 4 header bytes already counted, so a frameSize of 417 copies 413
    // payload bytes.
    int chunk = Math.min(source.bytesLeft(), frameSize - bytesRead);
    output.appendSample(chunk, source);
    bytesRead += chunk;
    if (bytesRead >= frameSize) {
      StateChecks.checkState(timeUs != -9223372036854775807L);
      output.sampleMetadata(timeUs, 1, frameSize, 0, null);
      timeUs += frameDurationUs;
      bytesRead = 0;
      readState = STATE_AWAITING_SYNC;
    }
  }

  @Override
  public final void init(OutputProvider outputProvider, IdGenerator idGen) {
    idGen.generateNewId();
    idGen.startTrack();
    mimeType = idGen.formatId;
    idGen.startTrack();
    output = outputProvider.track(idGen.trackId, 1);
  }

  @Override
  public final void seek(int flags, long timeUs) {
    this.timeUs = timeUs;
  }

  @Override
  public final void flush() {
    // formatSent and frameDurationUs survive a flush, so the format is not sent again.
    readState = STATE_AWAITING_SYNC;
    bytesRead = 0;
    prevWasSync = false;
    timeUs = -9223372036854775807L;
  }
}

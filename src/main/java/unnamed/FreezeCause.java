package unnamed;

/**
 * What a playback freeze is put down to: the clock, when the playhead barely moved while the audio
 * position stood still, or else the decoder.
 */
public enum FreezeCause {
    CLOCK,
    DECODER
}

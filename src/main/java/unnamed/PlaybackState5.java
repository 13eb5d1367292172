package unnamed;

/** The phase of on-demand playback that a {@code VodState} holds: idle, playing, paused, stopped or failed. */
public interface PlaybackState5 {
}

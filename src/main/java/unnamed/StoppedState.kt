package unnamed

/** On-demand playback stopped: ended or closed. */
data object StoppedState : PlaybackState5

package unnamed

/** On-demand playback playing. */
data object PlayingState2 : PlaybackState5

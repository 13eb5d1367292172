package unnamed

/** On-demand playback released and held at its position, to resume from there. */
data object HeldState : PlaybackState5

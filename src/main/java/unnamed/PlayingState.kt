package unnamed

/** Catch-up playback playing from the archive. */
data object PlayingState : CatchupPhase

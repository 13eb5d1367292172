package unnamed

/** The phase of catch-up playback that a [CatchupState] holds: idle, opening, playing, paused or stopped. */
interface CatchupPhase

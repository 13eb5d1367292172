package unnamed

/**
 * What the phone asks the TV to play or stop (TvReadinessGate.awaitReady hands it to the TV side; the kinds,
 * channel, film, episode and stop, come in with the TV side that carries them out).
 */
interface PlaybackCommand

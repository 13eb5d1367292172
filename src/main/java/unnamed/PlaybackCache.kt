package unnamed

/** The film page resolver's playback cache; only the type is known from its one caller. */
interface PlaybackCache

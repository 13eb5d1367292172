package unnamed

/** What the series page offers for its suggested episode: play it from the start, or continue. */
enum class PlayAction { PLAY, CONTINUE }

package unnamed

// What befell a multi-view tile's stream, as its player tells the tile's handler (TileEventHandler.onEvent): written
// from the handler's checks, their classes were lost.

/** A failure of a tile's stream. */
sealed interface TileFailure

/** The device's decoder failed on the stream: the tile fails at once. */
class DecoderFailure(@JvmField val error: Throwable) : TileFailure

/** The stream's server answered with an HTTP [status]; 403, 429 and 509 are refusals, checked against the account. */
class StatusFailure(@JvmField val status: Int, @JvmField val host: String) : TileFailure

/** The stream failed otherwise; a [terminal] failure (the stream can't be read, or no HTTP host) skips its other formats. */
class StreamFailure(@JvmField val host: String, @JvmField val terminal: Boolean) : TileFailure

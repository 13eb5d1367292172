package unnamed

/** Thrown by the VOD import's write when its source changed (another fingerprint) since the import began. */
class SupersededException(message: String) : RuntimeException(message)

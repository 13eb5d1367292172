package unnamed

/**
 * What was wrong with a downloaded catalogue: nothing in it, not JSON, JSON of another shape than
 * the panel's answer, more than the size limit, or (a playlist) no entry in it. The first four
 * follow [ErrorKind]'s names.
 */
enum class PayloadError {
    EMPTY,
    NOT_JSON,
    UNEXPECTED_SHAPE,
    TOO_LARGE,
    NOT_PLAYLIST,
}

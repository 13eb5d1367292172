package unnamed

/** What was wrong with a downloaded catalogue: nothing in it, not the JSON an Xtream panel answers, or not a playlist. */
enum class PayloadError {
    EMPTY,
    NOT_JSON,
    NOT_PLAYLIST,
}

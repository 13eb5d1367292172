package unnamed

/** How a watching status holds the screen: not at all, while waiting (at most three minutes), or on an error. */
enum class HoldMode {
    OFF,
    ON,
    ERROR_HOLD,
}

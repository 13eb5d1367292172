package unnamed

/** Where the film browse's focus rests: the card index, the row's key and the card's key. */
data class AnchorState(val focusIndex: Int, val rowKey: Any?, val itemKey: String?)

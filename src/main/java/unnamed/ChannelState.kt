package unnamed

/**
 * The "done" chip Home shows after a change to the channel list; Home keeps the chip's name in the saved state
 * ("homeDoneChip") and finds it again by name.
 */
enum class ChannelState {
    CHANNEL_HIDDEN,
    CATEGORY_HIDDEN,
    CHANNEL_ADDED,
    CHANNEL_REMOVED,
    CHANNEL_MOVED,
    PLAYLIST_SWITCHED,

    /** The licence was unlocked while the user was away from Home (the unlock screen's and the manage route's return). */
    UNLOCKED,
}

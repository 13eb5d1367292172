package unnamed

/**
 * How settling a staged playlist replace ended: the staging was stale and only it was cleared,
 * nothing could be done yet, the replaced source was removed, or it was already gone.
 */
enum class RemoveResult {
    CLEARED_STALE,
    RETRY_LATER,
    SETTLED_REMOVED,
    SETTLED_ALREADY_REMOVED,
}

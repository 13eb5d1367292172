/*
 * Moves a channel to the requested group; only a MOVED or RESTORED_TO_ORIGINAL result bumps the
 * counter and publishes a WatchingMenuDone status.
 */
package unnamed

suspend fun StatusUpdateCoroutine(
    comicsRepository: ChannelSource,
    item: Request3,
    request: StatusRequest,
    storedNeighbors: MoveTargets,
    sequenceCounter: Counter,
    status: androidx.compose.runtime.MutableState<Any?>
) {
    val result = comicsRepository.moveChannel(
        (item as Arguments).channel.key,
        request.groupId,
        storedNeighbors.currentCategoryName
    )
    if (result == MoveResult.MOVED || result == MoveResult.RESTORED_TO_ORIGINAL) {
        // Incremented first so each published status carries a new sequence value.
        sequenceCounter.value += 1
        status.value = WatchingMenuDone(
            ChannelState.CHANNEL_MOVED,
            item.channel.name,
            sequenceCounter.value,
            request.groupName
        )
    }
}

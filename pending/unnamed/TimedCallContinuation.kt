package unnamed

/**
 * Variants 0 to 3 pick one action on channel; any other value, negative included, clears it.
 */
internal suspend fun HomeViewModel.runTimedCall(channel: String, variant: Int) {
    when (variant) {
        0 -> {
            val timestamp = clock.millis()
            contentRepository.recordTimestamp(channel, timestamp)
        }

        1 -> contentRepository.saveSetting("channel", channel)
        2 -> contentRepository.addChannel(channel)
        3 -> contentRepository.channels.delete(channel)
        else -> contentRepository.clearChannel(channel)
    }
}

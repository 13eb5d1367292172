package unnamed

/** How a catalogue refresh ended: [RefreshSuccess] or [RefreshFailure]. */
sealed interface RefreshOutcome : ResultState

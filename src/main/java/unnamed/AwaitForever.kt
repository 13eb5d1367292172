package unnamed

import kotlinx.coroutines.awaitCancellation

/** Suspends until the calling coroutine is cancelled: coroutines' [awaitCancellation]. */
internal suspend fun awaitForeverImpl(): Nothing = awaitCancellation()

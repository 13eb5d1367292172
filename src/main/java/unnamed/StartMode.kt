package unnamed

/** How a launched coroutine starts: kotlinx's [kotlinx.coroutines.CoroutineStart]. */
typealias StartMode = kotlinx.coroutines.CoroutineStart

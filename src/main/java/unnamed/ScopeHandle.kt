package unnamed

/** The scope a coroutine body runs in: kotlinx.coroutines' [kotlinx.coroutines.CoroutineScope]. */
typealias ScopeHandle = kotlinx.coroutines.CoroutineScope

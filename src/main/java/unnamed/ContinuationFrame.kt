package unnamed

/** The completion a Kotlin frame is built with and hands to what it calls. */
typealias ContinuationFrame = kotlin.coroutines.Continuation<*>

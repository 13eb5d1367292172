package unnamed

/** The completion a suspend lambda is created with: Kotlin's [kotlin.coroutines.Continuation]. */
typealias CompletionContinuation = kotlin.coroutines.Continuation<Any?>

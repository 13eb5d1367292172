package unnamed

/**
 * The suspend marker's holder under the name the Kotlin jobs use: the same object as
 * [CoroutineSingletons] (Kotlin's served COROUTINE_SUSPENDED).
 */
typealias SuspendState = CoroutineSingletons

package unnamed

/** The dispatcher some Kotlin classes are given to run their work on: kotlinx's [kotlinx.coroutines.CoroutineDispatcher]. */
typealias wg1 = kotlinx.coroutines.CoroutineDispatcher

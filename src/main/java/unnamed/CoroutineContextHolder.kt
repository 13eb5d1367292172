package unnamed

/** The dispatcher a class is given to run its work on: kotlinx's [kotlinx.coroutines.CoroutineDispatcher]. */
typealias CoroutineContextHolder = kotlinx.coroutines.CoroutineDispatcher

package unnamed

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.buffer
import kotlinx.coroutines.flow.merge

/** kotlinx's merge under the name the film repository's observeFilms calls it by. */
fun <T> mergeFlows(vararg flows: Flow<T>): Flow<T> = merge(*flows)

/** kotlinx's buffer under the name observeFilms calls it by; a capacity of -1 is Channel.CONFLATED. */
fun <T> bufferFlow(flow: Flow<T>, capacity: Int): Flow<T> = flow.buffer(capacity)

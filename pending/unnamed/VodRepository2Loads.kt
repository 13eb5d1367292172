package unnamed

import kotlinx.coroutines.withContext

/*
 * VodRepository2's section load, split off with its lines kept until CacheFetchLambda (the series
 * sections' cached load, which the first commit named CatalogLoader here) compiles; it then goes
 * back into VodRepository2 as a member.
 */

/** The series sections of [endpoint]: [CacheFetchLambda] runs the cached load on the repository's dispatcher. */
suspend fun VodRepository2.loadRegion(endpoint: String, allowRemote: Boolean): List<ItemDescriptor2> {
    val sessionGeneration = sessionInfo?.let { it.state.generation.get() }
    return withContext(dispatcher) {
        CacheFetchLambda(this@loadRegion, endpoint, allowRemote, sessionGeneration)()
    }
}

/*
 * Chooses a startup route and a startup flag from the owner's remote and local sources, publishing
 * the remote source's validity to loadingFlow before either result is decided.
 */
package unnamed

class StartupRouteResolver(private val owner: DataSyncViewModel) {

    suspend fun resolveRoute(): Any {
        val pa = owner.remoteSource.load()
        owner.loadingFlow.value = CommonUtils3.isValidSource(pa)
        // With no local value the route falls back to HOME, and loadingFlow has already been
        // updated.
        val b1 = owner.localSource.value ?: return OnboardingStep.HOME
        return DataSyncViewModel.defaultPolicy.resolveRoute(b1, pa)
    }

    suspend fun resolveFlag(): Any {
        val pa = owner.remoteSource.load()
        owner.loadingFlow.value = CommonUtils3.isValidSource(pa)
        val b1 = owner.localSource.value ?: return false
        return DataSyncViewModel.defaultPolicy.resolveFlag(b1, pa)
    }
}

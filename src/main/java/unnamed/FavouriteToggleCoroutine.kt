package unnamed

import kotlinx.coroutines.CoroutineScope

/**
 * Variant 0 toggles a favourite key through the resolver; variant 1 reloads the multi-view
 * selection. The constructor used decides which. Variant 1 waits in FavouriteToggleCoroutineCases
 * (pending/), its lines kept.
 */
class FavouriteToggleCoroutine : suspend (CoroutineScope) -> Any? {
    private val variant: Byte
    private val resolver: LiveAccessResolver?
    private val target: Any
    private val selectionOnly: Boolean

    constructor(go: LiveAccessResolver, str: String, selectionOnly: Boolean) {
        variant = 0
        resolver = go
        target = str
        this.selectionOnly = selectionOnly
    }

    override suspend operator fun invoke(scope: CoroutineScope): Any? {
        return toggleFavourite(resolver as LiveAccessResolver, target as String, selectionOnly)
    }

    private suspend fun toggleFavourite(
        go: LiveAccessResolver,
        key: String,
        state: Boolean
    ): Any {
        val log = go.mapper
        // A running import stops the toggle before any lookup, so favourites stay unchanged.
        if (go.dispatcher()) {
            log("action=favourite outcome=busy")
            return FavouriteBusy
        }
        val id = go.cache.lookup() as Long?
        if (id == null) {
            log("action=favourite outcome=invalid")
            return FavouriteInvalid()
        }

        val ok = go.sourceStore.lookup(key, id)
        // Only an explicit false lets the change through; true or null both count as invalid.
        if (ok != false) {
            log("action=favourite outcome=invalid")
            return FavouriteInvalid()
        }

        val dao = go.tagStore
        if (state) {
            // Adding stamps the current wall-clock time; removal needs only the key.
            dao.pin(key, System.currentTimeMillis())
        } else {
            dao.remove(key)
        }
        log("action=favourite state=$state outcome=done")
        return FavouriteDone
    }
}

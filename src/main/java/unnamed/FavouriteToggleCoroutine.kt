package unnamed

import kotlinx.coroutines.CoroutineScope

/**
 * Variant 0 toggles a favourite key through the resolver; variant 1 reloads the multi-view
 * selection. The constructor used decides which. Variant 1 is the model's half here: the active source's saved
 * layout is read; with fewer than two screens there is nothing to show; otherwise the sound index kept under
 * "ms_sound_index" is clamped to the screens, the focus goes to the first tile (or stays, clamped, on a
 * selection-only reload), and the engine opens a session of the layout's channels for the view
 * (MultiViewController.open, the engine's half). Its first-commit lines wait in FavouriteToggleCoroutineCases
 * (pending/), kept.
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

    constructor(ay: MultiViewModel, selectionOnly: Boolean, @Suppress("UNUSED_PARAMETER") completion: Any?) {
        variant = 1
        resolver = null
        target = ay
        this.selectionOnly = selectionOnly
    }

    override suspend operator fun invoke(scope: CoroutineScope): Any? {
        if (variant.toInt() == 1) {
            val model = target as MultiViewModel
            model.loading = true
            try {
                reloadSelection(model, selectionOnly)
            } finally {
                model.loading = false
            }
            return Unit
        }
        return toggleFavourite(resolver as LiveAccessResolver, target as String, selectionOnly)
    }

    private suspend fun reloadSelection(model: MultiViewModel, selectionOnly: Boolean) {
        val sourceId = model.tileSource.currentId()
        val layout = if (sourceId == null) null else model.tileRepo.readLayout(sourceId)
        if (model.stopped || model.released) return
        if (layout == null || layout.screens.size < 2) {
            model.notifyOnly = true
            model.publishState(MultiViewState())
            return
        }
        val tiles = layout.screens.take(4)
        val storedSound = model.tracker.get<Int>("ms_sound_index")
        val sound = (storedSound ?: 0).coerceIn(0, tiles.size - 1)
        model.tracker["ms_sound_index"] = sound
        model.currentIndex = if (selectionOnly) model.currentIndex.coerceIn(0, tiles.size - 1) else 0
        model.currentLayout = layout.layout
        model.notifyOnly = false
        (model.config as MultiViewController).open(model.viewId, tiles, sound)
        model.publishState(model.currentState())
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

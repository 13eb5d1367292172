/*
 * Drives one film or series browse screen: it turns catalog and row updates into a single state
 * flow of rows, sections, tabs, focus and PIN prompt, and that state is only read and copied
 * through the binding. Loads run as coroutines tied to a generation counter: cancelLoad bumps it
 * and returns a token, launchLoad starts a job only while that token is current, and section
 * appends stop once it changes. The anchor keeps row key, focus index and item key, so rebuilt
 * rows can put focus back where it was. onPause and onResume set the paused flag that load steps
 * re-check after suspending, drop PIN-opened rows, and compare the last load's snapshot to decide
 * whether rows must be rebuilt. close cancels the load and closes every paged loader.
 */
package unnamed

import android.util.Log
import androidx.lifecycle.ViewModel
import java.time.Clock
import java.util.concurrent.CancellationException
import java.util.concurrent.atomic.AtomicLong
import kotlin.coroutines.CoroutineContext
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.CoroutineStart
import kotlinx.coroutines.Job
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.flowOf
import kotlinx.coroutines.flow.transformLatest
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

/**
 * Holds the browse state for one MediaKind; binding.delegate is cast to MoviesViewModel for FILM
 * and to SeriesViewModel for SERIES throughout, so the binding must match kind. The optional
 * collaborators are each checked for null before use: channelStore in fetchFromStore, moveHandler
 * in requestMove, pinGate in the init block and the PIN entry path.
 */
class VodBrowseModel(
    val kind: MediaKind,
    val screen: ViewModel,
    val logTag: String,
    val claimsPrefetch: Boolean,
    val scope: CoroutineScope,
    val ioContext: CoroutineContext,
    clock: Clock,
    val repository: Repository,
    val matcher: VodHides,
    val cacheCleaner: CacheCleaner,
    val telemetry: Telemetry,
    val featureFlags: FeatureFlags,
    val sessionManager: GenreFiller,
    val channelStore: ChannelStore2?,
    val moveHandler: VodMoveHandler?,
    val pinGate: PinGate?,
    val binding: CacheBinding,
) {
    /**
     * The tab mode that belongs to this screen's own kind; load uses it to decide whether the own
     * tab is shown or has vanished.
     */
    val ownMode: Mode = when (kind) {
        MediaKind.FILM -> Mode.MOVIES
        MediaKind.SERIES -> Mode.SERIES
    }
    /**
     * The opposite kind's tab, which load shows from saved tabs or from the current tab list.
     */
    val otherMode: Mode = when (kind) {
        MediaKind.FILM -> Mode.SERIES
        MediaKind.SERIES -> Mode.MOVIES
    }
    /**
     * State is opaque here; every field is read through binding accessors and written through
     * copyState or binding.copyState.
     */
    val state: MutableStateFlow<Any?> = MutableStateFlow(binding.initialState(true, false))
    val stateView = state.asStateFlow()
    /**
     * Records tab and enter events; callers show it with a UI area and a readiness flag, and hide
     * it when a locked row or an empty mode is shown.
     */
    @Volatile
    var eventLogger = BrowseEventLogger(kind)
    /**
     * The full section list per row key, while the published row holds only the prefix loaded so
     * far; load replaces it on publish, and onResume empties it on rebuild.
     */
    @Volatile
    var sectionsByRow: Map<Any?, List<Any?>> = emptyMap()
    /**
     * Guards loadJob, loadJobKey and the generation check in launchLoad, so swapping the running
     * job and comparing tokens happen as one step.
     */
    val jobLock = Any()
    var loadJob: Job? = null
    var loadJobKey: Any? = null

    // Bumped on every cancellation; a load only publishes while it still owns the current value.
    val generation = AtomicLong(0L)
    val catalogUpdates = repository.updates
    /**
     * Where focus should return, as focus index, row key and item key; selectRow resets it to the
     * row start, and load replaces it on publish.
     */
    var anchor = AnchorState(0, null, null)
    /**
     * The provider and source of the last published load, compared in load to detect a provider or
     * source switch when the snapshot does not show one.
     */
    var loadedProviderId: String? = null
    var loadedSourceId: Long? = null
    /**
     * A session id is drawn only when the delegate's repository has a remote client; onResume
     * passes it on when resolving the preferred provider.
     */
    val sessionId: String? = if ((if (kind == MediaKind.FILM) (binding.delegate as MoviesViewModel).repository.remoteSource else (binding.delegate as SeriesViewModel).repository.remoteApi) != null) SessionIds.next() else null
    /**
     * With a buffer of one, the tryEmit in onResume can succeed while a collector is still busy;
     * further emits made before it drains are dropped.
     */
    val refreshEvents = MutableSharedFlow<Unit>(extraBufferCapacity = 1)
    /**
     * Set by onPause and cleared by onResume; load and the section tasks read it after each
     * suspension and give up when it is set.
     */
    @Volatile
    var paused = false
    /**
     * Set when a load gives up because the screen paused; while set, load cannot take its
     * nothing-changed path and must rebuild.
     */
    @Volatile
    var loadInterrupted = false
    /**
     * Provider hint and tracking flag read only by onResume to resolve which provider is preferred
     * now.
     */
    @Volatile
    var activeProviderHint: String? = null
    @Volatile
    var trackProvider = false
    /**
     * Compared with the snapshot's lockState on resume when trackLock is set; a difference forces
     * a rebuild.
     */
    @Volatile
    var lockState = PinTabStatus(SettingKey.HIDDEN, false)
    @Volatile
    var trackLock = false
    /**
     * What the last completed load published; null means no usable result, so the next resume
     * rebuilds and the next load cannot take its fast path.
     */
    var snapshot: LastLoadResult? = null
    /**
     * Whether the published rows came from a restricted request; dropRestrictedRows reads it to
     * remove the restricted row, then clears it.
     */
    var restricted = false
    /**
     * Catalog version at the last publish; -1 means nothing was published yet, so load treats the
     * first version it sees as unchanged.
     */
    @Volatile
    var catalogVersion = -1L
    /**
     * Holds the PIN buffer, prompt, dispatcher and verify job; it gets two ModelQuery and two
     * StateUpdateAction callbacks into this model, and is opened when a locked row is shown and
     * reset when leaving one.
     */
    val pager = CountdownTimer(
        scope, pinGate, clock, ModelQuery(this, 0), ModelQuery(this, 1),
        StateUpdateAction(this, 0), StateUpdateAction(this, 1)
    )

    /**
     * Collectors are started in scope when the model is built and live as long as scope; the third
     * is started only when a pinGate exists.
     */
    init {
        scope.launch(block = StartupJob(this, null, 0))
        scope.launch(block = StartupJob(this, null, 1))
        if (pinGate != null) {
            scope.launch(block = StartupJob(this, null, 2))
        }
        scope.launch(block = StartupJob(this, null, 16))
    }

    // Arguments left out keep the value they have in the given state.
    fun copyState(
        state: Any?,
        source: ResultItem? = binding.source(state),
        rows: List<Any?> = binding.rows(state),
        selectedRow: Int = binding.selectedRow(state),
        focusIndex: Int = binding.focusIndex(state),
        tabs: List<Mode> = binding.tabs(state),
        modeEmpty: Boolean = binding.isModeEmpty(state),
        loading: Boolean = binding.isLoading(state),
        resumeCount: Int = binding.resumeCount(state),
        restrictedMode: Boolean = binding.isRestricted(state),
        pinPrompt: PinEntryState? = binding.pinPrompt(state),
        noticeCode: Int = binding.noticeCode(state),
    ): Any? = binding.copyState(
        state, source, rows, selectedRow, focusIndex, tabs, binding.revision(state), modeEmpty, loading,
        resumeCount, restrictedMode, pinPrompt, noticeCode
    )

    /**
     * Picks the row and focus for the new rows from the anchor, cancels the running load, preloads
     * up to four sections (more when the same row already shows more), and returns the rows with
     * those sections attached plus the token from cancelLoad for follow-up loads.
     */
    suspend fun buildRows(
        rows: List<Any?>,
        rowData: List<CategoryPage>,
        fallbackToAnchor: Boolean,
        source: ResultItem,
        sections: HashMap<Any?, List<Any?>>,
        startAnchor: AnchorState,
    ): BuildResult {
        // indexOfKey gives a pair of the row index and a flag saying the anchor's row key was not
        // found.
        val match = binding.indexOfKey(startAnchor.rowKey, rows)
        val rowIndex = (match.first as Number).toInt()
        val rowMissing = match.second as Boolean
        val data = rowData.getOrNull(rowIndex)
        val row = rows.getOrNull(rowIndex)
        val items = if (row != null) binding.rowItems(row) else null
        var focus: Int
        var itemKey: String?
        var resolved = false
        // An anchor is honoured only when its row still exists, has data and non-empty items;
        // otherwise focus starts at the first item of the chosen row.
        if (row != null && data != null && items != null && items.count != 0 && !rowMissing) {
            val anchorKey = startAnchor.itemKey
            if (anchorKey != null) {
                itemKey = anchorKey
                focus = findItem(data.pagingSource, startAnchor.focusIndex, anchorKey)
                // Key not found near the old index: with fallbackToAnchor the old index is clamped
                // and the key is re-read later from whatever item is now there; for example index
                // 7 in a row of 5 items gives focus 4. Without it, focus goes to item 0.
                if (focus < 0) {
                    if (fallbackToAnchor) {
                        focus = startAnchor.focusIndex.coerceIn(0, items.count - 1)
                        itemKey = null
                        resolved = true
                    } else {
                        itemKey = null
                        focus = 0
                    }
                }
            } else {
                // No item key saved: the old index is only clamped, e.g. index 12 with 10 items
                // gives 9.
                focus = startAnchor.focusIndex.coerceIn(0, items.count - 1)
                itemKey = null
            }
        } else {
            focus = 0
            itemKey = null
        }
        // The token is taken before preloading so any load still running stops, and it is returned
        // so the section loads launched later can tell if a newer load has started.
        val token = cancelLoad()
        items?.loadAround(focus)
        // The key is read only after loadAround, so the item at the clamped focus is likely
        // loaded; keyAt is tried first and the item's own key is the fallback.
        if (resolved && items != null && items.count > 0) {
            itemKey = items.keyAt(focus) as? String
            if (itemKey == null) {
                val item = items.get(focus)
                itemKey = if (item != null) binding.itemKey(item) else null
            }
        }
        val startedAt = System.nanoTime()
        // Sections come from the map built by load, looked up by the chosen row's key; a row
        // without an entry has none.
        val rowSections: List<Any?> = (if (row != null) sections[binding.rowKey(row)] else null) ?: emptyList()
        val current = state.value
        // At most four sections are preloaded up front, e.g. 10 sections give 4 and 2 sections
        // give 2.
        val firstBatch = minOf(4, rowSections.size)
        for (index in 0 until firstBatch) {
            preloadSection(index, rowSections[index])
        }
        val providerId = source.id
        val key = if (row != null) binding.rowKey(row) else null
        // Sections already shown for the same row can stay while their first item is unchanged.
        val reuseCount = if (!rowMissing && key != null) {
            if (binding.source(current)?.id == providerId) {
                val currentRow = binding.rows(current).getOrNull(binding.selectedRow(current))
                if (currentRow == null) {
                    0
                } else {
                    val currentSections = binding.rowSections(currentRow)
                    if (binding.rowKey(currentRow) == key) {
                        val rowProvider = binding.rowProvider(currentRow)
                        if (rowProvider == providerId && currentSections.isNotEmpty()) {
                            val oldFirst = currentSections.firstNotNullOfOrNull { section ->
                                val sectionItems = binding.sectionItems(section)
                                val first = if (sectionItems.isLoaded(0)) sectionItems.get(0) else null
                                if (first != null) binding.itemId(first) else null
                            }
                            val newFirst = (0 until firstBatch).firstNotNullOfOrNull { index ->
                                val sectionItems = binding.sectionItems(rowSections[index])
                                val first = if (sectionItems.isLoaded(0)) sectionItems.get(0) else null
                                if (first != null) binding.itemId(first) else null
                            }
                            // The first item id is taken from the first section that has its item
                            // 0 loaded; if either side has no loaded first item, or both match,
                            // all sections currently shown stay, else the count is 0.
                            if (oldFirst == null || newFirst == null || oldFirst == newFirst) currentSections.size else 0
                        } else {
                            0
                        }
                    } else {
                        0
                    }
                }
            } else {
                0
            }
        } else {
            0
        }
        // Preload count is at least four and at least the reused count, but never more than exist:
        // 7 shown of 10 gives 7, 2 shown of 10 gives 4, 3 available gives 3.
        val target = minOf(maxOf(4, reuseCount), rowSections.size)
        for (index in firstBatch until target) {
            preloadSection(index, rowSections[index])
        }
        // Only the selected row gets sections attached; every other row is passed on as built.
        val finalRows = if (target > 0 && row != null) {
            rows.mapIndexed { index, item ->
                if (index == rowIndex) binding.withSections(item, rowSections.take(target)) else item
            }
        } else {
            rows
        }
        return BuildResult(rowIndex, rowMissing, row, focus, itemKey, rowSections, target, finalRows, startedAt, token)
    }

    /**
     * Switches the selected row: a locked row opens the PIN prompt, a row without sections loads
     * its items, and a row with sections either shows at once when warm or loads its first
     * sections, then appends the rest.
     */
    fun selectRow(index: Int) {
        val current = state.value
        // Selection is ignored while the screen is loading, and an index outside the rows does
        // nothing.
        if (binding.isLoading(current)) return
        val row = binding.rows(current).getOrNull(index) ?: return
        val key = binding.rowKey(row)
        val sections = sectionsByRow[key] ?: emptyList()
        val changed = binding.selectedRow(current) != index
        // Reselecting a row whose load is already running under the same key returns here, so the
        // running job is not restarted.
        if (sections.isNotEmpty() && changed) {
            val alreadyLoading = synchronized(jobLock) {
                val job = loadJob
                loadJobKey == key && job != null && job.isActive
            }
            if (alreadyLoading) return
        }
        // From here every branch starts from a fresh token, so any older load stops publishing.
        val token = cancelLoad()
        anchor = AnchorState(0, key, null)
        // A locked row shows no content: the logger hides, focus goes to 0, and the pager opens
        // the PIN prompt.
        if (binding.isLocked(row)) {
            eventLogger.hide()
            state.update { copyState(it, selectedRow = index, focusIndex = 0) }
            pager.open()
            return
        }
        pager.reset()
        val items = binding.rowItems(row)
        if (sections.isEmpty()) {
            if (changed) {
                // A row counts as ready when it is empty or its first item is already loaded.
                val ready = items.count == 0 || items.isLoaded(0)
                eventLogger.show(UiArea.TAB, ready, key)
            } else {
                eventLogger.hide()
            }
            state.update { copyState(it, selectedRow = index, focusIndex = 0, pinPrompt = null) }
            // current is the state read before this selection was written, and it is handed to the
            // task.
            launchLoad(token, key, RowItemsTask(3, token, items, this, current, row))
            return
        }
        val startedAt = System.nanoTime()
        val firstBatch = minOf(4, sections.size)
        // Sections already attached to this row by an earlier load, capped by the full list.
        val loaded = minOf(binding.rowSections(row).size, sections.size)
        // Warm means at least the first batch is attached and each attached section has item 0
        // loaded; e.g. 6 sections with 3 attached and a batch of 4 is cold.
        val warm = if (loaded >= firstBatch) {
            (0 until loaded).all { binding.sectionItems(sections[it]).isLoaded(0) }
        } else {
            false
        }
        if (changed) {
            eventLogger.show(UiArea.TAB, warm, key)
        } else {
            eventLogger.hide()
        }
        if (!warm) {
            // A cold row is published by the task once its first batch has loaded.
            launchLoad(token, key, FirstSectionsTask(firstBatch, this, token, sections, startedAt, key, row))
            return
        }
        state.update { copyState(it, selectedRow = index, focusIndex = 0, pinPrompt = null) }
        logOpen(loaded, sections.size, true, startedAt, "select")
        // Poster prefetch starts from item 0 of the row and only while the screen is not paused.
        if (!paused) {
            val providerId = binding.source(current)?.id
            if (providerId != null) {
                sessionManager.prefetch(screen, providerId, posterKeys(0, row))
            }
        }
        // Sections beyond those already attached are appended in the background under the same
        // token.
        if (loaded < sections.size) {
            launchLoad(token, key, RemainingSectionsTask(this, token, key, sections, loaded, 2))
        }
    }

    /**
     * The job is created LAZY so it can be registered under jobLock before it runs; if the token
     * is stale because cancelLoad ran after it was issued, the job is cancelled without ever
     * starting, and otherwise it replaces and cancels the previous job.
     */
    fun launchLoad(token: Long, key: Any?, block: suspend () -> Unit) {
        val job = scope.launch(start = CoroutineStart.LAZY) { block() }
        var owned = true
        synchronized(jobLock) {
            if (generation.get() != token) {
                owned = false
            } else {
                loadJob?.cancel()
                loadJob = job
                loadJobKey = key
            }
        }
        if (owned) {
            job.start()
            return
        }
        job.cancel()
    }

    /**
     * Puts focus back on the anchor's index clamped to the selected row, e.g. anchor 30 in a row
     * of 12 gives 11; it writes state only when the focus differs and does nothing while loading
     * or when the row is empty.
     */
    fun restoreFocus() {
        val current = state.value
        val rows = binding.rows(current)
        val row = rows.getOrNull(binding.selectedRow(current))
        if (!binding.isLoading(current) && row != null && binding.rowItems(row).count > 0) {
            val focus = anchor.focusIndex.coerceIn(0, binding.rowItems(row).count - 1)
            if (binding.focusIndex(current) != focus) {
                state.value = copyState(current, focusIndex = focus)
            }
        }
    }

    /**
     * Builds placeholder rows from category pages: each keeps category, source key and count but
     * gets an empty paged source, is unlocked and has no label.
     */
    fun toRows(rowData: List<CategoryPage>): List<Any?> = rowData.map { data ->
        binding.createRow(
            data.category, data.sourceKey, data.count, pagedItems(EmptySource), false, null
        )
    }

    /**
     * The own kind's tab follows own, while the other kind's tab needs its mode in modes and
     * other; e.g. on a FILM screen with SERIES in modes and other true, the series tab shows. The
     * guide tab needs both GUIDE in modes and guide.
     */
    fun visibleTabs(modes: Set<Mode>, guide: Boolean, other: Boolean, own: Boolean): List<Mode> {
        val showGuide = modes.contains(Mode.GUIDE) && guide
        val showMovies = if (kind == MediaKind.FILM) own else modes.contains(Mode.MOVIES) && other
        val showSeries = if (kind != MediaKind.SERIES) modes.contains(Mode.SERIES) && other else own
        return ListUtils.tabsFor(modes, showGuide, showMovies, showSeries)
    }

    /**
     * Every call moves the generation on, so any work holding an older token stops at its next
     * check; the returned value is the new current token.
     */
    fun cancelLoad(): Long {
        synchronized(jobLock) {
            val next = generation.incrementAndGet()
            loadJob?.cancel()
            loadJob = null
            loadJobKey = null
            return next
        }
    }

    /**
     * Closes the paged items of every section in the map.
     */
    fun releaseSections(sections: Map<Any?, List<Any?>>) {
        for (list in sections.values) {
            for (section in list) {
                binding.sectionItems(section).close()
            }
        }
    }

    /**
     * Closes each row's items and the sections attached to it.
     */
    fun releaseRows(rows: List<Any?>) {
        for (row in rows) {
            binding.rowItems(row).close()
            for (section in binding.rowSections(row)) {
                binding.sectionItems(section).close()
            }
        }
    }

    /**
     * Gives up to 128 poster keys for prefetch: from the row's items starting at start, or, when
     * the row has no items, from the leading items of its sections. Items without a key that are
     * not loaded yet are skipped.
     */
    fun posterKeys(start: Int, row: Any?): List<String> {
        val items = binding.rowItems(row)
        val count = items.count
        if (count > 0) {
            // Start is clamped into the row, e.g. start 300 with 350 items scans 300 to 349, which
            // is 50 slots.
            var index = start.coerceIn(0, count - 1)
            val end = minOf(items.count, index + 128)
            val keys = ArrayList<String>(end - index)
            while (index < end) {
                var key = items.keyAt(index) as? String
                if (key == null) {
                    key = if (items.isLoaded(index)) {
                        val item = items.get(index)
                        if (item != null) binding.itemKey(item) else null
                    } else {
                        null
                    }
                }
                if (key != null) {
                    keys.add(key)
                }
                index++
            }
            return keys
        }
        val sections = binding.rowSections(row)
        if (sections.isEmpty()) {
            return emptyList()
        }
        // Without row items, collect up to 128 distinct keys from the leading items of each section.
        val keys = LinkedHashSet<String>(128)
        for (section in sections) {
            val sectionItems = binding.sectionItems(section)
            // The scan of each section shrinks with the keys already gathered, e.g. 120 keys and a
            // 30-item section scan 8 items; duplicate keys do not add, so more sections may be
            // read.
            val end = minOf(sectionItems.count, 128 - keys.size)
            for (index in 0 until end) {
                var key = sectionItems.keyAt(index) as? String
                if (key == null) {
                    key = if (sectionItems.isLoaded(index)) {
                        val item = sectionItems.get(index)
                        if (item != null) binding.itemKey(item) else null
                    } else {
                        null
                    }
                }
                if (key != null) {
                    keys.add(key)
                }
                if (keys.size >= 128) break
            }
            if (keys.size >= 128) break
        }
        return keys.toList()
    }

    // Looks for the key in the page around the index, then the page before and the page after.
    suspend fun findItem(source: PagedSearchSource, index: Int, key: String): Int {
        // Returns the absolute index of key, or -1 when the source is empty or the key is in none
        // of the three pages searched.
        val total = source.count()
        if (total <= 0) {
            return -1
        }
        val target = index.coerceIn(0, total - 1)
        val pageSize = 200
        // Pages are 200 wide and aligned, e.g. index 437 searches 400 to 599, then 200 to 399,
        // then 600 to 799 when the total goes that far.
        val pageStart = target / pageSize * pageSize
        val page = (source.loadPageRange(pageStart, pageStart + pageSize) as List<*>)
        // The exact slot is checked first, so an item that has not moved costs no search.
        if (page.getOrNull(target - pageStart) == key) {
            return target
        }
        val found = page.indexOf(key)
        if (found >= 0) {
            return pageStart + found
        }
        if (pageStart > 0) {
            val before = pageStart - pageSize
            val previous = (source.loadPageRange(before, before + pageSize) as List<*>)
            val previousIndex = previous.indexOf(key)
            if (previousIndex >= 0) {
                return before + previousIndex
            }
        }
        val after = pageStart + pageSize
        if (after >= total) {
            return -1
        }
        val next = (source.loadPageRange(after, after + pageSize) as List<*>)
        val nextIndex = next.indexOf(key)
        if (nextIndex >= 0) {
            return after + nextIndex
        }
        return -1
    }

    /**
     * Ends the browse when its screen is cleared: the load stops and every row's and section's paged
     * items are closed.
     */
    fun close() {
        // The generation is bumped first, so section appends checking their token stop before
        // their loaders are closed.
        cancelLoad()
        releaseRows(binding.rows(state.value))
        releaseSections(sectionsByRow)
    }

    /**
     * Runs a preference write and logs any failure by exception class only; CancellationException
     * is rethrown so a cancelled coroutine still ends.
     */
    suspend fun writePreference(block: suspend () -> Unit) {
        try {
            block()
        } catch (e: CancellationException) {
            throw e
        } catch (e: Exception) {
            Log.w(logTag, "Preference write failed (" + e.javaClass.simpleName + ")")
        }
    }

    /**
     * Each loader pages its source in scope and loads on ioContext.
     */
    fun pagedItems(source: PagedSearchSource): PageLoader4 = PageLoader4(source, scope, ioContext)

    /**
     * Appends sections to the selected row one at a time, starting at from, while the token is
     * current, the screen is not paused and the row is still selected.
     */
    suspend fun loadRemainingSections(token: Long, key: Any?, sections: List<Any?>, from: Int) {
        val total = sections.size
        if (from >= total || paused || generation.get() != token) {
            return
        }
        var index = from
        var section = sections[index]
        // Each section's first items are requested before the section is appended.
        preloadSection(index, section)
        while (true) {
            if (paused || generation.get() != token) {
                return
            }
            var appended = false
            // update may run its lambda more than once, so appended is reset on every try and
            // reflects only the value that was stored.
            state.update { current ->
                appended = false
                if (!paused && generation.get() == token) {
                    val rows = binding.rows(current)
                    val rowIndex = rows.indexOfFirst { binding.rowKey(it) == key }
                    if (rowIndex >= 0 && binding.selectedRow(current) == rowIndex) {
                        val row = rows[rowIndex]
                        val loaded = binding.rowSections(row)
                        // An append happens only when the row holds exactly index sections, so a
                        // row changed meanwhile stops the loop instead of getting a gap or a
                        // duplicate; e.g. from 4 with 4 attached appends the fifth section.
                        if (loaded.size == index) {
                            val updated = ArrayList(rows)
                            updated[rowIndex] = binding.withSections(row, loaded + section)
                            appended = true
                            return@update copyState(current, rows = updated)
                        }
                    }
                }
                current
            }
            if (!appended) {
                return
            }
            index++
            if (index >= total || paused || generation.get() != token) {
                return
            }
            section = sections[index]
            preloadSection(index, section)
        }
    }

    /**
     * Logs how long opening took, in whole milliseconds from a nanoTime start, e.g. 12,500,000 ns
     * logs 12.
     */
    fun logOpen(rows: Int, lists: Int, warm: Boolean, startedAt: Long, from: String) {
        val elapsedMs = (System.nanoTime() - startedAt) / 1000000L
        Log.i(
            "TvApp/Vod",
            "browse-open kind=${kind.logName} from=$from rows=$rows lists=$lists warm=${if (warm) 1 else 0} firstPageMs=$elapsedMs"
        )
    }

    /**
     * Logs that this kind's tab vanished for a source, writing none when the source id is unknown.
     */
    fun logModeVanished(sourceId: Long?, reason: String) {
        Log.i(
            "TvApp/Vod",
            "mode-vanished kind=${kind.logName} sourceId=${sourceId ?: "none"} reason=$reason tabs=0 resolved=1"
        )
    }

    /**
     * Without a channel store the lookup returns null; otherwise StoreLookupTask runs in a child
     * scope, and its result is read after coroutineScope has waited for it.
     */
    suspend fun fetchFromStore(query: String, providerFilter: String?): Any? {
        val store = channelStore ?: return null
        val providerId = currentProviderId(providerFilter)
        val result = Ref.ObjectRef<Any?>()
        coroutineScope(StoreLookupTask(result, store, this, query, providerId, null))
        return result.element
    }

    /**
     * The answer is REFUSED unless a move handler exists and its task writes another value into
     * the holder.
     */
    suspend fun requestMove(itemKey: String, sourceKey: String, targetKey: String, providerFilter: String?): Any? {
        val handler = moveHandler ?: return MoveResult.REFUSED
        val providerId = currentProviderId(providerFilter)
        val result = Holder2()
        result.value = MoveResult.REFUSED
        coroutineScope { LoadWithCacheCoroutine(result, handler, this@VodBrowseModel, itemKey, sourceKey, targetKey, providerId)() }
        return result.value
    }

    /**
     * Returns the shown source's id only when no provider is required, or when the id's alias
     * expansion includes the required one; otherwise null.
     */
    fun currentProviderId(required: String?): String? {
        val id = binding.source(stateView.value)?.id
        if (id != null && (required == null || LanguageAliases.expandSingle(id).contains(required))) {
            return id
        }
        return null
    }

    /**
     * Stops everything for the background: loads, pager, prefetch and the delegate's jobs, then
     * removes content opened by PIN or restriction before restoring focus.
     */
    fun onPause() {
        paused = true
        eventLogger.hide()
        cancelLoad()
        pager.reset()
        sessionManager.release(screen)
        binding.cancelPrefetch()
        // The film screen's release is its resetJobs: the focused film's jobs end and its state is reset (the series
        // screen's, its release).
        if (kind == MediaKind.FILM) (binding.delegate as MoviesViewModel).resetJobs() else (binding.delegate as SeriesViewModel).release()
        val current = state.value
        // When neither restricted nor unlocked, only a locked row already opened by PIN is
        // removed; otherwise just the prompt and notice are cleared. When restricted or unlocked,
        // dropRestrictedRows decides itself.
        if (!restricted && !cacheCleaner.unlocked.value) {
            val rows = binding.rows(current)
            if (rows.any { binding.rowKey(it) == binding.lockedKey() && !binding.isLocked(it) }) {
                dropRestrictedRows()
                restoreFocus()
                return
            }
            if (binding.pinPrompt(current) != null || binding.noticeCode(current) != 0) {
                state.update { copyState(it, pinPrompt = null, noticeCode = 0) }
            }
        } else {
            dropRestrictedRows()
        }
        restoreFocus()
    }

    /**
     * Decides whether the rows shown before the pause are still valid; if not, it empties them,
     * marks state loading and releases the old loaders, else it restores focus and reopens the PIN
     * prompt for a locked row.
     */
    fun onResume() {
        // resumed is 1 only when onPause came first, and it is added to the resume count.
        val resumed = if (paused) 1 else 0
        paused = false
        val unlocked = cacheCleaner.unlocked.value
        val current = state.value
        if (!unlocked) {
            if (!restricted) {
                val rows = binding.rows(current)
                if (rows.any { binding.rowKey(it) == binding.lockedKey() && !binding.isLocked(it) }) {
                    dropRestrictedRows()
                }
            } else {
                dropRestrictedRows()
            }
        }
        val saved = snapshot
        // The preferred provider is resolved again only on a real resume with provider tracking
        // and a snapshot.
        val resumedProvider = if (resumed != 0 && trackProvider && saved != null) {
            @Suppress("UNCHECKED_CAST")
            PreferredCountries.findPreferred(saved.providers, activeProviderHint, sessionId, saved.preferredId as Map<String, Double>)?.id
        } else {
            null
        }
        val providerChanged = resumed != 0 && trackProvider && saved != null &&
            resumedProvider != saved.catalog.info.providerId
        // An unlock change is checked even without a prior pause, since the snapshot records the
        // unlocked flag it was built with.
        val unlockChanged = saved != null && saved.catalog.info.unlocked != unlocked
        val lockChanged = resumed != 0 && trackLock && saved != null && saved.lockState != lockState
        val catalogChanged = resumed != 0 && saved != null && binding.catalogVersion() != catalogVersion
        // Rows are rebuilt when provider, catalog, unlock or lock changed, when the mode is empty,
        // or on a resume with no snapshot.
        val rebuild = providerChanged || catalogChanged || unlockChanged || lockChanged ||
            binding.isModeEmpty(state.value) || (resumed != 0 && saved == null)
        if (rebuild) {
            cancelLoad()
            val oldRows = binding.rows(state.value)
            val oldSections = sectionsByRow
            val modeEmpty = binding.isModeEmpty(state.value)
            sectionsByRow = emptyMap()
            // A provider change also resets the anchor, so focus starts at the top of the new
            // provider.
            val newRows: List<Any?> = if (providerChanged) {
                anchor = AnchorState(0, null, null)
                emptyList()
            } else if (!unlockChanged && !lockChanged && saved != null && catalogChanged && !modeEmpty) {
                val info = saved.catalog.info
                val snapshotId = info.snapshotId
                val providerId = info.providerId
                // The snapshot's rows were stored by the sections sync client, whose store was lost (the
                // repository takes none; the lookup's lines wait in VodBrowseModelCases.filmCachedRows).
                val cached: List<CategoryPage> = emptyList()
                toRows(cached)
            } else {
                emptyList()
            }
            snapshot = null
            // The new rows replace the old ones with loading set, and the selected row follows the
            // anchor's key when rows exist.
            state.update { latest ->
                val resumeCount = binding.resumeCount(latest) + resumed
                if (newRows.isNotEmpty()) {
                    copyState(
                        latest, rows = newRows,
                        selectedRow = (binding.indexOfKey(anchor.rowKey, newRows).first as Number).toInt(),
                        modeEmpty = false, loading = true, resumeCount = resumeCount
                    )
                } else {
                    copyState(latest, rows = emptyList(), modeEmpty = false, loading = true, resumeCount = resumeCount)
                }
            }
            // Old loaders are closed only after state no longer refers to them.
            releaseRows(oldRows)
            releaseSections(oldSections)
        } else if (resumed != 0) {
            state.update { latest ->
                val row = binding.rows(latest).getOrNull(binding.selectedRow(latest))
                val focus = if (row != null && binding.rowItems(row).count != 0) {
                    anchor.focusIndex.coerceIn(0, binding.rowItems(row).count - 1)
                } else {
                    0
                }
                copyState(latest, focusIndex = focus, modeEmpty = false, resumeCount = binding.resumeCount(latest) + 1)
            }
            val settled = state.value
            val row = binding.rows(settled).getOrNull(binding.selectedRow(settled))
            // A locked row reached again without a prompt reopens the PIN pager.
            if (row != null && binding.isLocked(row) && binding.pinPrompt(settled) == null) {
                pager.open()
            }
        } else {
            restoreFocus()
        }
        val latest = state.value
        val rows = binding.rows(latest)
        // Enter is logged as ready only when settled rows are shown, and hidden for a locked row.
        if (!rebuild && !binding.isLoading(latest) && rows.isNotEmpty()) {
            val row = rows.getOrNull(binding.selectedRow(latest))
            if (row != null && binding.isLocked(row)) {
                eventLogger.hide()
            } else {
                eventLogger.show(UiArea.ENTER, true, null)
            }
        } else {
            eventLogger.show(UiArea.ENTER, false, null)
        }
        refreshEvents.tryEmit(Unit)
    }

    /**
     * Prefetches the 16 items after the visible range of the selected row, or cancels prefetch
     * when paused, there is no row, the range is empty or nothing follows it.
     */
    fun onVisibleRange(range: IntRange) {
        if (paused) {
            binding.cancelPrefetch()
            return
        }
        val current = state.value
        val row = binding.rows(current).getOrNull(binding.selectedRow(current))
        if (row == null) {
            binding.cancelPrefetch()
            return
        }
        val items = binding.rowItems(row)
        if (!range.isEmpty()) {
            val count = items.count
            if (count != 0) {
                // Prefetch starts past the last visible item, e.g. range 10 to 19 in 25 items
                // covers 20 to 24; a negative start is raised to 0.
                var index = range.last + 1
                if (index < 0) {
                    index = 0
                }
                val end = minOf(count, index + 16)
                if (index >= end) {
                    binding.cancelPrefetch()
                } else if (kind == MediaKind.SERIES) {
                    // The series cards' poster queue was lost: a series row carries no poster id, so the series
                    // screen looks each card's up (SeriesViewModel.loadPosters).
                    val series = ArrayList<Series>(end - index)
                    while (index < end) {
                        val item = items.get(index)
                        // Series rows are passed whole to the series screen, while film items are
                        // turned into poster requests below; null items, not yet loaded, are
                        // skipped.
                        if (item != null) series.add(item as Series)
                        index++
                    }
                    (binding.delegate as SeriesViewModel).loadPosters(series)
                } else {
                    val requests = ArrayList<PosterRef>(end - index)
                    while (index < end) {
                        val item = items.get(index)
                        if (item != null) {
                            val request = run {
                                val movie = item as FilmBrowseItem
                                PosterRef(movie.id, PosterType.FILM, movie.title, movie.poster, movie.year)
                            }
                            requests.add(request)
                        }
                        index++
                    }
                    val catalog = binding.delegate as MoviesViewModel
                    catalog.requestController?.loadPosters(catalog, requests)
                }
                if (!paused) {
                    val providerId = binding.source(current)?.id
                    if (providerId != null) {
                        // Session prefetch starts at the first visible item, not after the range.
                        sessionManager.prefetch(screen, providerId, posterKeys(range.first, row))
                    }
                }
                return
            }
        }
        binding.cancelPrefetch()
    }

    /**
     * Removes the last PIN digit while a prompt is active. An empty buffer reports PinIdle.
     */
    fun deletePinDigit() {
        val controller = pager
        val digits = controller.buffer
        val prompt = controller.currentPrompt() as PinEntryState?
        if (prompt != null && prompt.isEditing() && digits.length != 0) {
            // The new length and idle or typing status go through the pager's dispatcher, not
            // straight into state.
            digits.deleteCharAt(digits.length - 1)
            val length = digits.length
            val status: Any = if (length == 0) PinIdle else PinTyping
            controller.dispatcher.invoke(DispatchAction4(length, status, 7))
        }
    }

    /**
     * Accepts one digit 0 to 9 while a pin gate exists, PIN is enabled, the prompt is editing or
     * absent, and fewer than 4 digits are held; the fourth digit clears the buffer and starts
     * verification.
     */
    fun enterPinDigit(digit: Int) {
        val controller = pager
        val digits = controller.buffer
        if (digit >= 0 && digit < 10) {
            val gate = controller.pinGate
            if (gate != null && controller.pinEnabled()) {
                val prompt = controller.currentPrompt() as PinEntryState?
                if ((prompt ?: PinEntryState()).isEditing() && digits.length < 4) {
                    digits.append(digit)
                    if (digits.length < 4) {
                        val length = digits.length
                        state.update { current ->
                            binding.pinPrompt(current)
                            copyState(current, pinPrompt = PinEntryState(length, PinTyping))
                        }
                        return
                    }
                    // The PIN is copied before the buffer is cleared, so a new entry starts empty
                    // while verification runs.
                    val pin = digits.toString()
                    digits.setLength(0)
                    state.update { current ->
                        binding.pinPrompt(current)
                        copyState(current, pinPrompt = PinEntryState(4, MarkerType))
                    }
                    // An earlier verification still running is cancelled, so only the newest PIN
                    // decides.
                    controller.verifyJob?.cancel()
                    controller.verifyJob = controller.scope.launch(block = PinCheckTask(gate, pin, controller))
                }
            }
        }
    }

    /**
     * Asks a section's paged items to load around its first item.
     */
    suspend fun preloadSection(index: Int, section: Any?) {
        binding.sectionItems(section).loadAround(0)
    }

    /**
     * Loads or refreshes the rows for a provider: a fast path keeps rows when nothing changed,
     * otherwise rows are rebuilt, placeholders may be shown meanwhile, and the result is published
     * with focus, tabs, snapshot and PIN prompt; it re-checks the paused flag after suspending
     * calls.
     */
    suspend fun load(request: LoadRequest2) {
        if (paused) {
            cancelLoad()
            sessionManager.release(screen)
            loadInterrupted = true
            // A paused non-restricted load still removes PIN-opened rows before giving up.
            if (!request.restricted) {
                dropRestrictedRows()
                return
            }
            return
        }
        val provider = request.provider
        val modes = setOf(Mode.GUIDE, Mode.MOVIES, Mode.SERIES)
        val version = binding.catalogVersion()
        val catalog = binding.loadSnapshot(provider.id, request.restricted)
        // The snapshot read suspends, so the pause is checked again.
        if (paused) {
            sessionManager.release(screen)
            loadInterrupted = true
            return
        }
        val saved = snapshot
        val current = state.value
        val currentTabs = binding.tabs(current)
        val oldRows = binding.rows(current)
        val wasLoading = binding.isLoading(current)
        val modeEmpty = binding.isModeEmpty(current)
        val savedTabs = request.savedTabs
        // Saved tabs apply only to the same provider, and a missing source id on either side still
        // counts as a match.
        val savedMatches = if (savedTabs.providerId == provider.id) {
            val savedSource = savedTabs.sourceId
            val requestedSource = request.sourceId
            savedSource == null || requestedSource == null || savedSource == requestedSource
        } else {
            false
        }
        val savedGuide = if (savedMatches) savedTabs.guide else null
        val ownVisible = if (!savedMatches) {
            null
        } else if (kind == MediaKind.FILM) {
            savedTabs.films
        } else {
            savedTabs.series
        }
        val otherVisible = if (!savedMatches) {
            null
        } else if (kind == MediaKind.FILM) {
            savedTabs.series
        } else {
            savedTabs.films
        }
        // The source changed when the saved and new catalogs differ in source or checksum, or when
        // the request names a source other than the saved or last loaded one.
        val sourceChanged = if (saved == null || catalog == null ||
            saved.catalog.sourceId() == catalog.sourceId() && saved.catalog.info.checksum == catalog.info.checksum
        ) {
            if (saved != null && request.sourceId != null && saved.catalog.sourceId() != request.sourceId) {
                true
            } else {
                val lastSource = loadedSourceId
                lastSource != null && request.sourceId != null && lastSource != request.sourceId
            }
        } else {
            true
        }
        // Saved tabs win; otherwise a changed source hides the guide and other tabs until known,
        // and an unchanged one keeps whatever the current tabs show.
        val showGuide = savedGuide ?: if (sourceChanged) false else currentTabs.contains(Mode.GUIDE)
        val showOther = otherVisible ?: if (sourceChanged) false else currentTabs.contains(otherMode)

        // Nothing changed since the last load: keep the rows and only refresh tabs and prefetching.
        if (saved != null && !loadInterrupted && !sourceChanged && version == catalogVersion && !wasLoading &&
            !modeEmpty && saved.lockState == request.lockState && catalog != null &&
            catalog.info == saved.catalog.info
        ) {
            val row = oldRows.getOrNull(binding.selectedRow(current))
            val items = if (row != null) binding.rowItems(row) else null
            val focus = if (items != null && items.totalCount() != 0) {
                anchor.focusIndex.coerceIn(0, items.totalCount() - 1)
            } else {
                0
            }
            items?.loadAround(focus)
            if (paused) {
                sessionManager.release(screen)
                loadInterrupted = true
                return
            }
            // A restricted request while the cache is locked drops the restricted rows and
            // publishes nothing more.
            if (request.restricted && !cacheCleaner.unlocked.value) {
                dropRestrictedRows()
                return
            }
            sessionManager.prefetch(screen, provider.id, if (row != null) posterKeys(focus, row) else emptyList())
            val tabs = visibleTabs(
                modes, showGuide, showOther,
                modes.contains(ownMode) && (oldRows.isNotEmpty() || ownVisible != false)
            )
            // The own tab has vanished when the mode exists, there are no rows, and saved tabs
            // hide it.
            val modeGone = modes.contains(ownMode) && oldRows.isEmpty() && ownVisible == false
            if (modeGone && !modeEmpty) {
                logModeVanished(request.sourceId ?: catalog.sourceId(), "empty")
            }
            // The snapshot is replaced only when a tab, hint, provider list or preference changed,
            // and state only when tabs or the empty flag changed.
            if (tabs != saved.tabs || modeGone != saved.modeEmpty || request.hint != saved.hint ||
                request.providers != saved.providers || request.preferredId != saved.preferredId
            ) {
                snapshot = LastLoadResult(
                    saved.catalog, request.hint, request.providers, request.preferredId, tabs, modeGone,
                    request.lockState
                )
                if (tabs != saved.tabs || modeGone != saved.modeEmpty) {
                    state.update { copyState(it, tabs = tabs, modeEmpty = modeGone) }
                }
            }
            if (modeGone) {
                eventLogger.hide()
            }
            if (row != null && binding.isLocked(row) && binding.pinPrompt(state.value) == null) {
                pager.open()
            }
            if (row != null) {
                val key = binding.rowKey(row)
                val sections = sectionsByRow[key] ?: emptyList()
                val loaded = binding.rowSections(row).size
                // Sections not yet attached to the selected row are appended under a fresh token.
                if (sections.size > loaded) {
                    val token = cancelLoad()
                    launchLoad(token, key, RemainingSectionsTask(this, token, key, sections, loaded, 0))
                    return
                }
            }
            return
        }

        // The full path starts by stopping any running load.
        cancelLoad()
        val oldSections = sectionsByRow
        // The provider switched when the source changed, the snapshot names another provider, or
        // the last loaded provider differs.
        val providerSwitched = if (!sourceChanged && (saved == null || saved.catalog.info.providerId == provider.id)) {
            val lastProvider = loadedProviderId
            lastProvider != null && lastProvider != provider.id
        } else {
            true
        }
        val previousAnchor = anchor
        // After a provider switch only the row key is kept; focus and item key start over.
        val startAnchor = if (providerSwitched) AnchorState(0, previousAnchor.rowKey, null) else previousAnchor
        val currentSource = binding.source(current)
        // A reload shows cached placeholders first unless fresh rows are already at hand.
        val reload = wasLoading || providerSwitched || (currentSource != null && currentSource.id != provider.id)
        if (reload) {
            val fresh = binding.hasFreshRows(provider.id, request.restricted)
            if (!fresh) {
                if (paused) {
                    sessionManager.release(screen)
                    loadInterrupted = true
                    return
                }
                val cached = binding.cachedRows(provider.id)
                if (paused) {
                    sessionManager.release(screen)
                    loadInterrupted = true
                    return
                }
                // Show cached rows as placeholders while the full rows load.
                val placeholders = toRows(cached)
                state.update { latest ->
                    if (!paused) {
                        val latestSource = binding.source(latest)
                        val otherProvider = latestSource != null && latestSource.id != provider.id
                        // Placeholders are written only when state is still loading, shows another
                        // provider, or the provider switched, so settled rows of the same provider
                        // stay.
                        if (binding.isLoading(latest) || otherProvider || providerSwitched) {
                            var tabs = binding.tabs(latest)
                            if (sourceChanged || !otherProvider || tabs.isEmpty()) {
                                tabs = visibleTabs(modes, showGuide, showOther, modes.contains(ownMode))
                            }
                            return@update if (placeholders.isNotEmpty()) {
                                copyState(
                                    latest, source = provider, rows = placeholders,
                                    selectedRow = (binding.indexOfKey(anchor.rowKey, placeholders).first as Number).toInt(),
                                    tabs = tabs, modeEmpty = false, loading = true
                                )
                            } else {
                                copyState(
                                    latest, source = provider, rows = emptyList(), tabs = tabs, modeEmpty = false,
                                    loading = true
                                )
                            }
                        }
                    }
                    latest
                }
            }
        }
        val rowData = binding.loadRows(provider.id, request.restricted)
        val lock = request.lockState
        // The locked row is offered only for non-restricted requests in PIN adult mode with a PIN
        // set, and only when hidden adult content exists for this kind.
        val showLockedRow = if (request.restricted || lock.adultMode != SettingKey.PIN || !lock.isPinSet) {
            false
        } else {
            val hasHidden: Boolean = if (kind == MediaKind.SERIES) {
                // Adult series of the active source that their tab's hide doesn't hold back.
                val series = (binding.delegate as SeriesViewModel).repository
                withContext(series.dispatcher) {
                    // With no active source entry, no hidden series are counted.
                    val entry = series.preferences.refresh() ?: return@withContext false
                    val fingerprint = entry.key ?: VodRepository2.EMPTY_BYTES
                    val dao = series.database.seriesDao
                    dao.countAdultSeries(entry.id, fingerprint) > 0 && !dao.isSeriesTabHidden(provider.id + ":adult", fingerprint)
                }
            } else run {
                val movies = (binding.delegate as MoviesViewModel).repository
                withContext(movies.dispatcher, HiddenRowsQuery(movies, provider.id, 2))
            }
            hasHidden
        }
        // Only rows with at least one section get a map entry.
        val sectionMap = HashMap<Any?, List<Any?>>()
        val rows: List<Any?> = buildList {
            for (data in rowData) {
                val sections = data.items.map { item ->
                    val section = item as GroupItem
                    binding.createSection(section, pagedItems(section.source))
                }
                if (sections.isNotEmpty()) {
                    sectionMap[data.category] = sections
                }
                add(binding.createRow(data.category, data.sourceKey, data.count, pagedItems(data.pagingSource), false, data.label))
            }
            // The locked row goes last, keyed by the binding's locked key, with the provider id as
            // source key, count 0 and an empty source.
            if (showLockedRow) {
                add(
                    binding.createRow(
                        binding.lockedKey(), provider.id, 0,
                        pagedItems(EmptySource), true, null
                    )
                )
            }
        }
        // A version change counts only once a version was published, since catalogVersion starts
        // at -1.
        val versionChanged = catalogVersion >= 0L && version != catalogVersion
        // Focus falls back to its old index only when the previous rows came from the same
        // provider, version, restriction and lock state.
        val keepFocus = saved != null && !wasLoading && !providerSwitched && !versionChanged && !request.restricted &&
            !restricted && saved.lockState == request.lockState && rows.isNotEmpty() && oldRows.isNotEmpty()
        var result = buildRows(rows, rowData, keepFocus, provider, sectionMap, startAnchor)
        var expectedAnchor = previousAnchor
        var attempt = 0
        // Each pass prefetches posters for the chosen focus, then publishes unless the anchor
        // moved since the build.
        while (true) {
            if (!paused) {
                val row = result.rows.getOrNull(result.selectedRow)
                sessionManager.prefetch(
                    screen, provider.id, if (row != null) posterKeys(result.focusIndex, row) else emptyList()
                )
            }
            val latestAnchor = anchor
            // Rebuild when the anchor moved meanwhile, at most three times.
            if (latestAnchor == expectedAnchor || attempt >= 3) {
                val selectedRow = result.selectedRow
                val rowMissing = if (result.rowMissing) 1 else 0
                val row = result.row
                val focus = result.focusIndex
                val itemKey = result.itemKey
                val sections = result.sections
                val loadedSections = result.loadedSections
                val newRows = result.rows
                val startedAt = result.startedAt
                val token = result.token
                val rowKey = if (row != null) binding.rowKey(row) else null
                val newAnchor = AnchorState(focus, rowKey, itemKey)
                // Empty rows count as still loading unless saved tabs hide the own tab, in which
                // case the mode is empty.
                val stillLoading = newRows.isEmpty() && ownVisible != false
                val tabs = visibleTabs(
                    modes, showGuide, showOther,
                    modes.contains(ownMode) && (newRows.isNotEmpty() || stillLoading)
                )
                val modeGone = modes.contains(ownMode) && newRows.isEmpty() && ownVisible == false
                // A pause or a relock at this point closes the freshly built loaders, since
                // nothing else refers to them.
                if (paused) {
                    releaseRows(rows)
                    releaseSections(sectionMap)
                    loadInterrupted = true
                    sessionManager.release(screen)
                    return
                }
                if (request.restricted && !cacheCleaner.unlocked.value) {
                    releaseRows(rows)
                    releaseSections(sectionMap)
                    dropRestrictedRows()
                    return
                }
                sectionsByRow = sectionMap
                loadedProviderId = provider.id
                loadedSourceId = request.sourceId ?: catalog?.sourceId()
                anchor = newAnchor
                // No snapshot is kept while still loading, so the next resume rebuilds.
                snapshot = if (stillLoading) {
                    null
                } else if (catalog != null) {
                    LastLoadResult(
                        catalog, request.hint, request.providers, request.preferredId, tabs, modeGone,
                        request.lockState
                    )
                } else {
                    null
                }
                restricted = request.restricted
                catalogVersion = version
                loadInterrupted = false
                val locked = row != null && binding.isLocked(row)
                val latest = state.value
                val prompt = binding.pinPrompt(latest)
                if (!locked) {
                    pager.reset()
                }
                if (modeGone && !binding.isModeEmpty(latest)) {
                    logModeVanished(request.sourceId ?: catalog?.sourceId(), "empty")
                }
                // The selected row is clamped into the new rows, e.g. 5 with 3 rows gives 2, and 0
                // when there are none.
                val selected = selectedRow.coerceIn(0, (newRows.size - 1).coerceAtLeast(0))
                // The revision goes up by one when the anchor's row was missing from the new rows.
                val revision = binding.revision(latest) + rowMissing
                val resumeCount = binding.resumeCount(latest)
                val restrictedMode = request.restricted
                // A locked row keeps its current prompt or gets a fresh one; any other row clears
                // it.
                val newPrompt = if (locked) prompt ?: PinEntryState() else null
                val noticeCode = binding.noticeCode(latest)
                state.value = binding.copyState(
                    latest, provider, newRows, selected, focus, tabs, revision, modeGone, stillLoading,
                    resumeCount, restrictedMode, newPrompt, noticeCode
                )
                if (locked || modeGone) {
                    eventLogger.hide()
                }
                if (locked && prompt == null) {
                    pager.open()
                }
                if (loadedSections > 0 && !paused) {
                    logOpen(loadedSections, sections.size, false, startedAt, "publish")
                }
                // Old rows and sections are closed: every row and section here was built anew.
                if (oldRows !== newRows) {
                    releaseRows(oldRows)
                }
                if (oldSections !== sectionMap) {
                    releaseSections(oldSections)
                }
                // Remaining sections load under the token from the last build, so launchLoad drops
                // them if anything cancelled since.
                if (row != null && sections.size > loadedSections) {
                    val key = binding.rowKey(row)
                    launchLoad(token, key, RemainingSectionsTask(this, token, key, sections, loadedSections, 1))
                }
                break
            }
            // The anchor moved while building, so rows are rebuilt from it; the third retry
            // publishes whatever it finds.
            attempt++
            expectedAnchor = latestAnchor
            result = buildRows(rows, rowData, keepFocus, provider, sectionMap, latestAnchor)
        }
    }

    /**
     * When this screen claims prefetch, it becomes the owner and any earlier prefetch job is
     * cancelled; the finally block stops loads and releases the session however observing ends.
     */
    suspend fun observe() {
        if (claimsPrefetch && !paused) {
            sessionManager.owner = screen
            sessionManager.prefetchJob?.cancel()
            sessionManager.prefetchJob = null
        }
        try {
            observeCatalogs()
        } finally {
            cancelLoad()
            sessionManager.release(screen)
        }
    }

    /**
     * Combines source mappings with remote row updates, drops repeats, and uses transformLatest
     * and collectLatest, so a newer value cancels work still running for an older one; catch only
     * handles upstream errors and ends the flow.
     */
    suspend fun observeCatalogs() {
        val label = if (kind == MediaKind.FILM) "Movies" else "Series"
        val sources = SourceMapping(repository.dataTable, 6).distinctUntilChanged()
        val client = if (kind == MediaKind.FILM) (binding.delegate as MoviesViewModel).repository.remoteSource else (binding.delegate as SeriesViewModel).repository.remoteApi
        // Without a remote client a single pair of null and an empty list stands for the rows.
        val rowUpdates: Flow<Any?> = client?.rows() ?: flowOf(Pair(null, emptyList<Any?>()))
        combine(sources, rowUpdates, CatalogCombiner(this, null))
            .distinctUntilChanged(CatalogComparator(8))
            .transformLatest(CatalogTransform(null, this, 3))
            .catch(CatalogErrorHandler(this, label, null, 0))
            .collectLatest(CatalogHandler(this, null, 19))
    }

    /**
     * Removes the opened locked row and, when restricted, the restricted row, closing their
     * loaders and clearing restriction, snapshot, prompt and notice; it returns early when there
     * is nothing to remove or clear.
     */
    fun dropRestrictedRows() {
        pager.reset()
        val current = state.value
        val rows = binding.rows(current)
        val hasUnlockedRow = rows.any { binding.rowKey(it) == binding.lockedKey() && !binding.isLocked(it) }
        if (!hasUnlockedRow && !restricted && !binding.isRestricted(current) && binding.pinPrompt(current) == null &&
            binding.noticeCode(current) == 0
        ) {
            return
        }
        val wasRestricted = restricted
        val kept = ArrayList<Any?>(rows.size)
        for (row in rows) {
            val key = binding.rowKey(row)
            // A locked row still locked stays; only one already opened by PIN is removed.
            if (key == binding.lockedKey() && !binding.isLocked(row) || wasRestricted && key == binding.restrictedKey()) {
                binding.rowItems(row).close()
                for (section in binding.rowSections(row)) {
                    binding.sectionItems(section).close()
                }
                continue
            }
            kept.add(row)
        }
        // If focus was on a removed row, the load is cancelled and the anchor moves to the first
        // kept row.
        val anchorDropped = anchor.rowKey == binding.lockedKey() && hasUnlockedRow ||
            wasRestricted && anchor.rowKey == binding.restrictedKey()
        if (anchorDropped) {
            cancelLoad()
            val first = kept.firstOrNull()
            anchor = AnchorState(0, if (first != null) binding.rowKey(first) else null, null)
        } else if (wasRestricted) {
            val previous = anchor
            anchor = AnchorState(previous.focusIndex, previous.rowKey, null)
        }
        val selectedRow = if (!anchorDropped) {
            val key = anchor.rowKey
            if (key != null) {
                val index = kept.indexOfFirst { binding.rowKey(it) == key }
                if (index >= 0) index else 0
            } else {
                0
            }
        } else {
            0
        }
        // Focus is clamped into the newly selected row, e.g. anchor 8 in 5 items gives 4.
        val focus = if (!anchorDropped) {
            val row = kept.getOrNull(selectedRow)
            val count = if (row != null) binding.rowItems(row).count else 0
            if (count != 0) anchor.focusIndex.coerceIn(0, count - 1) else 0
        } else {
            0
        }
        restricted = false
        snapshot = null
        state.value = copyState(
            current, rows = kept, selectedRow = selectedRow, focusIndex = focus, restrictedMode = false,
            pinPrompt = null, noticeCode = 0
        )
    }
}

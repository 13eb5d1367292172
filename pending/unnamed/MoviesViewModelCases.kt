package unnamed

import java.util.concurrent.atomic.AtomicLong

/**
 * MoviesViewModel's focused-film detail half, split off from it with its lines kept: the versioned detail
 * state (VersionedStateHolder, FilterState, CallbackDispatcher 23, SyncPlaybackState) and the three detail
 * jobs (StreamRefresh, StreamLoadCoroutine kinds 0 and 2, StreamLoadStart) name classes that have no file or
 * wait in pending/ (StreamLoadCoroutine, RefreshEntryLambda, SessionJoinContinuation), as do the subscriptions
 * and registry that onCleared releases and the card type MovieSummary/MovieItem. MoviesViewModel builds the
 * browse half (its VodBrowseModel); these lines go back into it once what they name compiles.
 */
class MoviesViewModelCases(val screen: MoviesViewModel) {
    val viewModelCore = screen.viewModelCore
    var versionsJob = screen.versionsJob
    var detailsJob = screen.detailsJob
    var refreshJob = screen.refreshJob

    @JvmField val stateFlow: VersionedStateHolder = VersionedStateHolder(
        clock, FilterState(null, 7), FilterState(null, 4), CallbackDispatcher(23.toByte()),
    )
    @JvmField val stateFlowValue: FlowScope = stateFlow.state as FlowScope

    @Volatile
    @JvmField var uiState: SyncPlaybackState = SyncPlaybackState(viewModelCore.pager, 0.toByte())

    // The rest of onCleared.
    fun onCleared() {
        viewModelCore.subscriptions.clear()
        viewModelCore.registry.unregister(viewModelCore.registryKey)
    }

    // The rest of resetJobs: the version is bumped before the state is reset, so cancelIfCurrent ignores
    // calls that carry an older version.
    fun resetJobs() {
        val holder = stateFlow
        (holder.version as AtomicLong).incrementAndGet()
        (holder.mutableState as MutableValueFlow).updateState(null, holder.initialValue)
    }

    /**
     * Returns a value only when the current selection's id equals key. With no selection or
     * another id it returns null.
     */
    fun lookupValue(key: String): String? {
        val selection = ((stateFlowValue.source as MutableValueFlow).value as FilterState).selection
        if (selection != null) {
            val match = if (selection.id == key) selection else null
            if (match != null) return match.value
        }
        return null
    }

    fun getStateFlow(): FlowScope = stateFlowValue

    /**
     * All three jobs share one newly incremented version. A later loadVersion or resetJobs makes
     * it stale, and the earlier jobs are cancelled first.
     */
    fun loadVersion(l: Long, href: String) {
        viewModelCore.cancelLoad()
        versionsJob?.cancel(null)
        detailsJob?.cancel(null)
        refreshJob?.cancel(null)
        val holder = stateFlow
        val version = (holder.version as AtomicLong).incrementAndGet()
        val mutableState = holder.mutableState as MutableValueFlow
        // Drops a selection that is still loading or already finished.
        while (true) {
            val current = mutableState.value
            val state = current as FilterState
            val next = if (state.loading || state.completed) FilterState(null, 7) else state
            // compareAndSet fails if another writer changed the value in between. The loop then
            // rereads it, so that update is not overwritten.
            if (mutableState.compareAndSet(current, next)) break
        }
        refreshJob = CoroutineUtils.launch(
            ScopeProvider2.scopeOf(this), null, null,
            StreamRefresh(this, version, null, 2.toByte()), 3,
        )
        versionsJob = CoroutineUtils.launch(
            ScopeProvider2.scopeOf(this), null, null,
            StreamLoadCoroutine(this, l, href, version, null, 0.toByte()), 3,
        )
        detailsJob = CoroutineUtils.launch(
            ScopeProvider2.scopeOf(this), null, null,
            StreamLoadCoroutine(this, l, href, version, null, 2.toByte()), 3,
        )
    }

    /**
     * A refused update cancels the version and details jobs for l. It returns false so the caller
     * can stop.
     */
    fun updateIfCurrent(l: Long, transform: Invokable): Boolean {
        if (stateFlow.updateFor(l, transform)) return true
        cancelIfCurrent(l)
        return false
    }

    /**
     * This job is not stored, so resetJobs, cancelIfCurrent and onCleared never cancel it.
     */
    fun startLoading(l: Long, href: String) {
        CoroutineUtils.launch(
            ScopeProvider2.scopeOf(this), null, StartMode.UNDISPATCHED,
            StreamLoadStart(this, l, href, null, 1.toByte()), 1,
        )
    }

    /**
     * Only l equal to the latest version cancels anything. refreshJob is always left running here.
     */
    fun cancelIfCurrent(l: Long) {
        if (l == (stateFlow.version as AtomicLong).get()) {
            versionsJob?.cancel(null)
            versionsJob = null
            detailsJob?.cancel(null)
            detailsJob = null
        }
    }

    companion object {
        @JvmStatic
        fun toItem(summary: MovieSummary): MovieItem =
            MovieItem(summary.first, summary.second, summary.third, summary.fourth, summary.fifth, summary.sixth)
    }
}

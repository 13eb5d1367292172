/*
 * Launches two watchers on the home view model, then derives its selection from the selectable
 * items, the active source, the parental unlock state and the playback overlay. A new selection or
 * unlock value cancels the previous selectionFor flow, and a new key cancels any content load
 * still running for an older key. A null key resets the home state; any other key loads content.
 */
package unnamed

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.CoroutineStart
import kotlinx.coroutines.ExperimentalCoroutinesApi
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.distinctUntilChangedBy
import kotlinx.coroutines.flow.flatMapLatest
import kotlinx.coroutines.flow.flowOf
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.launch

@OptIn(ExperimentalCoroutinesApi::class)
internal suspend fun CoroutineScope.syncSelection(holder: HomeViewModel, detail: ContentDetailViewModel) {
    // UNDISPATCHED runs each watcher up to its first suspension before the selection stream below
    // is built.
    launch(start = CoroutineStart.UNDISPATCHED) { holder.observeSourceChanges() }
    launch(start = CoroutineStart.UNDISPATCHED) { holder.observeRefreshSummaries() }
    val bridge = holder.playbackBridge
    val overlay = if (bridge != null) {
        bridge.session.overlay.map { it.overlayState }
    } else {
        flowOf(OverlayState(OverlayVisibility.HIDDEN, false))
    }
    val items = holder.browser.items.map { it.selectable }.distinctUntilChanged()
    // Only a change of key passes through, so other changes to a selection restart nothing below.
    val selection = combine(items, holder.sources.activeSource()) { current, source ->
        holder.resolveSelection(current, source)
    }.distinctUntilChangedBy { it.key }
    val lock = holder.parentalLock
    val unlocked = if (lock != null) lock.unlocked else flowOf(false)
    combine(selection, unlocked) { current, isUnlocked -> current to isUnlocked }
        .flatMapLatest { (current, isUnlocked) -> holder.selectionFor(current, isUnlocked, overlay) }
        .catch { }
        .collectLatest { key ->
            if (key == null) {
                holder.selectedItem = null
                holder.selectedPages = null
                holder.uiState.value = HomeUiState()
            } else {
                coroutineScope { holder.loadContent(key, detail) }
            }
        }
}

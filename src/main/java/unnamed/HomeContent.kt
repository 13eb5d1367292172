@file:JvmName("HomeContent")

package unnamed

import androidx.lifecycle.viewModelScope
import java.util.concurrent.CancellationException
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.merge
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch

/**
 * HomeViewModel's content: the picked country of the active source and its tabs, loaded from the start and
 * again whenever the catalogue, the hidden entries, the favourites, the picked country, the session's adult
 * unlock or the active source change.
 * The view model's own load was lost with its file; this is written from what the screen reads of
 * HomeUiState (BrowseLabelMapper.buildPage, StateUpdater2).
 */
fun startLoading(vm: HomeViewModel): Job = vm.viewModelScope.launch(vm.ioDispatcher) {
    val channels = vm.contentRepository.dataSource
    // The picked country is kept in the settings (Repository.dataTable), the favourites by Repository.get(), which
    // tells only favourite keys that differ: a favourite pinned or taken off changes the favourite_pin table;
    // a VOD import that ends while Home shows changes the film and series tables (the rail's films and series modes);
    // the PIN settings (adult mode, PIN set: pinTabStates, as the film browse follows them) decide the adult tab; a
    // switch of the active source (the store's active id) loads the new source's countries, read with its pick.
    val pins = merge(channels.database.invalidationTracker.createFlow("favourite_pin", "film", "series"), pinTabStates(vm.pinGate),
        vm.repository.playlists.observeChanges())
    combine(channels.observeItems(), vm.parentalGuard.unlocked, vm.repository.get(), vm.repository.dataTable, pins) { _, unlocked, _, _, _ ->
        unlocked
    }.collectLatest { unlocked ->
        val countries = channels.observeItems().first()
        val pick = vm.contentRepository.lookupSuggestion()
        val country = countries.firstOrNull { it.id == pick }
        val tabs = if (country == null) emptyList() else loadTabs(vm, country, unlocked)
        val films = if (filmsStored(vm)) LIVE_MODES + Mode.MOVIES else LIVE_MODES
        val modes = if (stored(vm, "SELECT EXISTS(SELECT 1 FROM series WHERE source_id = ?)")) films + Mode.SERIES else films
        vm.uiState.update { old ->
            val state = old as HomeUiState
            // The selected tab stays where it was while it still exists.
            val selected = if (state.selectedTab in tabs.indices) state.selectedTab else 0
            // The PIN pad stands ready (as it was, or empty) while a tab is locked behind the PIN.
            val pinEntry = if (tabs.any { it.highlighted }) state.pinEntry ?: PinEntryState() else null
            HomeUiState(country, tabs, selected, state.focusedChannel, state.initialChannel, state.lastCategoryTab, state.guide,
                state.shortGuide, vm.selectedItem, state.tileFocusRequest, modes, state.selectedMode, state.pillFocusRequest,
                state.liveTruncation, unlocked, pinEntry, state.pinUnlockedAnnouncement)
        }
    }
}

/**
 * Home's guide state (HomeUiState.guide): the active source's guide availability as the graph's guide repository
 * tells it (GuideRepository.guideState: no guide, loading, or programmes stored), again whenever it changes; Home's
 * cards show their programme lines while there is a guide (HomeScreenUtils' showProgrammes). The view model's own
 * collector (the first commit's Home state read it with the short guide and the modes) was lost.
 */
fun followGuide(vm: HomeViewModel): Job = vm.viewModelScope.launch(vm.ioDispatcher) {
    vm.guideRepository.guideState().collect { guide ->
        vm.uiState.update { old ->
            val s = old as HomeUiState
            HomeUiState(s.country, s.tabs, s.selectedTab, s.focusedChannel, s.initialChannel, s.lastCategoryTab, guide,
                s.shortGuide, s.notice, s.tileFocusRequest, s.modes, s.selectedMode, s.pillFocusRequest, s.liveTruncation,
                s.adultUnlocked, s.pinEntry, s.pinUnlockedAnnouncement)
        }
    }
}

/**
 * Home's notice (HomeNotice, set by its setter StateUpdater2 kind 2): the active source's Xtream account checked as
 * Home opens, and again for each source a switch makes active (AccountCheckTask through the graph's DetailsRepository,
 * which also stores the expiry it reads; that expiry gives the playlist's heads-up, [HomeViewModel.headsUp]), told
 * again whenever the network's check state (the graph's NetworkStateMonitor) changes, as the first commit's
 * PlayerStateCollector (pending) tells its notice again at each event. The view model's own check was lost; the
 * collector's owner and five of its seven events are lost too.
 */
fun checkAccount(vm: HomeViewModel): Job = vm.viewModelScope.launch(vm.ioDispatcher) {
    val check = vm.accountChecker ?: return@launch
    vm.repository.playlists.observeChanges().collectLatest { coroutineScope { checkActiveAccount(vm, check) } }
}

/** The account check of the source active now and its notice and heads-up, for as long as it stays active. */
private suspend fun CoroutineScope.checkActiveAccount(vm: HomeViewModel, check: DetailsRepository) {
    val status = check.refresh()
    val expired = check.visibility.visibleFlag.value as Boolean
    launch {
        vm.networkMonitor.validationState.collect { validation ->
            val notice = noticeOf(validation as ValidationState, status, expired) { (check.accountStore.queryCount() as Number).toInt() }
            StateUpdater2(vm, 2.toByte()).invoke(notice, null)
        }
    }
    // The expiry the check stored on the active source's row gives the playlist's heads-up.
    // A source that can't be read gives no heads-up, as the check reads it (DetailsRepository.refresh).
    val stored = try {
        check.sources.load()
    } catch (e: CancellationException) {
        throw e
    } catch (e: Exception) {
        null
    } ?: return
    val row = check.accountStore.readById(stored.recordId) as SourceRecord?
    vm.headsUp.value = headsUpOf(row?.expiresAt, vm.clock)?.let { HeadsUpSubscription(stored.recordId.toString(), it) }
}

/**
 * The notice for an account check's [status] on a network in the check state [validation], in PlayerStateCollector's
 * order: offline when there is no network, or one not validated while the panel can't be reached; then an ended
 * subscription (a refused login of an account the check found [expired]: switch to another stored source when there
 * is one, else renew from the phone); then a failed sign-in; then an unreachable panel. Any other outcome shows no
 * notice. Which check outcome stands for which of the collector's access results is this build's reading.
 */
suspend fun noticeOf(validation: ValidationState, status: CheckStatus, expired: Boolean, sources: suspend () -> Int): HomeNotice? = when {
    validation == ValidationState.NONE || validation == ValidationState.UNVALIDATED && status == AccountCheckFailed -> HomeNotice.Offline
    status == LoginRefused && expired -> if (sources() > 1) HomeNotice.SubscriptionEnded else HomeNotice.SubscriptionEndedPhone
    status == LoginRefused -> HomeNotice.LoginRefused
    status == AccountCheckFailed -> HomeNotice.Unreachable
    else -> null
}

/**
 * The rail's modes over the live catalogue: live TV and its guide (the guide draws a no-guide row for a channel
 * without programmes). The view model's own list was lost; the films and series modes join it while the active source
 * has films or series stored (their browses are the films and series graphs).
 */
private val LIVE_MODES = listOf(Mode.LIVE_TV, Mode.GUIDE)

/** Whether the active source has films stored (the rail's films mode). */
private suspend fun filmsStored(vm: HomeViewModel): Boolean = stored(vm, "SELECT EXISTS(SELECT 1 FROM film WHERE source_id = ?)")

/** Whether [exists], an EXISTS query over the active source's id, holds (the rail's films and series modes). */
private suspend fun stored(vm: HomeViewModel, exists: String): Boolean {
    val channels = vm.channelRepository
    val sourceId = channels.activeSourceId() ?: return false
    return Coroutines.performSuspending(channels.database, true, false, { connection: Any? ->
        val statement = (connection as Database2).prepare(exists)
        try {
            statement.bindLong(1, sourceId)
            statement.moveToNext() && statement.getLong(0) != 0L
        } finally {
            statement.close()
        }
    }) as Boolean
}

/**
 * The tabs of [country] now: the whole country first, then the favourites, then its categories as the
 * repository lists them (hidden categories and hidden channels left out, the user's own categories
 * first), and, when adult content is shown behind the PIN, the adult tab: locked, with no channel read,
 * until the PIN was entered ([unlocked]).
 */
suspend fun loadTabs(vm: HomeViewModel, country: ResultItem, unlocked: Boolean): List<ChannelEntry> {
    val content = vm.contentRepository
    val now = vm.clock.millis()
    val tabs = ArrayList<ChannelEntry>()
    val all = IdRequest(country.id)
    val allChannels = content.resolveRequest(all, now) as ChannelList2
    tabs.add(ChannelEntry(all, null, allChannels, allChannels.size(), now, false, false))
    val favourites = content.resolveRequest(EmptyRequest, now) as ChannelList2
    tabs.add(ChannelEntry(EmptyRequest, null, favourites, favourites.size(), now, false, false))
    val adultShown = vm.pinGate.settingsStore.getSourceInfo().adultMode == SettingKey.PIN
    // A hidden category's key is its country code and name, as the channel queries match it.
    val hidden = vm.repository.hiddenEntries().filter { it.first == "category" }.map { it.second }.toHashSet()
    for (category in content.dataSource.observeChannelStream(now, country.code, adultShown).first()) {
        if ("${country.code}:${category.name}" in hidden) continue
        val list = SearchRequest(country.code, category.name)
        val locked = category.rating == AgeRating.ADULT && !unlocked
        if (locked) {
            tabs.add(ChannelEntry(list, category, ContentRepository.EMPTY_RESULT, category.count, now, true, true))
            continue
        }
        val rows = (content.fetchDetail(category) ?: ContentRepository.EMPTY_RESULT) as ChannelList2
        tabs.add(ChannelEntry(list, category, rows, rows.size(), now, false, false))
    }
    return tabs
}

package unnamed

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import java.time.Clock
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.flow.stateIn

class ClockedStateViewModel(
	browseStore: SyncRepository,
	val browseRepository: SourceSwitcher,
	clock: Clock,
	dispatcher: CoroutineDispatcher,
) : ViewModel() {
	/**
	 * Combines store updates with flows built from clock, collected in this view model's scope: the stored sources
	 * as the source list shows them, their ages read again each minute.
	 */
	val uiState: StateFlow<List<SourceEntry>> =
		combine(browseStore.observeUpdates(), minuteTicks(clock)) { rows, now -> SourceEntry.of(rows, now) }
			.flowOn(dispatcher)
			.stateIn(viewModelScope, SharingStarted.WhileSubscribed(5000L), emptyList())

	/** Makes the source [id] the active one (the source list's pick), reusing its local data when it is usable. */
	suspend fun switchTo(id: Long): Any = browseRepository.switchTo(id, false)
}

/** The clock's time now and at the start of each following minute. */
private fun minuteTicks(clock: Clock): Flow<Long> = flow {
	while (true) {
		val now = clock.millis()
		emit(now)
		delay(60_000L - now % 60_000L)
	}
}

/** The stored sources with the active one, read again whenever the source table or the active pointer changes. */
fun SyncRepository.observeUpdates(): Flow<Pair<List<SourceRecord>, Long?>> =
	combine(client.runIo(), observeChanges()) { rows, active ->
		@Suppress("UNCHECKED_CAST")
		(rows as List<SourceRecord>) to (active as Long?)
	}

/**
 * A stored source as the source list shows it: its id, type and server, whether it is the active one, how long ago
 * its catalogue was imported (null: never) and whether its account has run out.
 */
data class SourceEntry(
	@JvmField val id: Long,
	@JvmField val type: String,
	@JvmField val server: String?,
	@JvmField val active: Boolean,
	@JvmField val importedAgoMillis: Long?,
	@JvmField val expired: Boolean,
) {
	companion object {
		fun of(store: Pair<List<SourceRecord>, Long?>, now: Long): List<SourceEntry> = store.first.map { row ->
			val id = row.id!!
			SourceEntry(id, row.type, row.server, id == store.second, row.lastRefreshAt?.let { now - it },
				row.expiresAt?.let { it <= now } ?: false)
		}
	}
}

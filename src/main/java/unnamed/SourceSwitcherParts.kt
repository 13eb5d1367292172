package unnamed

import androidx.room.RoomDatabase
import kotlinx.coroutines.flow.MutableStateFlow

// The pieces SourceSwitcher (the switch between stored sources: the catalogue import's source list, the phone's source gateway)
// works through, under the names its lines use.

/** How a switch ended. */
sealed interface SwitchResult

/** An import runs, or the active source can't be read: nothing was switched. */
object SwitchUnavailable : SwitchResult

/** No stored source has the id, or it went away during the switch. */
object SwitchSourceMissing : SwitchResult

/** The source is already the active one and its catalogue is there. */
object SwitchAlreadyActive : SwitchResult

/** The source is active again on its stored catalogue; [label] names it. */
data class SwitchedToLocal(@JvmField val label: String) : SwitchResult

/** The source is active and its import runs as [handle]; [label] names it. */
data class SwitchImportStarted(@JvmField val handle: FirstImportRun, @JvmField val label: String) : SwitchResult

/**
 * A stored source as the switch reads it: its id, type, address (an Xtream server; blank for a playlist link,
 * which is stored sealed), whether a catalogue was ever imported and when.
 */
class SwitchSource(val id: Long, val url: String, val type: String, val hasLocalData: Boolean, val lastImportedAt: Long?)

/** A source's name for the switch's messages; null when it has none. */
class SourceLabel(val id: Long, val name: String?)

/** A stored source opened with the install's key: what it reads as ([PlaylistSource] or [FailureValue]). */
class SourceConnection(val endpoint: LabeledText)

/** Every stored source, in id order. */
suspend fun SyncRepository.getSources(): List<SwitchSource> = fetchItems().map { row ->
    SwitchSource(row.id!!, row.server ?: "", row.type, row.lastRefreshAt != null, row.lastRefreshAt)
}

/** The active source id; an IOException from the settings store reaches the caller. */
suspend fun SyncRepository.getActiveSourceId(): Long? = activeSourceIdStrict() as Long?

/** Stored source [id] opened; null when it is gone. A key store failure throws [RecoveryException]. */
suspend fun SyncRepository.getConnection(id: Long): SourceConnection? {
    val record = client.readById(id) as SourceRecord? ?: return null
    val keys = catalogueKeys.get() as CatalogueKeyProvider
    return SourceConnection(keys.executeWithRetry { reuse -> keys.toSource(record, reuse) } as LabeledText)
}

/** Each source's name: the host it is served from (none for a playlist link, whose address is sealed). */
fun SyncRepository.labelsFor(sources: List<SwitchSource>): List<SourceLabel> =
    sources.map { SourceLabel(it.id, if (it.url.isBlank()) null else UrlSanitizer.normalizeHost(it.url)) }

/** Stamps source [id] as last used at [at]. */
suspend fun SyncRepository.recordLastUsed(id: Long, at: Long) {
    DatabaseCalls.execute(database, false, true, { connection: Database2 ->
        val statement = connection.prepare("UPDATE source SET last_active_at = ? WHERE id = ?")
        try {
            statement.bindLong(1, at)
            statement.bindLong(2, id)
            statement.moveToNext()
        } finally {
            statement.close()
        }
        Unit
    })
}

/** Makes stored source [id] the active one; false when there is no such source. */
suspend fun SyncRepository.selectActiveSource(id: Long): Boolean = activate(id)

/** Whether source [id]'s last import stored its whole live list, so its catalogue can be used as it is. */
suspend fun SyncRepository.verifyLocalData(id: Long): Boolean = (client.lookupById(id) as Int?) == 1

/** Whether source [id] holds imported films or series. */
fun SyncRepository.hasVodRows(database: RoomDatabase, id: Long): Boolean =
    database.query("SELECT EXISTS(SELECT 1 FROM film WHERE source_id = ?) OR EXISTS(SELECT 1 FROM series WHERE source_id = ?)", arrayOf(id, id))
        .use { cursor -> cursor.moveToFirst() && cursor.getInt(0) != 0 }

/** Deletes the guide rows of every source but [keepId], a batch at a time (as the start's programme step). */
suspend fun SyncRepository.pruneProgrammesExcept(keepId: Long) = ProgrammePruner(database).evict(keepId)

/** Whether source [id] holds a catalogue: its channels are stored. */
suspend fun BatchSource.hasCatalog(id: Long): Boolean = repository.client.popByIdBlocking(id) > 0

/**
 * The player-side state a switch drops: the published playback state (nothing plays) and the last selection
 * the settings store keeps, which names the old source's item.
 */
class PlaybackStateStore(private val published: MutableStateFlow<ActivePlaybackState>, private val settings: SourceRepository) {
    fun reset() {
        published.value = ActivePlaybackState(null, false, false)
    }

    suspend fun clearGuideSelection() = settings.updateSelection(null, null)
}

/** The tasks a switch runs until one happens between two sources: source rows stored before the catalogue key get it. */
class FirstSwitchTasks(private val maintenance: DatabaseMaintenance) {
    suspend fun run() {
        maintenance.ensureStoreReady()
    }
}

/** What a switch tells the rest of the app: the user's data changed, and the new source's films and series are wanted. */
class SourceSwitchEvents(private val changes: ChangeNotifier, private val vodImports: VodImportCoordinator) {
    fun activeSourceChanged() = changes.notifyChanged()

    fun requestVodRefresh() = vodImports.scheduleHandoff()
}

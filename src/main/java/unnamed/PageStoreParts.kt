package unnamed

import java.util.Locale
import kotlin.coroutines.Continuation
import kotlinx.coroutines.CoroutineScope

// What the phone's multi-view gateway (PageStore, PhoneGateways.multi) and its routes (MultiScreenContinuation) are
// made of, written from their calls: the saved layout of the active source is RangeSpec's (MultiViewModel opens it).

/** Whether the licence gate holds ([subscriptions]' entitlement doesn't unlock the app). */
class LockChecker(private val subscriptions: SubscriptionManager) {
    suspend fun isLocked(): Boolean = !subscriptions.getCurrentStatus().isUnlocked()
}

/** How the phone's multi-view start ended (PageStore.prepareSave, "/api/{t}/multi/show"). */
sealed interface StartResult

enum class StartFailure : StartResult {
    LOCKED,
    TV_NOT_READY,
    UNAVAILABLE,
    IMPORTING,
    INVALID_PLACES,
}

/** The TV opened multi-view on the saved layout. */
class Started : StartResult

/** A start runs, or one ran less than a second ago (PageStore's ThrottledLoader). */
class RetryLater : StartResult

/** How the phone's layout save ended (PageStore.savePages, "PUT /api/{t}/multi"). */
enum class LayoutResult {
    SAVED,
    NO_SOURCE,
    UNAVAILABLE,
    IMPORTING,
    INVALID_LAYOUT,
    INVALID_PLACES,
}

/** The layouts the phone names: TileLayout's names in lower case, with the places each one has. */
object MultiLayouts {
    /** The keys a layout save's body may hold. */
    @JvmField
    val allowedKeys = setOf("layout", "keys")

    val placeCounts: Map<String, Int> = TileLayout.entries.associate { it.name.lowercase(Locale.ROOT) to placeCount(it) }

    fun placeCount(layout: TileLayout): Int = when (layout) {
        TileLayout.TWO -> 2
        TileLayout.THREE -> 3
        TileLayout.FOUR, TileLayout.GRID -> 4
    }

    fun parseLayout(tag: String): TileLayout? = TileLayout.entries.firstOrNull { it.name.lowercase(Locale.ROOT) == tag }
}

/** The active source ([source], null: none) and how many streams its provider allows at once ([count], null: not told). */
class SourceLimit(val source: Long?, val count: Int?) {
    /** The screens multi-view may open, as PageStore counts them: four when not told, none for one, at most four. */
    fun streams(): Int {
        val told = count?.takeIf { it > 0 } ?: 4
        return if (told == 1) 0 else if (told > 4) 4 else told
    }
}

/** PageStore's read of the active source's record ([kind] 0 for a save, 1 for a start). */
class PageRecordLoad(private val store: PageStore, private val kind: Int) : suspend (CoroutineScope) -> SourceLimit? {
    override suspend fun invoke(scope: CoroutineScope): SourceLimit? {
        val id = store.pathResolver.getOldestTimestamp() ?: return null
        val record = store.pathResolver.client.readById(id) as SourceRecord? ?: return SourceLimit(null, null)
        return SourceLimit(id, record.maxConnections)
    }
}

/** How a layout's store went (MultiSaveTask). */
sealed interface SaveOutcome

object SavedOutcome : SaveOutcome
object NoSourceOutcome : SaveOutcome
object UnavailableOutcome : SaveOutcome
object InvalidLayoutOutcome : SaveOutcome
object InvalidPlacesOutcome : SaveOutcome

/**
 * Saves [layout] with the channels of [keys] as the active source's multi-view layout: one distinct stored channel of
 * the active source per place, in place order (their names are kept for the tiles).
 */
class MultiSaveTask(private val store: RangeSpec, private val layout: TileLayout, private val keys: List<String?>) :
    suspend (CoroutineScope) -> SaveOutcome {
    override suspend fun invoke(scope: CoroutineScope): SaveOutcome {
        val sourceId = store.channels.activeSourceId() ?: return NoSourceOutcome
        val wanted = keys.filterNotNull().distinct()
        if (wanted.size != keys.size || wanted.size != MultiLayouts.placeCount(layout)) return InvalidPlacesOutcome
        val found = store.channels.loadChannels(wanted).associateBy { it.key }
        val screens = wanted.map { key -> found[key] ?: return InvalidPlacesOutcome }
        store.saveLayout(sourceId, MultiViewLayout(layout, screens.map { ItemSource(it.key, it.resolveDisplayName(), false) }))
        return SavedOutcome
    }
}

/** How a layout's read went (MultiReadTask). */
sealed interface ReadOutcome

object ReadUnavailableOutcome : ReadOutcome
object LockedOutcome : ReadOutcome

/** The saved layout: its places ([total]), its name ([header]) and its channels (null: gone from the source). */
class OkOutcome(val total: Int, val header: LayoutHeader?, val entries: List<SavedEntry?>) : ReadOutcome

class LayoutHeader(val title: String)

/** A saved place: the channel's name ([screen]) and key ([pkg]). */
class SavedEntry(val screen: String, val pkg: String)

/** Reads the active source's saved layout; none saved reads as an empty one. */
class MultiReadTask(private val store: RangeSpec) : suspend (CoroutineScope) -> ReadOutcome {
    override suspend fun invoke(scope: CoroutineScope): ReadOutcome {
        val sourceId = store.channels.activeSourceId() ?: return ReadUnavailableOutcome
        val saved = store.readLayout(sourceId) ?: return OkOutcome(0, null, emptyList())
        val found = store.channels.loadChannels(saved.screens.map { it.key }).associateBy { it.key }
        return OkOutcome(MultiLayouts.placeCount(saved.layout), LayoutHeader(saved.layout.name.lowercase(Locale.ROOT)),
            saved.screens.map { screen -> found[screen.key]?.let { SavedEntry(it.resolveDisplayName(), it.key) } })
    }
}

/** The saved layout as the phone reads it (PageStore.readPages). */
class MultiPages(val total: Int, val appName: String?, val entries: List<MultiPlace?>)

class MultiPlace(val screen: String, val pkg: String)

/** What the TV can open (RangeSpec.readStatus). */
sealed interface TvLinkStatus

object TvNotReady : TvLinkStatus
object TvUnavailable : TvLinkStatus

/** The saved [layout] (null: none), the most screens the TV opens and the saved places' channels (null: gone). */
class TvReady(val layout: LayoutPlaces?, val maxScreens: Int, val places: List<ChannelInfo2?>) : TvLinkStatus

class LayoutPlaces(val screens: Int)

/** The active source's saved layout as a start reads it: not ready without an active source. */
suspend fun RangeSpec.readStatus(): TvLinkStatus {
    val sourceId = channels.activeSourceId() ?: return TvNotReady
    val saved = readLayout(sourceId) ?: return TvReady(null, 4, emptyList())
    val found = channels.loadChannels(saved.screens.map { it.key }).associateBy { it.key }
    return TvReady(LayoutPlaces(MultiLayouts.placeCount(saved.layout)), 4, saved.screens.map { found[it.key] })
}

/** The phone's command to open multi-view on the TV. */
object MultiScreenRequest : PlaybackCommand

enum class OpenStatus {
    OPENED,
    INVALID_PLACES,
    BUSY,
    OFFLINE,
}

/** The TV's answer to an open: how it went and the session it opened. */
class OpenResult(val status: OpenStatus, val sessionId: String?)

/** Hands [command] to the TV side through the gate and reads its answer as an open's. */
suspend fun TvReadinessGate.request(command: PlaybackCommand): OpenResult {
    val update = awaitReady(command)
    val status = when (update.state) {
        PlaybackState4.STARTED -> OpenStatus.OPENED
        PlaybackState4.GONE -> OpenStatus.INVALID_PLACES
        PlaybackState4.STOPPED -> OpenStatus.BUSY
        PlaybackState4.TV_NOT_READY -> OpenStatus.OFFLINE
    }
    return OpenResult(status, update.name)
}

/** The route table's multi-view handlers, by kind: 1 saves a layout (PUT "/api/{t}/multi"), 2 opens it ("/multi/show"). */
class MultiViewRoutes(arity: Int, completion: Continuation<*>?, val kind: Byte) : suspend (RouteScope) -> Unit {
    override suspend fun invoke(scope: RouteScope) {
        if (kind.toInt() == 1) multiLayoutHandler(scope) else multiStartHandler(scope)
    }
}

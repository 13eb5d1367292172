package unnamed

import android.content.Context
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.withContext
import org.json.JSONArray
import org.json.JSONObject

// What the multi-view screen's model (MultiViewModel) is made of, written from its callers: MultiViewModel.kt,
// PageStore (the layout store) and MultiScreenComposables (the screen state's and tiles' names).

/**
 * How the tiles are laid out, as the remote's moves (ReferenceInvoker kind 28) walk them: two side by side; one
 * large tile with two stacked beside it; one large tile with three stacked beside it; four in a two-by-two grid.
 */
enum class TileLayout {
    TWO,
    THREE,
    FOUR,
    GRID,
}

// What the screen announces (ScreenState.announcement): the first commit's ScreenMode, of which FullScreenChannel
// (the sound tile shown full screen) is one; the others are written from the screen's (MultiScreenComposables') reads.

/** Nothing new to announce. */
data object NoHint : ScreenMode

/** How the screen is used (ms_tv_hint_spoken). */
data object HintSpoken : ScreenMode

/** The sound moved to the tile showing [channelName]. */
data class SoundSpoken(@JvmField val channelName: String) : ScreenMode

/** Back once more leaves multi-view. */
data object BackSpoken : ScreenMode

/** The tile showing [channelName] failed, or its provider [refused] another stream. */
data class ErrorSpoken(@JvmField val channelName: String, @JvmField val refused: Boolean) : ScreenMode

/** The still-watching question shows. */
data object StillWatchingSpoken : ScreenMode

/**
 * One tile as the screen shows it: its place, channel name and key, player state, error, whether it shows a
 * picture, its retry count, whether it has the sound, the focus and its name shown, and its picture's aspect ratio
 * (null until the player knows its video size).
 */
data class TileState(
    @JvmField val index: Int,
    @JvmField val name: String,
    @JvmField val key: String,
    @JvmField val status: PlayerState2,
    @JvmField val errorMessage: String?,
    @JvmField val hasPicture: Boolean,
    @JvmField val retryCount: Int,
    @JvmField val hasSound: Boolean,
    @JvmField val focused: Boolean,
    @JvmField val nameVisible: Boolean,
    @JvmField val aspectRatio: Float? = null,
)

/**
 * The multi-view screen's state: layout, tiles, focused tile, the full-screen (sound) tile, whether a tile is full
 * screen, whether the sound tile's name bar and the sound hint show, whether the still-watching countdown is
 * paused, whether the screen is kept on, whether the view stopped (still watching?), whether the screen is to close
 * (there is nothing to show but a notice: no saved layout of two or more channels), and what is to be announced.
 */
data class ScreenState(
    @JvmField val layout: TileLayout,
    @JvmField val tiles: List<TileState>,
    @JvmField val focusedIndex: Int,
    @JvmField val fullScreenIndex: Int?,
    @JvmField val fullScreen: Boolean,
    @JvmField val nameBarVisible: Boolean,
    @JvmField val hintsVisible: Boolean,
    @JvmField val refreshPaused: Boolean,
    @JvmField val keepScreenOn: Boolean,
    @JvmField val stillWatching: Boolean,
    @JvmField val closeRequested: Boolean,
    @JvmField val announcement: ScreenMode,
)

/** A saved multi-view layout: how its tiles are laid out and the channels of its screens, in place order. */
class MultiViewLayout(@JvmField val layout: TileLayout, @JvmField val screens: List<ItemSource>)

/** The active source's store, as its callers read it: the id of the source in use (null: none). */
fun interface SessionStore {
    suspend fun currentId(): Long?
}

/**
 * The saved multi-view layouts (PageStore's store; MultiViewModel reads it): one per source, kept in the app's
 * preferences as the screens' channel keys and names; read and written on [dispatcher]. The phone's saves and reads
 * (PageStore) find the active source and its channels through [channels].
 */
class RangeSpec(context: Context, @JvmField val dispatcher: CoroutineDispatcher, @JvmField val channels: ChannelRepository) {
    private val prefs = context.getSharedPreferences("multi_view_layouts", Context.MODE_PRIVATE)

    /** Counts the saves, so that an observer of the layout (SearchIndexer) reads it again after each. */
    @JvmField val saves = MutableStateFlow(0)

    /** The layout saved for [sourceId], or null when none is. */
    suspend fun readLayout(sourceId: Long): MultiViewLayout? = withContext(dispatcher) {
        val saved = JSONObject(prefs.getString(sourceId.toString(), null) ?: return@withContext null)
        val array = saved.getJSONArray("screens")
        MultiViewLayout(TileLayout.valueOf(saved.getString("layout")), (0 until array.length()).map {
            val screen = array.getJSONObject(it)
            ItemSource(screen.getString("key"), screen.getString("name"), false)
        })
    }

    /** Saves [layout] as [sourceId]'s. */
    suspend fun saveLayout(sourceId: Long, layout: MultiViewLayout) = withContext(dispatcher) {
        val array = JSONArray()
        for (screen in layout.screens) {
            array.put(JSONObject().put("key", screen.key).put("name", screen.label))
        }
        val saved = JSONObject().put("layout", layout.layout.name).put("screens", array)
        prefs.edit().putString(sourceId.toString(), saved.toString()).commit().also { saves.update { it + 1 } }
    }
}

/** A suspend block as the Function2 that CoroutineUtils' launches take (what it is at run time). */
@Suppress("UNCHECKED_CAST")
fun (suspend (CoroutineScope) -> Any?).asLaunchBlock(): Function2<Any?, Any?, Any?> = this as Function2<Any?, Any?, Any?>

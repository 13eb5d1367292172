package unnamed

import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.toArgb
import androidx.compose.ui.platform.testTag
import androidx.datastore.core.DataStore
import androidx.datastore.preferences.core.MutablePreferences
import androidx.datastore.preferences.core.Preferences
import androidx.datastore.preferences.core.edit
import java.io.Closeable
import kotlin.math.roundToInt

/**
 * A static facade the renamer merged from Kotlin and Compose helpers: closing a resource after a failure, rounding,
 * lazy values, and a modifier's test tag, each handing on to the served function.
 */
object CursorUtils {
    /** Kotlin's `use` epilogue: closes [resource], adding a close failure to [cause] as a suppressed one. */
    @JvmStatic
    fun closeFinally(resource: Closeable?, cause: Throwable?) {
        when {
            resource == null -> Unit
            cause == null -> resource.close()
            else -> try {
                resource.close()
            } catch (closeException: Throwable) {
                cause.addSuppressed(closeException)
            }
        }
    }

    @JvmStatic
    fun closeSuppressed(resource: Closeable?, cause: Throwable?) = closeFinally(resource, cause)

    @JvmStatic
    fun closeWithSuppressed(resource: Closeable?, cause: Throwable?) = closeFinally(resource, cause)

    @JvmStatic
    fun closeWithCause(resource: Closeable?, cause: Throwable?) = closeFinally(resource, cause)

    @JvmStatic
    fun i(resource: Closeable?, cause: Throwable?) = closeFinally(resource, cause)

    @JvmStatic
    fun roundToInt(value: Float): Int = value.roundToInt()

    @JvmStatic
    fun roundToInt(value: Double): Int = value.roundToInt()

    @JvmStatic
    fun <T> lazy(mode: LazyThreadSafetyMode, initializer: () -> T): Lazy<T> = kotlin.lazy(mode, initializer)

    /** The same, with the thread-safety mode given as the app's LazyMode. */
    @JvmStatic
    fun <T> lazy(mode: LazyMode, initializer: () -> T): Lazy<T> = kotlin.lazy(LazyThreadSafetyMode.valueOf(mode.name), initializer)

    @JvmStatic
    fun <T> lazyOf(mode: LazyMode, initializer: () -> T): Lazy<T> = lazy(mode, initializer)

    @JvmStatic
    fun <T> create(mode: LazyMode, initializer: () -> T): Lazy<T> = lazy(mode, initializer)

    /** A packed Compose color as an ARGB int. */
    @JvmStatic
    fun toArgb(color: Long): Int = Color(color.toULong()).toArgb()

    /** A size in dp: the dp value itself. */
    @JvmStatic
    fun toDp(value: Float): Float = value

    /** The composer's current compound key hash, as the compiled node emitters read it. */
    @JvmStatic
    fun currentKeyHash(composer: Composer): Long = composer.compoundKeyHash

    /** [modifier] followed by a test tag. */
    @JvmStatic
    fun testTag(modifier: Combinable, tag: String): Combinable = modifier.then(Modifier.testTag(tag))

    @JvmStatic
    fun tag(modifier: Combinable, tag: String): Combinable = testTag(modifier, tag)

    @JvmStatic
    fun tagged(modifier: Combinable, tag: String): Combinable = testTag(modifier, tag)

    @JvmStatic
    fun labelled(modifier: Combinable, tag: String): Combinable = testTag(modifier, tag)

    @JvmStatic
    fun withTag(modifier: Combinable, tag: String): Combinable = testTag(modifier, tag)

    /**
     * DataStore's `edit`: runs [transform], a compiled edit block (a suspend function of the
     * store's MutablePreferences), as one transaction and returns the preferences it stored. The
     * block is handed a ResultSink completion, as the compiled frames cast it.
     */
    @Suppress("UNCHECKED_CAST")
    @JvmStatic
    suspend fun runOn(store: DataStore<Preferences>, transform: Any): Preferences =
        store.edit(SuspendLambda2.withSinkCompletion(transform as Function2<*, *, *>) as suspend (MutablePreferences) -> Unit)

    /**
     * The programme under the guide's cursor in [state] at [fontScale]: the cell of the key the cursor keys set
     * (state.channelKey), else the one of the focus window; none without a channel or a programme there.
     */
    @JvmStatic
    fun findCell(state: ChannelUiState, fontScale: Float): Cell2? {
        val channel = state.channels.get(state.selectedIndex) as GuideChannel? ?: return null
        val row = GuideRowLayout.of(channel, state.now, state.windowStart, fontScale) as? ProgramRow ?: return null
        val key = state.channelKey ?: return GuideRowLayout.focusedCell(row, state.focusStart, state.focusEnd, state.now)
        return row.cells.firstOrNull { it.key == key }
    }

    /**
     * The cells the cursor steps over in [channel]'s row, tensed at [now]: every loaded programme by start, also those
     * outside the window from [windowStart] (a step onto one moves the window), whatever the [fontScale].
     */
    @JvmStatic
    fun findSlot(channel: GuideChannel, now: java.time.Instant, windowStart: java.time.Instant, fontScale: Float): SlotResult {
        val cells = channel.programmes.map { it as ProgrammeEntry }.filter { it.start.isBefore(it.end) }
            .sortedBy { it.start }.mapTo(ArrayList()) { GuideRowLayout.cellOf(channel, it, now) }
        return if (cells.isEmpty()) SlotConstants.EMPTY_SLOTS else SlotFound(cells)
    }

    /**
     * The window start that shows a cell beginning at [begin]: on the ruler's half-hour grid, no further back than
     * the guide reaches from [now] (TimeUtils.timeBounds).
     */
    @JvmStatic
    fun clampTime(begin: java.time.Instant, now: java.time.Instant): java.time.Instant {
        val earliest = now.minus(TimeUtils.timeBounds.back)
        return TimeUtils.alignTo(if (begin.isBefore(earliest)) earliest else begin, now)
    }

    /**
     * What OK does at the guide's cursor in [state] at [fontScale]: nothing without a channel or on a programme that
     * isn't on now; on a live or guideless cell, full screen when the guide was opened over the player or the
     * channel's preview already plays, else the preview. An archived programme's catch-up (PlayCatchup) needs the
     * channel list the guide was opened on, which the guide's state doesn't hold: the guide's host builds it
     * (GuideHost.chosenRoute).
     */
    @JvmStatic
    fun resolveAction(state: ChannelUiState, fontScale: Float): PlayEvent {
        val channel = state.channels.get(state.selectedIndex) as GuideChannel? ?: return NoAction
        val cell = findCell(state, fontScale)
        if (cell != null && cell.state != Tense.NOW) {
            return NoAction
        }
        return when {
            state.origin == PlaybackOrigin.FROM_WATCHING -> FullscreenAltAction(channel.key)
            state.guidePreviewState.isActive() && state.guidePreviewState.channelKey == channel.key -> FullscreenAction(channel.key)
            else -> PreviewAction
        }
    }
}

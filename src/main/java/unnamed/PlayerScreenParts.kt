package unnamed

import android.view.accessibility.AccessibilityManager
import androidx.compose.animation.core.Easing
import androidx.compose.animation.core.FastOutSlowInEasing
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.remember
import androidx.compose.ui.platform.LocalConfiguration
import androidx.compose.ui.platform.LocalContext
import app.norverio.R
import kotlinx.coroutines.delay
import java.time.Clock
import java.time.Instant
import java.time.format.DateTimeFormatter
import java.time.format.FormatStyle
import java.util.Locale
import kotlin.coroutines.Continuation

/*
 * The players' screen's (MiscUtilKt.WatchingStatusBar's) lost pieces, written from its calls: the accessibility
 * state it reads, its timeout and auto-hide effects, the focus moves when its panel closes, and its clock.
 */

/** The device's accessibility manager, as the players' screen reads it (null where there is none). */
class AccessibilityState(@JvmField val manager: AccessibilityManager?)

object AccessibilityHelpers {
    @JvmStatic
    fun rememberAccessibility(composer: Composer): AccessibilityState = composeValue(composer) {
        val context = LocalContext.current
        remember(context) { AccessibilityState(context.getSystemService(AccessibilityManager::class.java)) }
    }
}

object AccessibilityCompat {
    /** The time the user asks controls that hide by themselves to stay (API 29 and later), from 8 seconds. */
    @JvmStatic
    fun recommendedTimeout(manager: AccessibilityManager): Int =
        manager.getRecommendedTimeoutMillis(8000, AccessibilityManager.FLAG_CONTENT_CONTROLS)
}

/** Tells the screen's owner whether the user needs controls that don't hide by themselves. */
@Suppress("UNCHECKED_CAST", "UNUSED_PARAMETER")
class AccessibilityTimeoutEffect(
    @JvmField val onTimeout: Invokable,
    @JvmField val needsLongTimeout: Boolean,
    completion: Continuation<*>?,
) : SuspendFunction2 {
    private val body: suspend (Any?) -> Unit = { onTimeout.invoke(needsLongTimeout) }

    override fun invoke(p1: Any?, p2: Any?): Any? =
        (body as Function2<Any?, Continuation<Any?>, Any?>).invoke(p1, p2 as Continuation<Any?>)
}

/** What the controls were last shown for: the stream, the player's status and the count of taps. */
data class AutoHideKey(val streamKey: String, val status: PlayerStatus, val taps: Int)

/**
 * The controls' auto-hide (kind 5 of the lost effect class): while [autoHide] holds, [key] is written to [hiddenKey]
 * after [HIDE_AFTER_MS] (this build's delay), which hides the controls until the key changes.
 */
@Suppress("UNCHECKED_CAST", "UNUSED_PARAMETER")
class AutoHideEffect(
    @JvmField val autoHide: Boolean,
    @JvmField val motion: MotionMode,
    @JvmField val key: AutoHideKey,
    @JvmField val hiddenKey: MutableState<Any?>,
    completion: Continuation<*>?,
    @JvmField val kind: Byte,
) : SuspendFunction2 {
    private val body: suspend (Any?) -> Unit = {
        if (autoHide) {
            delay(HIDE_AFTER_MS)
            hiddenKey.value = key
        }
    }

    override fun invoke(p1: Any?, p2: Any?): Any? =
        (body as Function2<Any?, Continuation<Any?>, Any?>).invoke(p1, p2 as Continuation<Any?>)

    companion object {
        const val HIDE_AFTER_MS = 5_000L
    }
}

object Easings {
    @JvmField
    val standard: Easing = FastOutSlowInEasing
}

/**
 * Where focus goes while the panel is closed: the screen ([screen], focusable outside the error state), or the info
 * overlay's ([info]) in the error state.
 */
object PlayerFocus {
    @JvmStatic
    fun restore(status: PlayerStatus, info: Deferred2, screen: Deferred2) {
        (if (status == PlayerStatus.ERROR) info else screen).requestFocus(7)
    }
}

/** When the stream, status, panel or minimized flag change: focus back on the screen once the panel is closed. */
@Suppress("UNCHECKED_CAST", "UNUSED_PARAMETER")
class ExpandResetEffect(
    @JvmField val isMinimized: Boolean,
    @JvmField val status: PlayerStatus,
    @JvmField val info: Deferred2,
    @JvmField val screen: Deferred2,
    @JvmField val expanded: MutableState<Any?>,
    completion: Continuation<*>?,
) : SuspendFunction2 {
    private val body: suspend (Any?) -> Unit = {
        if (!isMinimized && expanded.value != true) {
            runCatching { PlayerFocus.restore(status, info, screen) }
        }
    }

    override fun invoke(p1: Any?, p2: Any?): Any? =
        (body as Function2<Any?, Continuation<Any?>, Any?>).invoke(p1, p2 as Continuation<Any?>)
}

/** After the panel closed (MiscUtilKt.resetAndLaunch): focus back where it belongs. */
@Suppress("UNCHECKED_CAST", "UNUSED_PARAMETER")
class PanelClosedFocus(
    @JvmField val status: PlayerStatus,
    @JvmField val info: Deferred2,
    @JvmField val screen: Deferred2,
    completion: Continuation<*>?,
) : SuspendFunction2 {
    private val body: suspend (Any?) -> Unit = { runCatching { PlayerFocus.restore(status, info, screen) } }

    override fun invoke(p1: Any?, p2: Any?): Any? =
        (body as Function2<Any?, Continuation<Any?>, Any?>).invoke(p1, p2 as Continuation<Any?>)
}

/** The players' clock: the time now, ticking each minute while [ticking], and its time and date texts. */
object RuStub {
    @JvmStatic
    @Suppress("UNUSED_PARAMETER")
    fun rememberClockState(clock: Clock, ticking: Boolean, composer: Composer, changed: Int): ObservableValue =
        produceClockState(clock.instant(), clock, ticking, ClockTicker(clock, ticking, null, 1.toByte()), composer, 0)

    /** The time as the locale writes it short, and the date by clock_date_pattern_short, in [clock]'s zone. */
    @JvmStatic
    @Suppress("UNUSED_PARAMETER")
    fun formatTimes(state: ObservableValue, clock: Clock, composer: Composer, changed: Int): Pair3<String, String> =
        composeValue(composer) {
            val locale = LocalConfiguration.current.locales.get(0) ?: Locale.ROOT
            val pattern = LocalContext.current.getString(R.string.clock_date_pattern_short)
            val now = (state.value as Instant).atZone(clock.zone)
            Pair3(
                DateTimeFormatter.ofLocalizedTime(FormatStyle.SHORT).withLocale(locale).format(now),
                DateTimeFormatter.ofPattern(pattern, locale).format(now),
            )
        }
}

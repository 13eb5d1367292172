package unnamed

import androidx.compose.animation.core.Animatable
import androidx.compose.animation.core.AnimationVector1D
import androidx.compose.animation.core.tween
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.runtime.withFrameNanos
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.delay

/*
 * The launched effects of the Welcome / pairing screen (PairingScreen). Each is the compiled form of a
 * `LaunchedEffect` block: a SuspendFunction2 that the runtime calls with its coroutine scope and continuation.
 * The trailing constructor arguments (the continuation, a kind byte) are the compiled lambda's own.
 */

/** Runs [block] as the suspend lambda the runtime starts with (scope, continuation). */
@Suppress("UNCHECKED_CAST")
private fun launch(block: suspend CoroutineScope.() -> Unit, scope: Any?, continuation: Any?): Any? =
    (block as Function2<Any?, Any?, Any?>).invoke(scope, continuation)

/** When the new-code button is hidden while it holds focus, focus moves on to [exitFocus]. */
class NewCodeFocusEffect(
    @JvmField val visible: Boolean,
    @JvmField val focused: MutableState<Any?>,
    @JvmField val exitFocus: Deferred2,
    continuation: Any?,
) : SuspendFunction2 {
    override fun invoke(scope: Any?, continuation: Any?): Any? = launch({
        if (!visible && focused.value == true) {
            focused.value = false
            exitFocus.requestFocus(7)
        }
    }, scope, continuation)
}

/** When the network comes or goes, focus goes to the pairing view's first button or to the retry button. */
class FocusSwapEffect(
    @JvmField val hasNetwork: Boolean,
    @JvmField val primaryFocus: Deferred2,
    @JvmField val secondaryFocus: Deferred2,
    continuation: Any?,
    @JvmField val kind: Byte,
) : SuspendFunction2 {
    override fun invoke(scope: Any?, continuation: Any?): Any? = launch({
        val target = if (hasNetwork) primaryFocus else secondaryFocus
        // On a return to Welcome (back from the add-source form) the form's field, in the leaving screen, still
        // holds focus and the first request is refused: it is made again on the next frame.
        if (!target.requestFocus(7)) {
            withFrameNanos { }
            target.requestFocus(7)
        }
    }, scope, continuation)
}

/**
 * The screen's idle timer: with the timer on, [idleTimedOut] turns true after [IDLE_TIMEOUT_MS] (the first commit keeps
 * no value for it; ten minutes is this build's choice), so that the screen may sleep.
 */
class IdleTimeoutEffect(
    @JvmField val timerEnabled: Boolean,
    @JvmField val idleTimedOut: MutableState<Any?>,
    continuation: Any?,
    @JvmField val kind: Byte,
) : SuspendFunction2 {
    override fun invoke(scope: Any?, continuation: Any?): Any? = launch({
        if (timerEnabled) {
            delay(IDLE_TIMEOUT_MS)
            idleTimedOut.value = true
        }
    }, scope, continuation)

    companion object {
        const val IDLE_TIMEOUT_MS = 600_000L
    }
}

/**
 * A new code replacing one on show is announced: [renewedCode] takes it (the screen speaks it while it equals the
 * code on show), and [previousCode] follows the code.
 */
class RenewedCodeEffect(
    @JvmField val code: String?,
    @JvmField val previousCode: MutableState<Any?>,
    @JvmField val renewedCode: State<Any?>,
    continuation: Any?,
    @JvmField val kind: Byte,
) : SuspendFunction2 {
    override fun invoke(scope: Any?, continuation: Any?): Any? = launch({
        val previous = previousCode.value as String?
        if (code != null && previous != null && code != previous) {
            (renewedCode as MutableState<Any?>).value = code
        }
        previousCode.value = code
    }, scope, continuation)
}

/**
 * A change of the phone's status is announced ([statusChanged]) and the status row pulses (its alpha dips and comes
 * back), unless animations are off.
 */
class StatusPulseEffect(
    @JvmField val status: PairingStatus?,
    @JvmField val motion: MotionMode?,
    @JvmField val alpha: Animatable<Float, AnimationVector1D>,
    @JvmField val lastStatus: MutableState<Any?>,
    @JvmField val statusChanged: MutableState<Any?>,
    continuation: Any?,
) : SuspendFunction2 {
    override fun invoke(scope: Any?, continuation: Any?): Any? = launch({
        if (status != lastStatus.value) {
            lastStatus.value = status
            statusChanged.value = true
            if (motion != MotionMode.ANIMATIONS_OFF) {
                alpha.animateTo(0.4f, tween(PULSE_MS))
                alpha.animateTo(1f, tween(PULSE_MS))
            }
        }
    }, scope, continuation)

    companion object {
        const val PULSE_MS = 250
    }
}

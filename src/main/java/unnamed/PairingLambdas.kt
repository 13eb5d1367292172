package unnamed

import androidx.compose.animation.core.Animatable
import androidx.compose.animation.core.AnimationVector1D
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.ui.focus.FocusState
import androidx.compose.ui.graphics.GraphicsLayerScope
import androidx.compose.ui.input.key.KeyEvent
import androidx.compose.ui.input.key.KeyEventType
import androidx.compose.ui.input.key.Key
import androidx.compose.ui.input.key.key
import androidx.compose.ui.input.key.type
import androidx.compose.ui.semantics.LiveRegionMode
import androidx.compose.ui.semantics.Role
import androidx.compose.ui.semantics.SemanticsPropertyReceiver
import androidx.compose.ui.semantics.contentDescription
import androidx.compose.ui.semantics.isTraversalGroup
import androidx.compose.ui.semantics.liveRegion
import androidx.compose.ui.semantics.role
import androidx.compose.ui.text.TextLayoutResult

/*
 * The small lambdas of the Welcome / pairing screen (PairingScreen): semantics blocks, the focus and key handlers of
 * the new-code button, the status row's alpha layer and the body's line counter. The kind bytes are the compiled
 * lambdas' own.
 */

/** Semantics of the pairing parts: the QR column (24) and the empty card (25) group their content, the locked notice (26) is announced, the new-code button (27) is a button. */
class PairingSemantics(@JvmField val kind: Byte) : Invokable {
    override fun invoke(receiver: Any?): Any? {
        val semantics = receiver as SemanticsPropertyReceiver
        when (kind.toInt()) {
            26 -> semantics.liveRegion = LiveRegionMode.Polite
            27 -> semantics.role = Role.Button
            else -> semantics.isTraversalGroup = true
        }
        return Unit
    }
}

/**
 * The scan panel's lambdas: 0 leaves the address row with no semantics of its own (the announcement and the spoken
 * summary say it), 1 spells a code group out one character at a time, 2 groups the scan column.
 */
class ScanPanelLambdas(@JvmField val kind: Byte) : Invokable {
    override fun invoke(arg: Any?): Any? = when (kind.toInt()) {
        0 -> Unit
        1 -> (arg as CharSequence).toList().joinToString(" ")
        else -> {
            (arg as SemanticsPropertyReceiver).isTraversalGroup = true
            Unit
        }
    }
}

/** Sets [text] as the node's content description. */
class ContentDescriptions(@JvmField val text: String, @JvmField val kind: Byte) : Invokable {
    override fun invoke(receiver: Any?): Any? {
        (receiver as SemanticsPropertyReceiver).contentDescription = text
        return Unit
    }
}

/** The status row is read out when it changes: a polite live region once a status change was seen. */
class StatusSemantics(@JvmField val statusChanged: State<Any?>, @JvmField val kind: Byte) : Invokable {
    override fun invoke(receiver: Any?): Any? {
        if (statusChanged.value == true) {
            (receiver as SemanticsPropertyReceiver).liveRegion = LiveRegionMode.Polite
        }
        return Unit
    }
}

/** Keeps the body text's line count, which sizes the space under it. */
class LineCountListener(@JvmField val lineCount: Counter, @JvmField val kind: Byte) : Invokable {
    override fun invoke(result: Any?): Any? {
        lineCount.intValue = (result as TextLayoutResult).lineCount
        return Unit
    }
}

/** A graphics layer whose alpha follows [alpha]: the status row's pulse (kind 9), the players' info overlay (kind 5). */
class AlphaLayer(@JvmField val alpha: State<*>, @JvmField val kind: Byte) : Invokable {
    constructor(pulse: Animatable<Float, AnimationVector1D>, kind: Byte) : this(pulse.asState(), kind)

    override fun invoke(scope: Any?): Any? {
        (scope as GraphicsLayerScope).alpha = alpha.value as Float
        return Unit
    }
}

/**
 * A focus watch: the new-code button records whether it holds focus while it is shown; kind 20 (the add-source
 * form's field) runs [onFocusLost] when the field gives up the focus it held.
 */
class FocusChangeHandler(
    @JvmField val focused: MutableState<Any?>?,
    @JvmField val currentVisible: State<Any?>?,
    @JvmField val kind: Byte,
) : Invokable {
    private var onFocusLost: Supplier2<*>? = null
    private var held = false

    constructor(onFocusLost: Supplier2<*>, kind: Byte) : this(null, null, kind) {
        this.onFocusLost = onFocusLost
    }

    override fun invoke(state: Any?): Any? {
        if (kind.toInt() == 20) {
            val has = (state as FocusState).hasFocus
            if (held && !has) onFocusLost!!.invoke()
            held = has
            return Unit
        }
        focused!!.value = (state as FocusState).isFocused && currentVisible!!.value == true
        return Unit
    }
}

/** D-pad keys on the new-code button: up goes to [neighbourFocus], back-to-start (left) to [exitFocus]. */
class NewCodeKeyHandler(
    @JvmField val neighbourFocus: Deferred2,
    @JvmField val exitFocus: Deferred2,
    @JvmField val kind: Byte,
) : Invokable {
    override fun invoke(event: Any?): Any? {
        val key = event as KeyEvent
        if (key.type != KeyEventType.KeyDown) return false
        return when (key.key) {
            Key.DirectionUp -> neighbourFocus.requestFocus(5)
            Key.DirectionLeft -> exitFocus.requestFocus(3)
            else -> false
        }
    }
}

/**
 * Focus neighbours of the Welcome screen's two buttons without a network: the retry button (kind 5) moves right to
 * the setup button's [target], the setup button (kind 4) moves left to the retry button's.
 */
class InvokableLambda(@JvmField val target: Deferred2, @JvmField val kind: Byte) : Invokable {
    override fun invoke(properties: Any?): Any? {
        val focus = properties as androidx.compose.ui.focus.FocusProperties
        if (kind.toInt() == 5) focus.right = target.real else focus.left = target.real
        return Unit
    }
}

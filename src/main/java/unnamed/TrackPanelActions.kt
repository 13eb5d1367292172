package unnamed

import androidx.compose.runtime.MutableState
import kotlin.coroutines.Continuation
import kotlinx.coroutines.delay

/*
 * The players' track panel's (TvAppUtils.renderTrackSelector's) and done toast's (renderDoneToast's) lost actions and
 * effects, written from their calls: the pane shown over the main pane, the rows' choices, back and dismiss.
 */

/**
 * While the panel is open (the effect's keys: its expanded flag, the pane, and whether audio and subtitles can be
 * chosen): a closed panel, or a pane whose row can no longer be chosen, goes back to the main pane.
 */
@Suppress("UNCHECKED_CAST", "UNUSED_PARAMETER")
class ContentTypeLAmbda3(
    @JvmField val expanded: Boolean,
    @JvmField val audioEnabled: Boolean,
    @JvmField val subtitlesEnabled: Boolean,
    @JvmField val pane: MutableState<Any?>,
    completion: Continuation<*>?,
) : SuspendFunction2 {
    private val body: suspend (Any?) -> Unit = {
        val shown = pane.value
        if (!expanded || shown == TrackPaneKind.AUDIO && !audioEnabled || shown == TrackPaneKind.SUBTITLES && !subtitlesEnabled) {
            pane.value = TrackPaneKind.NONE
        }
    }

    override fun invoke(p1: Any?, p2: Any?): Any? =
        (body as Function2<Any?, Continuation<Any?>, Any?>).invoke(p1, p2 as Continuation<Any?>)
}

/** The main pane's audio (kind 0) and subtitles (kind 1) rows: while [enabled], they open their pane. */
class ContentTypeLAmbda5(@JvmField val enabled: Boolean, @JvmField val pane: MutableState<Any?>, @JvmField val kind: Byte) :
    Invokable {
    override fun invoke(p: Any?): Any? {
        if (enabled) {
            pane.value = if (kind.toInt() == 0) TrackPaneKind.AUDIO else TrackPaneKind.SUBTITLES
        }
        return UnitValue.INSTANCE
    }
}

/** The main pane's from-start row (kind 7; the film menu's, kind 6, the same): the player starts the item again, and the panel closes. */
class ActionPair(@JvmField val action: Supplier2<*>, @JvmField val collapse: Supplier2<*>, @JvmField val kind: Byte) : Invokable {
    override fun invoke(p: Any?): Any? {
        action.invoke()
        collapse.invoke()
        return UnitValue.INSTANCE
    }
}

/** The main pane's choice (kind 0; the film menu's, kind 1, the same): the chosen row's index runs that row's action (the rows are (item, action) pairs). */
class HrefKey(@JvmField val entries: List<*>, @JvmField val kind: Byte) : Invokable {
    override fun invoke(p: Any?): Any? {
        val entry = entries.getOrNull((p as Number).toInt()) as Pair3<*, *>? ?: return UnitValue.INSTANCE
        (entry.second as Invokable).invoke(p)
        return UnitValue.INSTANCE
    }
}

/**
 * A choice in the audio pane (kind 17: the chosen [AudioEntry]'s language; an entry that names no language picks
 * nothing) or the subtitle pane (kind 18: the chosen (label, pick) pair's [SubtitlePick]) goes to [pick]; then the
 * pane goes back to the main pane and the panel closes.
 */
class TrackSelectLambda(
    @JvmField val choices: List<*>,
    @JvmField val pick: Invokable,
    @JvmField val collapse: Supplier2<*>,
    @JvmField val pane: MutableState<Any?>,
    @JvmField val kind: Byte,
) : Invokable {
    override fun invoke(p: Any?): Any? {
        val choice = choices.getOrNull((p as Number).toInt())
        if (kind.toInt() == 17) {
            (choice as AudioEntry?)?.language?.let { pick.invoke(it) }
        } else {
            (choice as Pair3<*, *>?)?.second?.let { pick.invoke(it) }
        }
        pane.value = TrackPaneKind.NONE
        collapse.invoke()
        return UnitValue.INSTANCE
    }
}

/**
 * The panel's back (kind 27: from an audio or subtitle pane back to the main pane, from the main pane the panel closes)
 * and dismiss (kind 28: the panel closes); the film menu's (TvAppUtils.renderHideMoveDialog's, over its MenuPaneKind)
 * back (26) and dismiss (29) the same, and its hide confirmed (25: back to the main pane, and [collapse], the hide, runs).
 */
class NavLambda(@JvmField val collapse: Supplier2<*>, @JvmField val pane: MutableState<Any?>, @JvmField val kind: Byte) :
    Supplier2<Any?> {
    override fun invoke(): Any? {
        val none: Any = if (kind.toInt() == 27 || kind.toInt() == 28) TrackPaneKind.NONE else MenuPaneKind.NONE
        if ((kind.toInt() == 27 || kind.toInt() == 26) && pane.value != none) {
            pane.value = none
        } else {
            pane.value = none
            collapse.invoke()
        }
        return UnitValue.INSTANCE
    }
}

/** The done toast's time (kind 2): it is dismissed after [TOAST_MILLIS] through the latest dismiss action. */
@Suppress("UNCHECKED_CAST", "UNUSED_PARAMETER")
class ContentTypeLAmbda17(@JvmField val onDismiss: MutableState<Any?>, completion: Continuation<*>?, @JvmField val kind: Byte) :
    SuspendFunction2 {
    private val body: suspend (Any?) -> Unit = {
        delay(TOAST_MILLIS)
        (onDismiss.value as Supplier2<*>).invoke()
    }

    override fun invoke(p1: Any?, p2: Any?): Any? =
        (body as Function2<Any?, Continuation<Any?>, Any?>).invoke(p1, p2 as Continuation<Any?>)

    companion object {
        /** How long the toast shows: this build's value (the first commit's was lost). */
        const val TOAST_MILLIS = 3_000L
    }
}

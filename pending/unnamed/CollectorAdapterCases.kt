/*
 * Handles each emitted value in the branch picked by kind, casting receiver and key to whatever
 * that branch needs, so a mismatched pairing fails with ClassCastException at the first emission.
 * Kind 1 runs a predicate, kind 2 keeps an interaction bit mask, kinds 3 and 4 turn import states
 * into a UI update or a request id, kind 6 counts emissions and kind 7 moves an offset animation.
 * All state lives in the receiver and key objects, so it lasts across emissions and is shared with
 * whoever holds them. Any other kind throws IllegalArgumentException.
 */
package unnamed

import androidx.compose.foundation.interaction.FocusInteraction
import androidx.compose.foundation.interaction.HoverInteraction
import androidx.compose.foundation.interaction.Interaction
import androidx.compose.foundation.interaction.PressInteraction
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.geometry.isSpecified
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.flow.FlowCollector

/**
 * CollectorAdapter's kinds 1-4, 6 and 7, split off from it with their lines kept: each names a class or member with no
 * file yet (1 the abort exception `g`, 2 InteractionTracker and yz5, 3 and 4 the import form's ImportController,
 * ImportRequest and import states, 6 TickCounter, 7 OffsetAnimation).
 */
class CollectorAdapterCases(
    val receiver: Any,
    val key: Any,
    val kind: Byte,
) : FlowCollector<Any?> {

    override suspend fun emit(value: Any?) {
        when (kind.toInt()) {
            1 -> {
                val transform = receiver as suspend FlowCollector<Any?>.(Any?) -> Boolean
                // A false result makes emit throw g built from this collector, so the exception
                // leaves the emit call instead of returning normally.
                if (!transform(key as FlowCollector<Any?>, value)) {
                    throw g(this)
                }
            }

            2 -> {
                val interaction = value as Interaction
                val tracker = key as InteractionTracker
                val interactions = receiver as yz5
                // Starting interactions go to interactions.a; each ending one passes the
                // interaction it ends (its enter, focus or press) to interactions.k, and other
                // kinds of interaction reach neither call.
                if (interaction !is HoverInteraction.Enter &&
                    interaction !is FocusInteraction.Focus &&
                    interaction !is PressInteraction.Press
                ) {
                    if (interaction is HoverInteraction.Exit) {
                        interactions.k(interaction.enter)
                    } else if (interaction is FocusInteraction.Unfocus) {
                        interactions.k(interaction.focus)
                    } else if (interaction is PressInteraction.Release) {
                        interactions.k(interaction.press)
                    } else if (interaction is PressInteraction.Cancel) {
                        interactions.k(interaction.press)
                    }
                } else {
                    interactions.a(interaction)
                }
                val items = interactions.a
                val size = interactions.b
                // Bit mask of the interactions still active: focus 1, hover 2, press 4.
                var flags = 0
                // The mask is recomputed from the first size entries on every emission; for
                // example, an Enter and a Press still listed give 2 or 4 = 6.
                for (index in 0 until size) {
                    val item = items[index] as Interaction
                    if (item is HoverInteraction.Enter) {
                        flags = flags or 2
                    } else if (item is FocusInteraction.Focus) {
                        flags = flags or 1
                    } else if (item is PressInteraction.Press) {
                        flags = flags or 4
                    }
                }
                tracker.state.intValue = flags
            }

            3 -> {
                val state = value as ImportState
                val controller = receiver as ImportController
                val request = key as ImportRequest
                // A null result means no update is sent, which happens for idle and for failures
                // that failureDetails does not map.
                val ui: ImportUi? = when (state) {
                    ImportIdle -> null
                    is ImportRunning -> if (!state.finished) {
                        if (state.step == 0) {
                            ImportPreparing(request.name)
                        } else if (state.phase == ImportPhase.WRITING && state.total > 0) {
                            // The fraction is written over total, e.g. 30 of 120 gives 0.25; the
                            // total > 0 check keeps a zero total from dividing.
                            ImportProgress(state.step, state.written.toFloat() / state.total)
                        } else {
                            ImportProgress(state.step, null)
                        }
                    } else {
                        ImportDone
                    }
                    is ImportFinished -> when (val result = state.result) {
                        is ImportSuccess -> ImportDone
                        is ImportFailure -> {
                            // Counts as online only when a connection exists and reports
                            // available; a null connection gives false.
                            val online = controller.connection?.isAvailable() == true
                            val failure = failureDetails(result, controller.settings.current(), online)
                            if (failure != null) {
                                // An auto-retry request always shows RETRY, whatever action the
                                // failure suggests.
                                val autoRetry = request.autoRetry
                                // The error count is incremented before use, so the first error
                                // built here carries 1.
                                ImportError(
                                    failure.message,
                                    request.location,
                                    if (autoRetry) ErrorAction.RETRY else failure.action,
                                    ++controller.errorCount,
                                    autoRetry,
                                    online,
                                    failure.code,
                                )
                            } else {
                                null
                            }
                        }
                    }
                }
                if (ui != null) {
                    controller.update(ui, false)
                }
            }

            4 -> {
                val collector = receiver as FlowCollector<Any?>
                val state = value as ImportState
                var id: Long? = null
                // The request id is emitted once the import is past step 0 or has succeeded; for
                // example, a running state at step 0 emits null.
                if (state is ImportRunning && state.step > 0 ||
                    state is ImportFinished && state.result is ImportSuccess
                ) {
                    id = (key as ImportRequest).id
                }
                collector.emit(id)
            }

            6 -> {
                val collector = receiver as FlowCollector<Any?>
                val counter = key as TickCounter
                // The emitted value is ignored; the shared counter is pre-incremented, so the
                // first emission sends 1.
                collector.emit(++counter.count)
            }

            7 -> {
                val offset = value as Offset
                val animation = receiver as OffsetAnimation
                // Animates only when both offsets are specified and y differs; a change in x alone
                // snaps, and the animation is launched in the key's scope, so emit does not wait
                // for it.
                if (animation.currentValue().isSpecified &&
                    offset.isSpecified &&
                    animation.currentValue().y != offset.y
                ) {
                    (key as CoroutineScope).launch { animation.animateTo(offset) }
                } else {
                    animation.snapTo(offset)
                }
            }

            else -> throw IllegalArgumentException("CollectorAdapter kind $kind is in CollectorAdapter")
        }
    }
}

/*
 * Runs one of several short suspend bodies, each of which casts first, second and third to the
 * types it needs and combines them with flag. Most branches check flag against a StateHolder
 * value, may wait with delay, and then write a state or call a controller. The secondary
 * constructors only reorder their arguments into the primary one. A caller must therefore pass
 * values that match the casts of the chosen variant, or the branch fails with ClassCastException.
 * Any variant other than 2 to 7, including 8, runs the focus branch.
 */
package unnamed

import java.time.Clock
import kotlin.coroutines.coroutineContext
import kotlinx.coroutines.delay
import kotlinx.coroutines.withContext

// Several small coroutine bodies sharing the same captured fields; the variant selects which one runs.
// MultiTaskCoroutine's variants 2-8, split off with their lines kept; variants 0 and 1 (the search's film and series
// lookups) are built in MultiTaskCoroutine.
@Suppress("UNCHECKED_CAST")
class MultiTaskCoroutineCases(
    val variant: Byte,
    val first: Any?,
    val second: Any?,
    val third: Any?,
    val flag: Boolean,
) {
    /**
     * Places state into third, where branches 2, 3 and 4 read their StateHolder.
     */
    constructor(first: Any?, second: Any?, flag: Boolean, state: StateHolder<*>, variant: Byte) : this(variant, first, second, state, flag)

    /**
     * Fixes the variant at 8 and puts state in second and focusTarget in third, which matches the
     * casts in the else branch.
     */
    constructor(flag: Boolean, state: StateHolder<*>, focusTarget: Deferred2) : this(8, null, state, focusTarget, flag)

    /**
     * Produces the same field layout as the first secondary constructor; only the position of flag
     * in the argument list differs.
     */
    constructor(flag: Boolean, first: Any?, second: Any?, state: StateHolder<*>, variant: Byte) : this(variant, first, second, state, flag)

    suspend operator fun invoke(): Any? {
        when (variant.toInt()) {
            2 -> {
                // Continues only when the state in second is true and flag is false; after 300 ms
                // the callback held in third receives the item.
                if (!((second as StateHolder<*>).value as Boolean) || flag) {
                    return Unit
                }
                delay(300L)
                ((third as StateHolder<*>).value as ItemCallback).onItem(first as DialogItem)
                return Unit
            }
            3 -> {
                val panel = second as PanelController
                val state = third as StateHolder<Boolean>
                // An inactive activity or a closed panel clears the state. Otherwise a true flag
                // sets it, while a false flag with the state already true waits 400 ms, clears it
                // and closes the panel.
                if (!(first as ActivityState).isActive() || !(panel.openState.value as Boolean)) {
                    state.value = false
                    return Unit
                }
                if (flag) {
                    state.value = true
                    return Unit
                }
                if (!state.value) {
                    return Unit
                }
                delay(400L)
                state.value = false
                panel.moveTo(PanelValue.CLOSED, true)
                return Unit
            }
            4 -> {
                val switcher = second as ItemSwitcher
                val items = switcher.pendingItems
                val state = third as StateHolder<Boolean>
                // Acts only when the stored state is true and flag is false. In that case it
                // clears the box, then either restores the saved selection and offset or switches
                // to the first pending item, depending on whether that item is local.
                if (state.value && !flag) {
                    (first as BooleanBox).value = false
                    if (isLocalItem(items[0])) {
                        switcher.restore(switcher.savedSelections[0], switcher.savedOffsets[0])
                    } else {
                        val item = items[0]
                        switcher.currentItem.value = item
                        switcher.switchTo(switcher.pendingItems[0], SwitchOptions(1))
                    }
                }
                // Stored on every run, so the next run compares against this flag.
                state.value = flag
                return Unit
            }
            5 -> {
                if (!flag) {
                    return Unit
                }
                // The message reaches the state only if the coroutine survives the full 5000 ms
                // delay, because delay throws on cancellation.
                delay(5000L)
                (third as StateHolder<UiMessage>).value = second as UiMessage
                return Unit
            }
            6 -> {
                val clock = second as Clock
                val timeState = first as TimeState
                (timeState as TimeStateImpl).update(clock.instant())
                if (flag) {
                    // collect suspends for as long as the ticker flow runs, so this branch returns
                    // only when that flow completes or the coroutine is cancelled.
                    tickerFlow(clock, TickMapper(third as StateHolder<*>, 6)).collect(TimeCollector(timeState, 1))
                }
                return Unit
            }
            7 -> {
                runScoped(ScopedTask(first as ViewState, second as UpdateHandler, third as UiMessage, flag, null))
                return Unit
            }
            else -> {
                val state = second as StateHolder<Boolean>
                // Proceeds only when flag is false and the state is true. The state is cleared
                // before the frame wait, so another run during that wait returns early.
                if (flag || !state.value) {
                    return Unit
                }
                state.value = false
                // Wait for the next frame before requesting focus
                frameClockOf(coroutineContext).awaitFrame(FrameCallback(3))
                // Any Throwable from the focus request is caught here, so a failed request does
                // not propagate out of this branch.
                try {
                    Deferred2.request(third as Deferred2)
                } catch (e: Throwable) {
                }
                return Unit
            }
        }
    }
}

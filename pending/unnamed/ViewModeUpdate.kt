/*
 * A two-argument suspending lambda that moves an IndexState to targetIndex and, unless keepMode is
 * set, picks a rail mode for the controller and applies it. invoke ignores the scope argument and
 * runs a fresh copy with the given continuation. label marks that applyMode has been started, so a
 * resume just checks for failure and returns Unit.
 */
package unnamed

import kotlinx.coroutines.CoroutineScope
import kotlin.coroutines.intrinsics.COROUTINE_SUSPENDED

class ViewModeUpdate(
    val state: PlayerState?,
    val targetIndex: Int,
    val keepMode: Boolean,
    val pinRequired: Boolean,
    val pinUnlocked: Boolean?,
    val depth: Int,
    val section: ScreenSection?,
    val controller: RailController,
    val indexState: IndexState,
    continuation: CoroutineContinuation?,
) : CoroutineLambda(2, continuation), BinaryFunction {
    var label: Boolean = false

    override fun invoke(first: Any?, second: Any?): Any? {
        val scope = first as CoroutineScope?
        return (createWithValue(second as CoroutineContinuation?, scope) as ViewModeUpdate).invokeSuspend(UnitValue.INSTANCE)
    }

    override fun createWithValue(continuation: CoroutineContinuation?, value: Any?): CoroutineContinuation {
        val controller = this.controller
        val indexState = this.indexState
        return ViewModeUpdate(
            state, targetIndex, keepMode, pinRequired, pinUnlocked, depth, section,
            controller, indexState, continuation,
        )
    }

    override fun invokeSuspend(result: Any?): Any? {
        val label = this.label
        if (label) {
            if (!label) {
                Failures.illegalState("call to 'resume' before 'invoke' with coroutine")
                return null
            }
            ResultChecks.throwOnFailure(result)
        } else {
            ResultChecks.throwOnFailure(result)
            val state = this.state
            // With no PlayerState, or when targetIndex is already current, nothing changes, not
            // even the mode.
            if (state != null) {
                val indexState = this.indexState
                val current = indexState.current()
                val targetIndex = this.targetIndex
                if (targetIndex != current) {
                    // The index moves even when keepMode is set; only the mode update is skipped.
                    indexState.select(targetIndex)
                    if (!keepMode) {
                        // Режим вкладок сохраняется, если раскладка уже TABS
                        val layout = state.layout.value as PageLayout
                        val tabs = PageLayout.TABS
                        var mode = RailItem.Tabs
                        if (layout != tabs) {
                            // A null pinUnlocked counts as locked. Examples with a layout other
                            // than TABS: pinRequired with pinUnlocked null gives PinPad; no pin
                            // needed, depth 0 and section GUIDE gives Tiles; depth 0 in another
                            // section stays Tabs.
                            if (pinRequired && !Checks.areEqual(pinUnlocked, true)) {
                                mode = RailItem.PinPad
                            } else if (depth != 0 || section == ScreenSection.GUIDE) {
                                mode = RailItem.Tiles
                            }
                        }
                        val controller = this.controller
                        // The mode is published to controller.mode before applyMode runs, so
                        // observers see it even while applying is suspended.
                        controller.mode.value = mode
                        this.label = true
                        val applied = controller.applyMode(mode, this)
                        val suspended = COROUTINE_SUSPENDED
                        if (applied === suspended) {
                            return suspended
                        }
                    }
                }
            }
        }
        return UnitValue.INSTANCE
    }
}

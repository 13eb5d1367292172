/*
 * Reacts to a change in onDownloadListener compared with the value last stored in activeState. A
 * change from false to true only clears pendingFlag. A change from true to false clears
 * consumedRef and then, depending on directFlag, either applies the first option or publishes and
 * opens the first target, before clearing pendingFlag. When the value is unchanged, only the final
 * store runs.
 */
package unnamed

import kotlinx.coroutines.CoroutineScope

class SwitchStateSync(
    val onDownloadListener: Boolean,
    val pendingFlag: BooleanArray,
    val consumedRef: BooleanBox,
    val directFlag: BooleanArray,
    val options: Array<OptionEntry>,
    val optionDetails: Array<OptionDetail>,
    val targets: Array<TargetItem>,
    val activeState: StateHolder<Boolean>,
    val controller: ScreenController,
    val queue: ItemQueue,
    val firstState: StateHolder<*>,
    val secondState: StateHolder<*>,
    val navigator: ScreenNavigator,
    val thirdState: StateHolder<*>,
    val targetState: StateHolder<TargetItem>,
    val openFlag: Boolean,
    val focusTarget: FocusTarget,
    val activityState: ActivityState,
    val fourthState: StateHolder<*>,
    val fifthState: StateHolder<*>,
    val taskScope: CoroutineScope,
    val itemStore: ItemStore,
    val sixthState: StateHolder<*>,
    val seventhState: StateHolder<*>,
    val eighthState: StateHolder<*>,
) {
    suspend operator fun invoke() {
        if (onDownloadListener && !activeState.value) {
            pendingFlag[0] = false
        } else if (activeState.value) {
            if (!onDownloadListener) {
                consumedRef.value = false
                // Only index 0 of each array is read or written here.
                if (directFlag[0]) {
                    applySelection(onDownloadListener, controller, queue, firstState, secondState, navigator, thirdState, options[0], optionDetails[0])
                } else {
                    // Published before openTarget, which also receives targetState together with
                    // the same target.
                    targetState.value = targets[0]
                    openTarget(openFlag, focusTarget, activityState, fourthState, fifthState, taskScope, itemStore, sixthState, seventhState, eighthState, targetState, targets[0])
                }
                pendingFlag[0] = false
            }
        }
        // Remember the current mode for the next run
        activeState.value = onDownloadListener
    }
}

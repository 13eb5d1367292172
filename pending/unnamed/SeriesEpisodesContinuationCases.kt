package unnamed

import kotlin.coroutines.coroutineContext

/**
 * SeriesEpisodesContinuation.kt's two list helpers, split off from it with their lines kept (the file's episodes
 * handler, seriesEpisodes, is built): nothing calls them, and they wait on FocusableList, FrameClocks, ActionState and
 * awaitNextFrame (no file).
 */

// Scrolls the list to the given item, waits for the next frame and then focuses that item if it has a focus target.
suspend fun scrollToAndFocus(screen: FocusableList, index: Int) {
    screen.listState.scrollToItem(index)
    // Waits one frame so the scrolled-to item is laid out before its focus target is looked up; an
    // index without a target is left unfocused.
    FrameClocks.of(coroutineContext).withFrame { }
    val target = screen.focusTargets.getOrNull(index)
    if (target != null) {
        target.requestFocus()
    }
}

// For a valid index, waits for the next frame and then runs the action currently held by the state.
suspend fun runPendingAction(actionState: ActionState, index: Int) {
    // A negative index returns at once, without waiting a frame or running the action.
    if (index < 0) return
    awaitNextFrame()
    val action by actionState
    action.execute()
}

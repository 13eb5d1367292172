package unnamed

import androidx.compose.ui.focus.FocusDirection
import androidx.compose.ui.focus.FocusRequester

/**
 * A focus requester as the compiled callers name it: a wrapper of the served [FocusRequester] ([real], which the
 * focus modifiers and focus properties take), whose request calls hand on to it. The int the callers pass is
 * Compose's focus direction (7 is Enter).
 */
class Deferred2 private constructor(@JvmField val real: FocusRequester) {
    constructor() : this(FocusRequester())

    /** Moves focus to the focus target this requester is attached to, entering it in [direction]. */
    fun requestFocus(direction: Int): Boolean = real.requestFocus(focusDirection(direction))

    fun close(direction: Int): Boolean = requestFocus(direction)

    fun tryActivate(direction: Int): Boolean = requestFocus(direction)

    fun signal(direction: Int): Boolean = requestFocus(direction)

    fun cancel(direction: Int): Boolean = requestFocus(direction)

    /** Gives focus back to the child that last held it inside this requester's focus target. */
    fun restoreFocus(): Boolean = real.restoreFocusedChild()

    companion object {
        /** The served [FocusRequester.Default]: no custom focus target, the default focus search runs. */
        @JvmField
        val DEFAULT = Deferred2(FocusRequester.Default)

        @JvmField
        val FALLBACK = DEFAULT

        /** The served [FocusRequester.Cancel]: focus does not move that way. */
        @JvmField
        val NONE = Deferred2(FocusRequester.Cancel)

        @JvmField
        val EMPTY = NONE

        @JvmField
        val Empty = NONE

        /** [requestFocus] with the default direction, Enter. */
        @JvmStatic
        fun release(requester: Deferred2): Boolean = requester.requestFocus(7)

        @JvmStatic
        fun trigger(requester: Deferred2): Boolean = requester.requestFocus(7)

        @JvmStatic
        fun cancel(requester: Deferred2): Boolean = requester.requestFocus(7)

        @JvmStatic
        fun request(requester: Deferred2): Boolean = requester.requestFocus(7)

        private fun focusDirection(direction: Int): FocusDirection = when (direction) {
            1 -> FocusDirection.Next
            2 -> FocusDirection.Previous
            3 -> FocusDirection.Left
            4 -> FocusDirection.Right
            5 -> FocusDirection.Up
            6 -> FocusDirection.Down
            8 -> FocusDirection.Exit
            else -> FocusDirection.Enter
        }
    }
}

package unnamed

import androidx.compose.runtime.State
import androidx.compose.ui.focus.FocusDirection
import androidx.compose.ui.focus.FocusManager
import androidx.compose.ui.input.key.Key
import androidx.compose.ui.input.key.KeyEvent
import androidx.compose.ui.input.key.KeyEventType
import androidx.compose.ui.input.key.key
import androidx.compose.ui.input.key.type

/**
 * The film browse rows' remote keys (VodBrowseKt.VodBrowseRows; the class was lost): left and right move the selected
 * row's card, up and down move to the row above or below (at its own column), and the new card's cell takes the
 * focus (or the focus manager moves on when that cell has not registered yet). A move past the first row, the first
 * card or the last row is left to the focus search (the tabs, the rail); past a row's last cell the key is kept.
 * [kind] is the compiled caller's tag.
 */
class ScrollLambda2(
    @JvmField val layoutRef: State<*>,
    @JvmField val inputRef: State<*>,
    @JvmField val kind: Byte,
) : Invokable {
    override fun invoke(p: Any?): Any {
        val event = p as KeyEvent
        if (event.type != KeyEventType.KeyDown) return false
        val layout = layoutRef.value as StateOwner
        @Suppress("UNCHECKED_CAST")
        val rows = layout.groups as List<VodBrowseList>
        if (rows.isEmpty()) return false
        val selection = layout.selection
        val rowIndex = selection.findIndex(rows)
        val row = rows[rowIndex]
        val column = selection.getCount(row.key)
        val direction: FocusDirection
        val target: Deferred2? = when (event.key) {
            Key.DirectionLeft -> {
                if (column <= 0) return false
                direction = FocusDirection.Left
                layout.moveTo(rowIndex, row.key, column - 1)
            }
            Key.DirectionRight -> {
                if (column >= row.getDisplayCardCount() - 1) return true
                direction = FocusDirection.Right
                layout.moveTo(rowIndex, row.key, column + 1)
            }
            Key.DirectionUp -> {
                if (rowIndex <= 0) return false
                direction = FocusDirection.Up
                val above = rows[rowIndex - 1]
                layout.moveTo(rowIndex - 1, above.key, selection.getCount(above.key))
            }
            Key.DirectionDown -> {
                if (rowIndex >= rows.size - 1) return false
                direction = FocusDirection.Down
                val below = rows[rowIndex + 1]
                layout.moveTo(rowIndex + 1, below.key, selection.getCount(below.key))
            }
            else -> return false
        }
        if (target == null || !target.requestFocus(7)) {
            (inputRef.value as FocusManager).moveFocus(direction)
        }
        return true
    }
}

/*
 * Decides which pointer style to show by checking whether two labels fit their widths. invoke
 * resets the shared state to NONE, waits 600 ms and then waits until isLaidOut reports true. It
 * measures the first line and, only if that fits, the second. The first overflowing label picks
 * LINE or NAME; if neither overflows, NONE stays.
 */
package unnamed

import androidx.compose.runtime.MutableState
import androidx.compose.runtime.snapshotFlow
import androidx.compose.ui.text.AnnotatedString
import androidx.compose.ui.text.TextMeasurer
import androidx.compose.ui.unit.Constraints
import androidx.compose.ui.unit.Density
import androidx.compose.ui.unit.Dp
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.first

internal class LabelFitter (
    private val firstLineText: String,
    private val firstLineMaxWidth: Dp,
    private val secondLineText: String,
    private val secondLineMaxWidth: Dp,
    private val onSelectionIconChange: MutableState<PointerStyle>,
    private val isLaidOut: () -> Boolean,
    private val onMeasure: ((String) -> Unit)?,
    private val density: Density,
    private val textMeasurer: TextMeasurer,
) {
    suspend operator fun invoke() {
        var style = PointerStyle.NONE
        // Resetting first means the state reads NONE for the whole delay and layout wait.
        onSelectionIconChange.value = style
        delay(600L)
        // snapshotFlow re-reads isLaidOut whenever the snapshot state it reads changes, and first
        // suspends until it yields true.
        snapshotFlow { isLaidOut() }.first { it }
        if (overflows(onMeasure, density, textMeasurer, firstLineText, LabelStyles.line, firstLineMaxWidth)) {
            style = PointerStyle.LINE
        } else if (overflows(onMeasure, density, textMeasurer, secondLineText, LabelStyles.name, secondLineMaxWidth)) {
            style = PointerStyle.NAME
        }
        onSelectionIconChange.value = style
    }

    companion object {
        /** Measures [text] on a single line and reports whether it overflows [maxWidth]. */
        fun overflows(
            onMeasure: ((String) -> Unit)?,
            density: Density,
            textMeasurer: TextMeasurer,
            text: String,
            style: LabelStyle,
            maxWidth: Dp,
        ): Boolean {
            // onMeasure receives each measured text before its measurement, so the second line is
            // reported only when the first line fits.
            onMeasure?.invoke(text)
            // Turning soft wrap off and allowing one line lets the text run past the pixel width,
            // so hasVisualOverflow reports whether it was clipped.
            return textMeasurer.measure(
                AnnotatedString(text),
                style.textStyle,
                softWrap = false,
                maxLines = 1,
                constraints = Constraints(maxWidth = with(density) { maxWidth.roundToPx() }),
                density = density,
            ).hasVisualOverflow
        }
    }
}

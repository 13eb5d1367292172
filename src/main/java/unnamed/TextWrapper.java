/*
 * Builds the ellipsized form of text that fits maxWidth by scanning cut positions. The first
 * usable index whose TextEllipsizer.prefixWithEllipsis result measures within the width is taken.
 * It then moves to a later word start or opening bracket when the text from there is at least half
 * as long as the text from the cut. If no index fits, the last usable index is taken instead. An
 * index is usable only when it is a grapheme boundary and its character is neither whitespace nor
 * '-'.
 */
package unnamed;

import androidx.compose.ui.text.TextMeasurer;
import kotlin.collections.IntIterator;

import java.util.Iterator;

/** Picks a shortened, ellipsized form of the text that fits the given width. */
public final class TextWrapper implements Supplier2 {
    public final TextMeasurer paint;
    public final Density textMeasurer;
    public final String text;
    public final MinSize style;
    public final float maxWidth;

    public TextWrapper(TextMeasurer paint, Density textMeasurer, String text, MinSize style, float maxWidth) {
        this.paint = paint;
        this.textMeasurer = textMeasurer;
        this.text = text;
        this.style = style;
        this.maxWidth = maxWidth;
    }

    /** The shortened text (TextEllipsizer's fallback calls it by this name). */
    public final Object wrapText() {
        return invoke();
    }

    @Override
    public final Object invoke() {
        CompactIntRange regionalIndicators = TextEllipsizer.REGIONAL_INDICATORS;
        String text = this.text;
        Iterator iterator = Coroutines.until(1, text.length()).iterator();
        Object found;
        Object cutCandidate;
        // First cut position whose ellipsized prefix fits the width.
        while (true) {
            boolean hasNext = iterator.hasNext();
            // found is reset on every pass, so it is null when the later searches start.
            found = null;
            if (!hasNext) {
                cutCandidate = null;
                break;
            }
            cutCandidate = ((IntIterator) iterator).next();
            int index = ((Number) cutCandidate).intValue();
            if (AtomicHelper.isWhitespace(text.charAt(index)) || text.charAt(index) == '-' || !TextEllipsizer.isGraphemeBoundary(index, text)) {
                continue;
            }
            String prefix = TextEllipsizer.prefixWithEllipsis(index, text);
            MinSize style = this.style;
            long fontSize = style.typography.fontSize;
            // Width is measured with the paint, the style at its typography font size, and the
            // density; a width equal to maxWidth still counts as fitting.
            if (TextEllipsizer.measureTextWidth(paint, prefix, style, fontSize, this.textMeasurer) <= maxWidth) {
                break;
            }
        }
        Integer cut = (Integer) cutCandidate;
        if (cut != null) {
            int cutIndex = cut;
            Iterator wordIterator = new CompactIntRange(0, text.length() - 1, 1).iterator();
            // Prefer a later word start or bracket if it keeps enough of the text.
            while (wordIterator.hasNext()) {
                Object next = ((IntIterator) wordIterator).next();
                int index = ((Number) next).intValue();
                // The && short-circuits, so charAt(index - 1) is read only once index has reached
                // cutIndex, which the first scan took from 1 upward.
                if (index >= cutIndex && (text.charAt(index - 1) == ' ' && text.charAt(index) != ' '
                        || text.charAt(index) == '(' || text.charAt(index) == '[') && TextEllipsizer.isGraphemeBoundary(index, text)) {
                    found = next;
                    break;
                }
            }
            Integer wordStart = (Integer) found;
            // Since << binds looser than -, this tests 2 * (length - wordStart) >= length -
            // cutIndex: with length 40 and cut 10, a word start at 25 passes (30 >= 30) and one at
            // 26 fails (28 < 30).
            if (wordStart != null && text.length() - wordStart.intValue() << 1 >= text.length() - cutIndex) {
                return TextEllipsizer.prefixWithEllipsis(wordStart, text);
            }
            return TextEllipsizer.prefixWithEllipsis(cutIndex, text);
        }
        Iterator backIterator = Coroutines.downTo(text.length() - 1, 1).iterator();
        while (backIterator.hasNext()) {
            Object next = ((IntIterator) backIterator).next();
            int index = ((Number) next).intValue();
            if (!AtomicHelper.isWhitespace(text.charAt(index)) && text.charAt(index) != '-' && TextEllipsizer.isGraphemeBoundary(index, text)) {
                found = next;
                break;
            }
        }
        Integer lastCut = (Integer) found;
        // If no index from length - 1 down to 1 qualifies, length - 1 is used anyway.
        return TextEllipsizer.prefixWithEllipsis(lastCut != null ? lastCut.intValue() : text.length() - 1, text);
    }
}

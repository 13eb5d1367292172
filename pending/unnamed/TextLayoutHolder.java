/*
 * Builds a TextLayoutParams once from the caller's text, alignment, line and position settings and
 * color, filling every other argument with fixed values, and keeps it beside an int rank.
 */
package unnamed;

import android.text.Layout;
import android.text.SpannableStringBuilder;

/**
 * Holds built text params together with a rank.
 */
public final class TextLayoutHolder {

    public static final ByteMapper MAPPER = new ByteMapper((byte) 2);
    public final TextLayoutParams params;
    public final int rank;

    public TextLayoutHolder(SpannableStringBuilder text, Layout.Alignment alignment, final float line, final int lineType, final float position, final int positionAnchor, final boolean hasColor, final int color, final int rank) {
        // opaque black unless a color is given
        final int windowColor = hasColor ? color : -16777216;
        // Only text, alignment, line, lineType, position, positionAnchor, hasColor and the
        // resolved color come from the caller; the remaining arguments are constants.
        this.params = new TextLayoutParams(text, alignment, null, null, line, 0, lineType, position, positionAnchor, Integer.MIN_VALUE, -3.4028235E38F, -3.4028235E38F, -3.4028235E38F, hasColor, windowColor, Integer.MIN_VALUE, 0.0F, 0);
        this.rank = rank;
    }
}

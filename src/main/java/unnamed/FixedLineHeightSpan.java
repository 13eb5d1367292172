package unnamed;

import android.graphics.Paint;
import android.text.style.LineHeightSpan;

/**
 * Scales the font metrics of the line containing this span so that the line
 * is {@code lineHeight} tall, keeping the descent's share of the height.
 */
public final class FixedLineHeightSpan implements LineHeightSpan {

    public final float lineHeight;

    public FixedLineHeightSpan(float lineHeight) {
        this.lineHeight = lineHeight;
    }

    @Override
    public void chooseHeight(CharSequence text, int start, int end, int spanStartV,
                             int currentLineHeight, Paint.FontMetricsInt fm) {
        int height = fm.descent - fm.ascent;
        // A zero or negative height leaves the metrics unchanged and avoids dividing by zero.
        if (height > 0) {
            int targetHeight = (int) (float) Math.ceil(this.lineHeight);
            float ratio = targetHeight * 1.0F / height;
            // Example: ascent -8, descent 2, lineHeight 15. The ratio is 1.5, so descent becomes 3
            // and ascent becomes -12.
            int descent = (int) Math.ceil((double) fm.descent * ratio);
            fm.descent = descent;
            fm.ascent = descent - targetHeight;
        }

    }
}

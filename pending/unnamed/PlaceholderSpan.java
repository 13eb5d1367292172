/*
 * Span that draws nothing and only reserves space in a line of text. getSize records the paint's
 * font metrics, sets width and height (both round to 0 here), and widens the supplied line metrics
 * so the line is at least the span's height tall. getWidth and getHeight report a state failure
 * until getSize has run.
 */
package unnamed;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.text.style.ReplacementSpan;

public final class PlaceholderSpan extends ReplacementSpan {
    public Paint.FontMetricsInt fontMetrics;
    public int width;
    public int height;
    public boolean laidOut;

    public final Paint.FontMetricsInt getFontMetrics() {
        Paint.FontMetricsInt fontMetricsInt = this.fontMetrics;
        if (fontMetricsInt != null) {
            return fontMetricsInt;
        }
        // Reports the field as uninitialized when getSize has not yet stored the metrics.
        ObjectsUtil.throwUninitialized("fontMetrics");
        throw null;
    }

    public final int getHeight() {
        if (!this.laidOut) {
            Checks.stateFailed("PlaceholderSpan is not laid out yet.");
        }
        return this.height;
    }

    public final int getWidth() {
        if (!this.laidOut) {
            Checks.stateFailed("PlaceholderSpan is not laid out yet.");
        }
        return this.width;
    }

    @Override
    public final void draw(Canvas canvas, CharSequence charSequence, int i, int i2, float f, int i3, int i4, int i5, Paint paint) {
    }

    @Override
    public final int getSize(Paint paint, CharSequence charSequence, int i, int i2, Paint.FontMetricsInt fontMetricsInt) {
        this.laidOut = true;
        paint.getTextSize();
        this.fontMetrics = paint.getFontMetricsInt();
        // Ascent is normally negative and descent positive, so descent <= ascent means a zero or
        // negative line height.
        if (getFontMetrics().descent <= getFontMetrics().ascent) {
            Checks.argumentFailed("Invalid fontMetrics: line height can not be negative.");
        }
        this.width = MediaUtil.roundToInt(0.0f);
        this.height = MediaUtil.roundToInt(0.0f);
        if (fontMetricsInt != null) {
            fontMetricsInt.ascent = getFontMetrics().ascent;
            fontMetricsInt.descent = getFontMetrics().descent;
            fontMetricsInt.leading = getFontMetrics().leading;
            // Raises the line top so at least height pixels sit above the baseline. With ascent
            // -20 and height 0, -20 > 0 is false and ascent stays -20.
            if (fontMetricsInt.ascent > (-getHeight())) {
                fontMetricsInt.ascent = -getHeight();
            }
            fontMetricsInt.top = Math.min(getFontMetrics().top, fontMetricsInt.ascent);
            fontMetricsInt.bottom = Math.max(getFontMetrics().bottom, fontMetricsInt.descent);
        }
        return getWidth();
    }
}

/*
 * Builds styled caption rows from a stream of characters: appendChar grows a text buffer, and
 * updateStyles and updateColors open a style run by recording the buffer length, then close it by
 * setting a span up to the current end. A newline snapshots the line into completedCues. Each
 * start field holds -1 while its style is off. buildCue applies still-open runs to a copy, so the
 * live buffer keeps its open starts, and reset restores the instance defaults.
 */
package unnamed;

import android.graphics.Color;
import android.text.SpannableString;
import android.text.SpannableStringBuilder;
import android.text.style.BackgroundColorSpan;
import android.text.style.ForegroundColorSpan;
import android.text.style.StyleSpan;
import android.text.style.UnderlineSpan;

import androidx.media3.common.util.Assertions;
import java.util.ArrayList;

public final class CaptionCueBuilder {
    public static final int WHITE;
    public static final int BLACK;
    public static final int[] ITALIC_LEVELS;
    public static final int[] UNDERLINE_LEVELS;
    public static final int[] ROW_WIDTHS;
    public static final boolean[] SPLIT_ROWS;
    public static final int[] BACKGROUND_COLORS;
    public static final int[] FOREGROUND_INDEX;
    public static final int[] BACKGROUND_INDEX;
    public static final int[] FOREGROUND_COLORS;
    /**
     * Finished rows as SpannableString, oldest first; rowsCount mirrors its size after each
     * newline.
     */
    public final ArrayList completedCues;
    public final SpannableStringBuilder currentText;
    public boolean hasPendingCue;
    public boolean isEnabled;
    public boolean isPopOn;
    public int rowCount;
    public int indentStart;
    public int indentEnd;
    public int columnIndex;
    public int maxRows;
    public int cursorColumn;
    public int cursorRow;
    public int baseRow;
    public int rowsCount;
    public int italicStart;
    public int underlineStart;
    public int foregroundStart;
    public int backgroundStart;
    public int foregroundColor;
    public int backgroundColor;
    public int defaultBackground;

    public CaptionCueBuilder() {
        ArrayList cues = new ArrayList();
        this.completedCues = cues;
        SpannableStringBuilder text = new SpannableStringBuilder();
        this.currentText = text;
        // reset clears completedCues and currentText, so it can only run after both are assigned
        // above.
        this.reset();
    }

    /** Builds a color from 2-bit channel levels; alpha level 2 is half opaque and 3 is transparent. */
    public static int makeColor(int red, int green, int blue, int alpha) {
        Assertions.checkIndex(red, 0, 4);
        Assertions.checkIndex(green, 0, 4);
        Assertions.checkIndex(blue, 0, 4);
        Assertions.checkIndex(alpha, 0, 4);
        // Example: makeColor(2, 2, 2, 0) yields opaque white, since levels 0 and 1 map to 0 and
        // levels 2 and 3 to 255; checkIndex throws for any level outside 0 to 3.
        int a = 255;
        if (alpha != 0 && alpha != 1) {
            if (alpha == 2) {
                a = 127;
            } else if (alpha == 3) {
                a = 0;
            }
        }

        int r2 = red > 1 ? 255 : 0;
        int g2 = green > 1 ? 255 : 0;
        int b2 = blue > 1 ? 255 : 0;
        return Color.argb(a, r2, g2, b2);
    }

    public void appendChar(char character) {
        SpannableStringBuilder text = this.currentText;
        if (character == '\n') {
            SpannableString object = this.buildCue();
            this.completedCues.add(object);
            text.clear();
            // Open runs restart at 0 in the cleared buffer, so a style still on continues onto the
            // next row; runs at -1 stay off.
            if (italicStart != -1) {
                italicStart = 0;
            }
            if (underlineStart != -1) {
                underlineStart = 0;
            }
            if (foregroundStart != -1) {
                foregroundStart = 0;
            }
            if (backgroundStart != -1) {
                backgroundStart = 0;
            }
            while (true) {
                ArrayList cues = this.completedCues;
                // Drops the oldest rows until fewer than both maxRows and 15 remain, so with
                // maxRows 15 the fifteenth row pushes the first one out and 14 stay.
                if (cues.size() < this.maxRows && cues.size() < 15) {
                    break;
                } else {
                    cues.remove(0);
                }
            }
            this.rowsCount = this.completedCues.size();
        } else {
            text.append(character);
        }
    }

    public SpannableString buildCue() {
        SpannableStringBuilder text = this.currentText;
        SpannableStringBuilder builder = new SpannableStringBuilder(text);
        int length = builder.length();
        // Flags 33 is Spanned.SPAN_EXCLUSIVE_EXCLUSIVE, so text inserted at either edge of a span
        // is not included; StyleSpan(2) is Typeface.ITALIC.
        int flags = 33;
        // With empty text no span is set, and the open starts themselves are never changed here.
        if (length > 0) {
            if (italicStart != -1) {
                builder.setSpan(new StyleSpan(2), italicStart, length, flags);
            }
            if (underlineStart != -1) {
                builder.setSpan(new UnderlineSpan(), underlineStart, length, flags);
            }
            if (foregroundStart != -1) {
                builder.setSpan(new ForegroundColorSpan(foregroundColor), foregroundStart, length, flags);
            }
            if (backgroundStart != -1) {
                builder.setSpan(new BackgroundColorSpan(backgroundColor), backgroundStart, length, flags);
            }
        }
        return new SpannableString(builder);
    }

    public void reset() {
        this.completedCues.clear();
        this.currentText.clear();
        this.italicStart = -1;
        this.underlineStart = -1;
        this.foregroundStart = -1;
        this.backgroundStart = -1;
        this.rowsCount = 0;
        this.hasPendingCue = false;
        this.isEnabled = false;
        // Defaults: rowCount 4, maxRows 15, cursor and indents at 0, white text on black, and
        // every style run off.
        this.rowCount = 4;
        this.isPopOn = false;
        this.indentStart = 0;
        this.indentEnd = 0;
        this.columnIndex = 0;
        int d = 15;
        this.maxRows = d;
        this.cursorRow = 0;
        this.cursorColumn = 0;
        this.baseRow = 0;
        int d2 = this.defaultBackground = BLACK;
        this.foregroundColor = WHITE;
        this.backgroundColor = d2;
    }

    public void updateStyles(boolean italicState, boolean underlineState) {
        int italic = this.italicStart;
        SpannableStringBuilder text = this.currentText;
        int b = 33;
        if (italic != -1) {

            // Only a change of state acts: turning italic on records the start, and turning it off
            // sets the span from that start to the end and clears the start, e.g. on at length 2
            // and off at length 4 gives italic over [2, 4).
            if (!italicState) {
                text.setSpan(new StyleSpan(2), this.italicStart, text.length(), b);
                this.italicStart = -1;
            }

        } else {
            if (italicState) {
                this.italicStart = text.length();
            }

        }
        int underline = this.underlineStart;
        if (underline != -1) {

            // Underline follows the same open and close rule as italic.
            if (!underlineState) {
                this.currentText.setSpan(new UnderlineSpan(), this.underlineStart, this.currentText.length(), b);
                this.underlineStart = -1;
            }

        } else {
            if (underlineState) {
                this.underlineStart = this.currentText.length();
            }

        }
    }

    public void updateColors(int foregroundColorState, int backgroundColorState) {
        int foregroundStart = this.foregroundStart;
        int foregroundColor = WHITE;
        int i2 = -1;
        int b2 = 33;
        // An open foreground run whose color differs from the request is closed with the old color
        // up to the current end, e.g. red opened at 0 and green requested at length 5 gives red
        // over [0, 5).
        if (foregroundStart != i2 && this.foregroundColor != foregroundColorState) {

            this.currentText.setSpan(new ForegroundColorSpan(this.foregroundColor), this.foregroundStart, this.currentText.length(), b2);
        }

        // White counts as the default foreground, so only a non-white request starts a new run at
        // the current length.
        if (foregroundColorState != foregroundColor) {
            this.foregroundStart = this.currentText.length();
            this.foregroundColor = foregroundColorState;
        }
        int backgroundStartState = this.backgroundStart;
        int backgroundColorState2 = BLACK;
        if (backgroundStartState != i2 && this.backgroundColor != backgroundColorState) {

            this.currentText.setSpan(new BackgroundColorSpan(this.backgroundColor), this.backgroundStart, this.currentText.length(), b2);
        }

        // Black is the default background in the same way.
        if (backgroundColorState != backgroundColorState2) {
            this.backgroundStart = this.currentText.length();
            this.backgroundColor = backgroundColorState;
        }
    }

    static {
        // WHITE and BLACK are assigned first because the tables below read BLACK, which is 0 until
        // its assignment runs.
        WHITE = makeColor(2, 2, 2, 0);
        BLACK = makeColor(0, 0, 0, 0);
        ITALIC_LEVELS = new int[]{0, 0, 0, 0, 0, 2, 0};
        UNDERLINE_LEVELS = new int[]{0, 0, 0, 0, 0, 0, 2};
        ROW_WIDTHS = new int[]{3, 3, 3, 3, 3, 3, 1};
        SPLIT_ROWS = new boolean[]{false, false, false, true, true, true, false};
        // Alpha level 3 gives a fully transparent black.
        int transparentNonItalic = makeColor(0, 0, 0, 3);
        BACKGROUND_COLORS = new int[]{BLACK, transparentNonItalic, BLACK, BLACK, transparentNonItalic, BLACK, BLACK};
        FOREGROUND_INDEX = new int[]{0, 1, 2, 3, 4, 3, 4};
        BACKGROUND_INDEX = new int[]{0, 0, 0, 0, 0, 3, 3};
        FOREGROUND_COLORS = new int[]{BLACK, BLACK, BLACK, BLACK, BLACK, transparentNonItalic, transparentNonItalic};
    }
}

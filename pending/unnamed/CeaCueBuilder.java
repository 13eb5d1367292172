/*
 * Holds one caption row of at most 32 characters, earlier rows stacked above it, and style changes
 * recorded as offsets into the row, then turns them into a positioned cue. appendChar and
 * deleteLastChar edit the row and keep the style offsets aligned with it. buildCue stacks the
 * earlier rows over the styled row from buildSpannedText and returns null when everything is
 * empty. It derives the anchor, horizontal position and line from indent, tabOffset, text length,
 * baseRow and captionMode.
 */
package unnamed;

import android.text.Layout;
import android.text.SpannableString;
import android.text.SpannableStringBuilder;
import android.text.style.ForegroundColorSpan;
import android.text.style.StyleSpan;
import android.text.style.UnderlineSpan;

import java.util.ArrayList;

public final class CeaCueBuilder {

	/**
	 * Style changes with start offsets into textBuffer; each entry is treated as running up to the
	 * next entry's start, so entries must follow text order.
	 */
	public final ArrayList styledRanges = new ArrayList();

	public final ArrayList lines = new ArrayList();

	public byte captionMode;

	public int baseRow;

	public int indent;

	public int tabOffset;

	public byte rollUpRows;
	public final StringBuilder textBuffer = new StringBuilder();

	/**
	 * Characters past the 32nd are dropped, which keeps the row within the width buildCue assumes.
	 */
	public final void appendChar(char character) {
		StringBuilder builder = this.textBuffer;
		if (builder.length() < 32) {
			builder.append(character);
		}
	}

	/**
	 * Entries starting at the old length began just after the removed character, so they move back
	 * by one; the backward scan stops at the first entry with another start. Example: "AB" with an
	 * entry at 2 becomes "A" with that entry at 1.
	 */
	public final void deleteLastChar() {
		StringBuilder builder = this.textBuffer;
		int length = builder.length();
		if (length > 0) {
			builder.delete(length - 1, length);
			ArrayList arrayList = this.styledRanges;
			for (int index = arrayList.size() - 1; index >= 0; index--) {
				CueStyle style = (CueStyle) arrayList.get(index);
				int start = style.start;
				if (start != length) {
					break;
				}
				style.start = start - 1;
			}
		}
	}

	public CeaCueBuilder(int captionMode, int rollUpRows) {
		this.captionMode = (byte) captionMode;
		this.styledRanges.clear();
		this.lines.clear();
		this.textBuffer.setLength(0);
		this.baseRow = 15;
		this.indent = 0;
		this.tabOffset = 0;
		this.rollUpRows = (byte) rollUpRows;
	}

	public final boolean isEmpty() {
		return this.styledRanges.isEmpty() && this.lines.isEmpty() && this.textBuffer.length() == 0;
	}

	public final TextLayoutParams buildCue(int anchorType) {
		SpannableStringBuilder spannableStringBuilder = new SpannableStringBuilder();
		for (int index = 0; index < this.lines.size(); index++) {
			spannableStringBuilder.append((CharSequence) this.lines.get(index));
			spannableStringBuilder.append('\n');
		}
		spannableStringBuilder.append(buildSpannedText());
		if (spannableStringBuilder.length() == 0) {
			return null;
		}
		// Padding counts all stacked text, newlines included. Example: indent 4, tabOffset 0 and
		// 10 characters give startPadding 4, endPadding 18 and delta -14; in mode 2 that picks
		// anchor 0, so position is 4/32*0.8+0.1 = 0.2.
		int startPadding = this.indent + this.tabOffset;
		int endPadding = 32 - startPadding - spannableStringBuilder.length();
		int paddingDelta = startPadding - endPadding;
		if (anchorType == Integer.MIN_VALUE) {
			if (this.captionMode == 2 && (Math.abs(paddingDelta) < 3 || endPadding < 0)) {
				anchorType = 1;
			} else if (this.captionMode == 2 && paddingDelta > 0) {
				anchorType = 2;
			} else {
				anchorType = 0;
			}
		}
		float position = anchorType != 1 ? (anchorType == 2 ? 32 - endPadding : startPadding) / 32.0f * 0.8f + 0.1f : 0.5f;
		int line = this.baseRow;
		if (line > 7) {
			line -= 17;
		} else if (this.captionMode == 1) {
			line -= this.rollUpRows - 1;
		}
		Layout.Alignment alignment = Layout.Alignment.ALIGN_NORMAL;
		return new TextLayoutParams(spannableStringBuilder, alignment, null, null, line, 1, Integer.MIN_VALUE, position, anchorType, Integer.MIN_VALUE, -3.4028235E38f, -3.4028235E38f, -3.4028235E38f, false, -16777216, Integer.MIN_VALUE, 0.0f, 0);
	}

	public final SpannableString buildSpannedText() {
		SpannableStringBuilder spannableStringBuilder = new SpannableStringBuilder(this.textBuffer);
		int length = spannableStringBuilder.length();
		int underlineStart = -1;
		int italicStart = -1;
		int currentColor = -1;
		int nextColor = -1;
		int index = 0;
		int colorStart = 0;
		boolean italic = false;
		ArrayList arrayList = this.styledRanges;
		while (index < arrayList.size()) {
			CueStyle style = (CueStyle) arrayList.get(index);
			boolean underline = style.underline;
			int styleId = style.style;
			// Style 8 keeps the previous color and italics, style 7 turns italics on.
			if (styleId != 8) {
				if (styleId == 7) {
					italic = true;
				} else {
					nextColor = CaptionDecoder.STYLE_COLORS[styleId];
					italic = false;
				}
			}
			int start = style.start;
			index++;
			// An entry that covers no characters has still changed nextColor and italic above, but
			// it opens or closes nothing here and its underline flag is ignored.
			if (start != (index < arrayList.size() ? ((CueStyle) arrayList.get(index)).start : length)) {
				if (underlineStart != -1) {
					if (!underline) {
						spannableStringBuilder.setSpan(new UnderlineSpan(), underlineStart, start, 33);
						underlineStart = -1;
					}
				} else if (underline) {
					underlineStart = start;
				}
				if (italicStart != -1) {
					if (!italic) {
						spannableStringBuilder.setSpan(new StyleSpan(2), italicStart, start, 33);
						italicStart = -1;
					}
				} else if (italic) {
					italicStart = start;
				}
				if (nextColor != currentColor) {
					if (currentColor != -1) {
						spannableStringBuilder.setSpan(new ForegroundColorSpan(currentColor), colorStart, start, 33);
					}
					currentColor = nextColor;
					colorStart = start;
				}
			}
		}
		if (underlineStart != -1 && underlineStart != length) {
			spannableStringBuilder.setSpan(new UnderlineSpan(), underlineStart, length, 33);
		}
		if (italicStart != -1 && italicStart != length) {
			spannableStringBuilder.setSpan(new StyleSpan(2), italicStart, length, 33);
		}
		if (colorStart != length && currentColor != -1) {
			spannableStringBuilder.setSpan(new ForegroundColorSpan(currentColor), colorStart, length, 33);
		}
		return new SpannableString(spannableStringBuilder);
	}
}

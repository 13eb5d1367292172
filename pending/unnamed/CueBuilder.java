/*
 * Turns the mutable cue fields into a media3 Cue. An unset position and anchor are derived from
 * textAlignment, an out-of-range line is normalized, and size is capped so the cue stays inside
 * the frame.
 */
package unnamed;

import androidx.media3.common.text.Cue;
import android.text.Layout;

public final class CueBuilder {
	// -Float.MAX_VALUE and Integer.MIN_VALUE mark values that are not set.
	public CharSequence text;
	public long startTime = 0L;
	public long endTime = 0L;
	/**
	 * The default value 2 yields centered alignment, anchor 1 and position 0.5 when those are left
	 * unset.
	 */
	public byte textAlignment = 2;
	public float line = -Float.MAX_VALUE;
	public boolean snapToLines = true;
	public int lineType = 0;
	public float textPosition = -Float.MAX_VALUE;
	public int positionAnchor = Integer.MIN_VALUE;
	public float size = 1.0F;
	public int sizeType = Integer.MIN_VALUE;

	public final Cue build() {
		float position;
		if (this.textPosition == -Float.MAX_VALUE) {
			// With no explicit position, alignment 4 puts it at 0.0, 5 at 1.0 and anything else at
			// 0.5.
			switch (textAlignment) {
				case 4:
					position = 0.0F;
					break;
				case 5:
					position = 1.0F;
					break;
				default:
					position = 0.5F;
			}
		} else {
			position = this.textPosition;
		}
		final int anchor;
		if (positionAnchor == Integer.MIN_VALUE) {
			// An unset anchor follows the alignment: 1 and 4 give 0, 3 and 5 give 2, and anything
			// else gives 1.
			switch (textAlignment) {
				case 1:
					anchor = 0;
					break;
				case 2:
					anchor = 1;
					break;
				case 3:
					anchor = 2;
					break;
				case 4:
					anchor = 0;
					break;
				case 5:
					anchor = 2;
					break;
				default:
					anchor = 1;
			}
		} else {
			anchor = positionAnchor;
		}
		Cue cue = new Cue();
		Layout.Alignment alignment;
		switch (this.textAlignment) {
			case 1:
				alignment = Layout.Alignment.ALIGN_NORMAL;
				break;
			case 2:
				alignment = Layout.Alignment.ALIGN_CENTER;
				break;
			case 3:
				alignment = Layout.Alignment.ALIGN_OPPOSITE;
				break;
			case 4:
				alignment = Layout.Alignment.ALIGN_NORMAL;
				break;
			case 5:
				alignment = Layout.Alignment.ALIGN_OPPOSITE;
				break;
			default:
				// An unknown alignment only logs a warning, and the cue ends up with a null
				// alignment.
				LogHelper.warn(textAlignment, "Unknown textAlignment: ", "WebvttCueParser");
				alignment = null;
		}

		cue.textAlignment = alignment;
		float lineFinal = this.line;
		boolean snapToLinesFinal = this.snapToLines;
		float lineValue;
		// A set line is kept unless snapping is off and it lies outside 0 to 1; then it becomes
		// 1.0. For example, 1.5 with snapToLines false gives 1.0. An unset line stays unset when
		// snapping and becomes 1.0 otherwise.
		if (lineFinal == -Float.MAX_VALUE || snapToLinesFinal || !(lineFinal < 0.0F) && !(lineFinal > 1.0F)) {
			if (lineFinal != -Float.MAX_VALUE) {
				lineValue = lineFinal;
			} else if (snapToLinesFinal) {
				lineValue = -Float.MAX_VALUE;
			} else {
				lineValue = 1.0F;
			}
		} else {
			lineValue = 1.0F;
		}

		cue.line = lineValue;
		cue.snapToLines = snapToLinesFinal ? 1 : 0;
		cue.lineType = lineType;
		cue.textPosition = position;
		cue.positionAnchor = anchor;
		float sizeFinal = this.size;
		float maxSize;
		// The cap keeps the box within 0 to 1 from its anchor. Anchor 0 at position 0.3 allows
		// 0.7, anchor 1 at 0.3 allows 0.6, and anchor 2 at 0.3 allows 0.3. An explicit anchor
		// outside 0 to 2 reaches fail and returns null.
		switch (anchor) {
			case 0:
				maxSize = 1.0F - position;
				break;
			case 1:
				maxSize = position <= 0.5F ? position * 2.0F : (1.0F - position) * 2.0F;
				break;
			case 2:
				maxSize = position;
				break;
			default:
				Preconditions2.fail(String.valueOf(anchor));
				return null;
		}

		cue.size = Math.min(sizeFinal, maxSize);
		cue.sizeType = sizeType;
		CharSequence text = this.text;
		// With null text, the cue's text and bitmap keep whatever the new Cue holds.
		if (text != null) {
			cue.text = text;
			cue.bitmap = null;
		}

		return cue;
	}
}

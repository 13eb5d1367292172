/*
 * Immutable value describing one caption cue: its styled text and bitmap, alignment, line and
 * position placement, size, and bitmap height. equals, hashCode and toString cover all ten fields.
 */
package unnamed;

import android.graphics.Bitmap;
import android.text.Layout;
import android.text.SpannableString;

public final class CaptionCue {
    public final SpannableString text;
    public final Bitmap bitmap;
    public final Layout.Alignment textAlignment;
    public final Float line;
    /**
     * lineType, lineAnchor and positionAnchor must be non-null, because hashCode calls hashCode on
     * them directly and would throw NullPointerException.
     */
    public final CueLineType lineType;
    public final CueAnchor lineAnchor;
    public final Float position;
    public final CueAnchor positionAnchor;
    public final Float size;
    public final Float bitmapHeight;

    public CaptionCue(SpannableString text, Bitmap bitmap, Layout.Alignment textAlignment, Float line, CueLineType lineType, CueAnchor lineAnchor, Float position, CueAnchor positionAnchor, Float size, Float bitmapHeight) {
        this.text = text;
        this.bitmap = bitmap;
        this.textAlignment = textAlignment;
        this.line = line;
        this.lineType = lineType;
        this.lineAnchor = lineAnchor;
        this.position = position;
        this.positionAnchor = positionAnchor;
        this.size = size;
        this.bitmapHeight = bitmapHeight;
    }

    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof CaptionCue)) {
            return false;
        }
        CaptionCue captionCue = (CaptionCue) obj;
        // The alignment, lineType, lineAnchor and positionAnchor are compared with ==, so they
        // must be the same instances; the other six go through ObjectsUtil.areEqual.
        return ObjectsUtil.areEqual(this.text, captionCue.text) && ObjectsUtil.areEqual(this.bitmap, captionCue.bitmap) && this.textAlignment == captionCue.textAlignment && ObjectsUtil.areEqual(this.line, captionCue.line) && this.lineType == captionCue.lineType && this.lineAnchor == captionCue.lineAnchor && ObjectsUtil.areEqual(this.position, captionCue.position) && this.positionAnchor == captionCue.positionAnchor && ObjectsUtil.areEqual(this.size, captionCue.size) && ObjectsUtil.areEqual(this.bitmapHeight, captionCue.bitmapHeight);
    }

    public final int hashCode() {
        SpannableString text = this.text;
        // Folds the fields with a multiplier of 31 in declaration order, and each nullable field
        // adds 0 when null. With every nullable field null and lineType, lineAnchor and
        // positionAnchor hashing to 1, 2 and 3, hash4 = (2 + 1*31)*31 = 1023, hash5 = (3 +
        // 1023*31)*31 = 983196, and the result is 983196*31 = 30479076.
        int hash1 = (text == null ? 0 : text.hashCode()) * 31;
        Bitmap bitmap = this.bitmap;
        int hash2 = (hash1 + (bitmap == null ? 0 : bitmap.hashCode())) * 31;
        Layout.Alignment alignment = this.textAlignment;
        int hash3 = (hash2 + (alignment == null ? 0 : alignment.hashCode())) * 31;
        Float line = this.line;
        int hash4 = (this.lineAnchor.hashCode() + ((this.lineType.hashCode() + ((hash3 + (line == null ? 0 : line.hashCode())) * 31)) * 31)) * 31;
        Float position = this.position;
        int hash5 = (this.positionAnchor.hashCode() + ((hash4 + (position == null ? 0 : position.hashCode())) * 31)) * 31;
        Float size = this.size;
        int hash6 = (hash5 + (size == null ? 0 : size.hashCode())) * 31;
        Float bitmapHeight = this.bitmapHeight;
        return hash6 + (bitmapHeight != null ? bitmapHeight.hashCode() : 0);
    }

    public final String toString() {
        // text is cast to Object so the concatenation uses its toString.
        return "CaptionCue(text=" + ((Object) this.text) + ", bitmap=" + this.bitmap + ", textAlignment=" + this.textAlignment + ", line=" + this.line + ", lineType=" + this.lineType + ", lineAnchor=" + this.lineAnchor + ", position=" + this.position + ", positionAnchor=" + this.positionAnchor + ", size=" + this.size + ", bitmapHeight=" + this.bitmapHeight + ")";
    }
}

/*
 * Immutable value holding text and background colours, decoration colour, letter spacing and line
 * height as packed bits, a font family and a float array, with field-by-field equality and
 * hashing. Colours are compared as raw longs; spacing and height go through Duration2.equal.
 */
package unnamed;

import java.util.Arrays;

public final class StyleSnapshot {
    public final long backgroundColor;
    public final long decorationColor;
    public final FontFamily fontFamily;
    public final long letterSpacingBits;
    public final long lineHeightBits;
    public final long textColor;
    public final float[] values;

    public StyleSnapshot(long textColor, long backgroundColor, long letterSpacingBits, long lineHeightBits, long decorationColor, FontFamily fontFamily, float[] values) {
        this.textColor = textColor;
        this.backgroundColor = backgroundColor;
        this.letterSpacingBits = letterSpacingBits;
        this.lineHeightBits = lineHeightBits;
        this.decorationColor = decorationColor;
        this.values = values;
        this.fontFamily = fontFamily;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (obj == null || StyleSnapshot.class != obj.getClass()) {
            return false;
        }
        StyleSnapshot styleSnapshot = (StyleSnapshot) obj;
        if (this.textColor != styleSnapshot.textColor || this.backgroundColor != styleSnapshot.backgroundColor || this.decorationColor != styleSnapshot.decorationColor) {
            return false;
        }
        if (!Duration2.equal(this.letterSpacingBits, styleSnapshot.letterSpacingBits) || !Duration2.equal(this.lineHeightBits, styleSnapshot.lineHeightBits)) {
            return false;
        }
        float[] otherValues = styleSnapshot.values;
        float[] ownValues = this.values;
        // Arrays are compared by reference
        boolean valuesEqual = ownValues == null ? otherValues == null : otherValues != null && ownValues.equals(otherValues);
        if (valuesEqual) {
            // Font family is compared by identity, not with equals.
            return this.fontFamily == styleSnapshot.fontFamily;
        }
        return false;
    }

    @Override
    public final int hashCode() {
        // Folds each long field with factor 31 via HashUtils.combine, starting from the text
        // colour's hash.
        int result = HashUtils.combine(HashUtils.combine(HashUtils.combine(HashUtils.combine(Long.hashCode(this.textColor) * 31, 31, this.backgroundColor), 31, this.decorationColor), 31, this.letterSpacingBits), 31, this.lineHeightBits);
        float[] valuesArray = this.values;
        // fontFamily is dereferenced here, so hashCode needs a non-null font family even though
        // equals accepts null.
        return this.fontFamily.hashCode() + ((result + (valuesArray != null ? Arrays.hashCode(valuesArray) : 0)) * 31);
    }
}

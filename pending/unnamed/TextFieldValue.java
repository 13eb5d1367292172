/*
 * Immutable text value with a packed selection and an optional composition range, both passed
 * through TextUtils.coerceRange against the text length on construction; equals, hashCode and
 * toString cover all three fields.
 */
package unnamed;

public final class TextFieldValue {
    public final AnnotatedText text;
    public final long selection;
    public final TextRange composition;

    // Bit 0 of mask selects the empty text, bit 1 the default selection.
    public TextFieldValue(int mask, long selection, String text) {
        // Example: mask 3 gives empty text with TextRange.Zero whatever the arguments, mask 0
        // keeps both; composition is null either way.
        this(new AnnotatedText((mask & 1) != 0 ? "" : text), (mask & 2) != 0 ? TextRange.Zero : selection, null);
    }

    public TextFieldValue(AnnotatedText text, long selection, TextRange composition) {
        this.text = text;
        this.selection = TextUtils.coerceRange(text.text.length(), selection);
        TextRange replacement;
        // A null composition stays null; otherwise its packed value is coerced like the selection
        // and wrapped in a new TextRange.
        if (composition != null) {
            long unboxed = composition.packedValue;
            replacement = new TextRange(TextUtils.coerceRange(text.text.length(), unboxed));
        } else {
            replacement = null;
        }
        this.composition = replacement;
    }

    public static TextFieldValue copy$default(TextFieldValue value, AnnotatedText text, long selection, int mask) {
        if ((mask & 1) != 0) {
            text = value.text;
        }

        if ((mask & 2) != 0) {
            selection = value.selection;
        }

        // Unlike text and selection, a clear bit 4 takes no new composition: it sets it to null.
        TextRange composition = (mask & 4) != 0 ? value.composition : null;
        value.getClass();
        return new TextFieldValue(text, selection, composition);
    }

    @Override
    public final boolean equals(Object other) {
        if (this == other) {
            return true;
        } else if (!(other instanceof TextFieldValue)) {
            return false;
        } else {
            TextFieldValue item = (TextFieldValue) other;
            return TextRange.packedEquals(this.selection, item.selection) && CoroutineIntrinsics.areEqual(this.composition, item.composition) && CoroutineIntrinsics.areEqual(this.text, item.text);
        }
    }

    @Override
    public final int hashCode() {
        // Text hash times 31, folded with the selection by HashUtils.combine, plus the
        // composition's packed-value hash or 0 when absent.
        int result = this.text.hashCode() * 31;
        int seed = TextRange.SEED;
        int combined = HashUtils.combine(result, 31, this.selection);
        TextRange range = this.composition;
        return combined + (range != null ? Long.hashCode(range.packedValue) : 0);
    }

    @Override
    public final String toString() {
        String formatted = TextRange.format(this.selection);
        return "TextFieldValue(text='" + this.text + "', selection=" + formatted + ", composition=" + this.composition + ")";
    }
}

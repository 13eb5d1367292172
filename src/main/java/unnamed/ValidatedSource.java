/*
 * Immutable pair of a labelled source and an int named guideDropped. It has value equality over
 * both fields, a matching hash, and a string form written as Valid(...).
 */
package unnamed;

public final class ValidatedSource {
    public final LabeledText source;
    public final int guideDropped;

    public ValidatedSource(LabeledText labeledText, int guideDropped) {
        this.source = labeledText;
        this.guideDropped = guideDropped;
    }

    public final int getGuideDropped() {
        return this.guideDropped;
    }

    public final LabeledText getSource() {
        return this.source;
    }

    @Override
    public final boolean equals(Object object) {
        if (this != object) {
            if (object instanceof ValidatedSource) {
                ValidatedSource validatedSource = (ValidatedSource) object;
                // Both fields must match, and source.equals throws NullPointerException if this
                // source is null.
                if (!this.source.equals(validatedSource.source)
                        || this.guideDropped != validatedSource.guideDropped) {
                    return false;
                }
            } else {
                return false;
            }
        }
        return true;
    }

    @Override
    public final int hashCode() {
        // For example, a source hash of 10 and a count of 2 give 10 * 31 + 2 = 312.
        int n = this.source.hashCode() * 31;
        int n2 = Integer.hashCode(this.guideDropped);
        return n + n2;
    }

    @Override
    public final String toString() {
        return "Valid(source=" + this.source + ", guideDropped=" + this.guideDropped + ")";
    }
}

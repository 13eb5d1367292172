/*
 * Value holder pairing an original text with a substitute, plus a flag for which one is showing
 * and an optional cached layout. equals compares all four fields, and hashCode combines them in
 * the same order.
 */
package unnamed;

public final class TextSubstitution {
    public TextLayoutCache layoutCache;
    public boolean isShowingSubstitution;
    public final String originalText;
    public String substitutedText;

    /**
     * A new instance starts by showing the original text and has no cached layout.
     */
    public TextSubstitution(String original, String substituted) {
        this.originalText = original;
        this.substitutedText = substituted;
        this.isShowingSubstitution = false;
        this.layoutCache = null;
    }

    public boolean equals(Object obj) {
        if (this == obj) return true;
        if (!(obj instanceof TextSubstitution)) return false;
        TextSubstitution that = (TextSubstitution) obj;
        if (!ObjectsUtil.areEqual(this.originalText, that.originalText)) return false;
        if (!ObjectsUtil.areEqual(this.substitutedText, that.substitutedText)) return false;
        if (this.isShowingSubstitution != that.isShowingSubstitution) return false;
        if (!ObjectsUtil.areEqual(this.layoutCache, that.layoutCache)) return false;
        return true;
    }

    public int hashCode() {
        // originalText is dereferenced directly, so a null original text makes hashCode throw
        // NullPointerException.
        int hash = this.originalText.hashCode();
        // The running hash is multiplied by 31 before the substitute text is combined in.
        hash = HashUtils.combineString(hash * 31, 31, this.substitutedText);
        hash = HashCombiner.combineBoolean(hash, 31, this.isShowingSubstitution);
        TextLayoutCache layout = this.layoutCache;
        // A missing layout adds zero, so two instances without layouts hash alike when their other
        // fields match.
        hash += layout == null ? 0 : layout.hashCode();
        return hash;
    }

    /**
     * Only the layout and the flag are printed; neither text appears in the output.
     */
    public String toString() {
        return "TextSubstitution(layoutCache=" + this.layoutCache +
               ", isShowingSubstitution=" + this.isShowingSubstitution + ")";
    }
}

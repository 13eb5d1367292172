/*
 * Holds the tag strings for a setup page's back, title, subtitle, clock, brand mark and brand
 * label. The defaults bitmask decides, field by field, whether a fixed setupPage.* string replaces
 * the passed argument. brandMark and brandLabel are always fixed. Equality, hash and toString
 * cover all six fields.
 */
package unnamed;

public final class SetupPageTags {
    public final String back;
    public final String title;
    public final String subtitle;
    public final String clock;
    public final String brandMark;
    public final String brandLabel;

    public SetupPageTags(int defaults, String back, String title, String subtitle, String clock) {
        // Bit 1 replaces back, 2 replaces title, 4 subtitle and 8 clock. For example, defaults 5
        // uses setupPage.back and setupPage.subtitle but keeps the given title and clock. An
        // argument whose bit is set is ignored and may be null.
        back = (defaults & 1) != 0 ? "setupPage.back" : back;
        title = (defaults & 2) != 0 ? "setupPage.title" : title;
        subtitle = (defaults & 4) != 0 ? "setupPage.subtitle" : subtitle;
        clock = (defaults & 8) != 0 ? "setupPage.clock" : clock;
        this.back = back;
        this.title = title;
        this.subtitle = subtitle;
        this.clock = clock;
        this.brandMark = "setupPage.brandMark";
        this.brandLabel = "setupPage.brandLabel";
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof SetupPageTags)) {
            return false;
        }
        SetupPageTags setupPageTags = (SetupPageTags) obj;
        // A field left non-defaulted and passed as null makes equals and hashCode throw
        // NullPointerException.
        return this.back.equals(setupPageTags.back) && this.title.equals(setupPageTags.title) && this.subtitle.equals(setupPageTags.subtitle) && this.clock.equals(setupPageTags.clock) && this.brandMark.equals(setupPageTags.brandMark) && this.brandLabel.equals(setupPageTags.brandLabel);
    }

    @Override
    public final int hashCode() {
        int hashCode;
        hashCode = this.back.hashCode();
        // back, title, subtitle, clock and brandMark are chained through combineHash with
        // multiplier 31, and brandLabel's hash is added last.
        return this.brandLabel.hashCode() + HashUtils.combineHash(HashUtils.combineHash(HashUtils.combineHash(HashUtils.combineHash(hashCode * 31, 31, this.title), 31, this.subtitle), 31, this.clock), 31, this.brandMark);
    }

    @Override
    public final String toString() {
        StringBuilder sb = ComposeUtilKt.builderOf("SetupPageTags(back=", this.back, ", title=", this.title, ", subtitle=");
        ComposeUtilKt.appendPairs(sb, this.subtitle, ", clock=", this.clock, ", brandMark=");
        return sb.append(this.brandMark).append(", brandLabel=").append(this.brandLabel).append(")").toString();
    }
}

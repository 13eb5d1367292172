/*
 * Subtitle choice for one specific language tag, compared and hashed by that tag. The constructor
 * rejects a blank tag and the tag "off", which belongs to a separate pick.
 */
package unnamed;

public final class SubtitleLanguage implements SubtitleTag {
    public final String tag;

    public SubtitleLanguage(String tag) {
        tag.getClass();
        this.tag = tag;
        if (StringUtils.isBlank(tag)) {
            Preconditions3.failArgument("subtitle tag must not be blank");
        }
        // The true argument asks for a case-insensitive match, so "OFF" and "Off" are refused as
        // well.
        if (StringOps.equalsIgnoreCase(tag, "off", true)) {
            Preconditions3.failArgument("use SubtitlePick.Off instead of Language(\"off\")");
        }
    }

    @Override
    public final boolean equals(Object o) {
        if (this == o) return true;
        if (!(o instanceof SubtitleLanguage)) {
            return false;
        }
        SubtitleLanguage other = (SubtitleLanguage) o;
        return ObjectsUtil.equal(this.tag, other.tag);
    }

    @Override
    public final int hashCode() {
        return this.tag.hashCode();
    }

    @Override
    public final String toString() {
        return StringOps.concat("Language(tag=", this.tag, ")");
    }
}

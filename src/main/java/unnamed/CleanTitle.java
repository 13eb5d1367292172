/*
 * Immutable value for a parsed title with optional year, quality, variant and origin and a
 * required keyTitle. The constructor rejects a null title or keyTitle through getClass; the other
 * four fields may be null. equals compares all six fields, with quality compared by identity.
 * hashCode folds the same six fields, so equal objects hash alike. getDisplayTitle appends the
 * variant in parentheses unless it is null or matches the title.
 */
package unnamed;

public final class CleanTitle {
    public final String title;
    public final Integer year;
    public final VideoQuality quality;
    public final String variant;
    public final String origin;
    public final String keyTitle;

    public CleanTitle(String title, Integer year, VideoQuality quality, String str, String origin, String keyTitle) {
        title.getClass();
        keyTitle.getClass();
        this.title = title;
        this.year = year;
        this.quality = quality;
        this.variant = str;
        this.origin = origin;
        this.keyTitle = keyTitle;
    }

    /**
     * A null variant, or a variant equal to the title, gives the bare title. Otherwise the suffix
     * " (variant)" is appended: title "Alien" with variant "Director's Cut" gets " (Director's Cut)".
     */
    public final String getDisplayTitle() {
        String str = this.variant;
        if (str == null) {
            return this.title;
        }
        if (ObjectsUtil.isEqual(this.title, str)) {
            return this.title;
        }
        return StringUtils.appendSuffix(this.title, " (" + str + ")");
    }

    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof CleanTitle)) {
            return false;
        }
        CleanTitle CleanTitle = (CleanTitle) obj;
        if (!ObjectsUtil.isEqual(this.title, CleanTitle.title)) {
            return false;
        }
        if (!ObjectsUtil.isEqual(this.year, CleanTitle.year)) {
            return false;
        }
        if (this.quality != CleanTitle.quality) {
            return false;
        }
        if (!ObjectsUtil.isEqual(this.variant, CleanTitle.variant)) {
            return false;
        }
        if (!ObjectsUtil.isEqual(this.origin, CleanTitle.origin)) {
            return false;
        }
        if (!ObjectsUtil.isEqual(this.keyTitle, CleanTitle.keyTitle)) {
            return false;
        }
        return true;
    }

    /**
     * Standard 31-multiplier fold in field order, with null fields counted as 0; keyTitle is added
     * last without a final multiply. Example: title hash 1, all optionals null and keyTitle hash 2
     * give 1*31^5 + 2 = 28629153.
     */
    public final int hashCode() {
        int hashCode = this.title.hashCode() * 31;
        Integer year = this.year;
        int withYear = (hashCode + (year == null ? 0 : year.hashCode())) * 31;
        VideoQuality quality = this.quality;
        int withQuality = (withYear + (quality == null ? 0 : quality.hashCode())) * 31;
        String str = this.variant;
        int withVariant = (withQuality + (str == null ? 0 : str.hashCode())) * 31;
        String origin = this.origin;
        int withOrigin = (withVariant + (origin == null ? 0 : origin.hashCode())) * 31;
        return this.keyTitle.hashCode() + withOrigin;
    }

    public final String toString() {
        StringBuilder sb = new StringBuilder();
        sb.append("CleanTitle(title=");
        sb.append(this.title);
        sb.append(", year=");
        sb.append(this.year);
        sb.append(", quality=");
        sb.append(this.quality);
        sb.append(", variant=");
        sb.append(this.variant);
        sb.append(", origin=");
        sb.append(this.origin);
        sb.append(", keyTitle=");
        sb.append(this.keyTitle);
        sb.append(")");
        return sb.toString();
    }
}

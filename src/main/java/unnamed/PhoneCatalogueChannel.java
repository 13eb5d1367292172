/*
 * Immutable value row pairing a channel with its country and category text, plus the favourite and
 * moved flags and the FilterKind in hiddenBy. equals, hashCode and toString each cover all ten
 * fields, so two rows are equal only when every field matches.
 */
package unnamed;

/**
 * Row of the phone channel catalogue together with the fields of its category.
 */
public final class PhoneCatalogueChannel {
    public final String key;
    public final String name;
    public final String countryCode;
    public final String countryName;
    public final String categoryName;
    public final AgeRating categoryCanonical;
    public final boolean favourite;
    public final FilterKind hiddenBy;
    public final boolean moved;
    public final String categoryDisplayName;

    public PhoneCatalogueChannel(String key, String name, String countryCode,
                                 String countryName, String categoryName,
                                 AgeRating categoryCanonical, boolean favourite,
                                 FilterKind hiddenBy, boolean moved,
                                 String categoryDisplayName) {
        // categoryDisplayName is null-checked through getClass. categoryCanonical and hiddenBy get
        // no check and may be null; equals and hashCode both allow for that.
        StringUtil.requireNonNull(key, name, countryCode, countryName, categoryName);
        categoryDisplayName.getClass();
        this.key = key;
        this.name = name;
        this.countryCode = countryCode;
        this.countryName = countryName;
        this.categoryName = categoryName;
        this.categoryCanonical = categoryCanonical;
        this.favourite = favourite;
        this.hiddenBy = hiddenBy;
        this.moved = moved;
        this.categoryDisplayName = categoryDisplayName;
    }

    @Override
    public final boolean equals(Object other) {
        if (this == other) return true;
        if (!(other instanceof PhoneCatalogueChannel)) return false;
        PhoneCatalogueChannel that = (PhoneCatalogueChannel) other;
        // String fields go through ObjectsUtil.equal, while categoryCanonical and hiddenBy are
        // compared with ==, so they match only when both are the same instance or both are null.
        return ObjectsUtil.equal(key, that.key)
                && ObjectsUtil.equal(name, that.name)
                && ObjectsUtil.equal(countryCode, that.countryCode)
                && ObjectsUtil.equal(countryName, that.countryName)
                && ObjectsUtil.equal(categoryName, that.categoryName)
                && categoryCanonical == that.categoryCanonical
                && favourite == that.favourite
                && hiddenBy == that.hiddenBy
                && moved == that.moved
                && ObjectsUtil.equal(categoryDisplayName, that.categoryDisplayName);
    }

    @Override
    public final int hashCode() {
        // Folds the fields left to right with a multiplier of 31. key is hashed directly, and
        // name, countryCode, countryName and categoryName are mixed in by MiscUtils.mixHash.
        int result = MiscUtils.mixHash(MiscUtils.mixHash(MiscUtils.mixHash(MiscUtils.mixHash(key.hashCode() * 31, 31, name), 31, countryCode), 31, countryName), 31, categoryName);
        // A null categoryCanonical or hiddenBy adds 0 before the next boolean is mixed in.
        result = MiscUtils.mixHash((result + (categoryCanonical == null ? 0 : categoryCanonical.hashCode())) * 31, 31, favourite);
        result = MiscUtils.mixHash((result + (hiddenBy == null ? 0 : hiddenBy.hashCode())) * 31, 31, moved);
        // categoryDisplayName is added last, with no further multiply.
        return categoryDisplayName.hashCode() + result;
    }

    @Override
    public final String toString() {
        return "PhoneCatalogueChannel(key=" + key + ", name=" + name +
                ", countryCode=" + countryCode + ", countryName=" + countryName +
                ", categoryName=" + categoryName + ", categoryCanonical=" + categoryCanonical +
                ", favourite=" + favourite + ", hiddenBy=" + hiddenBy +
                ", moved=" + moved + ", categoryDisplayName=" + categoryDisplayName + ")";
    }
}

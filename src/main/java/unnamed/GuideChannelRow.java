/*
 * Immutable row describing a guide channel, with equality, hashing and text form computed over all
 * five fields.
 */
package unnamed;

public final class GuideChannelRow {
    public final String key;
    public final String epgId;
    public final String name;
    public final String countryCode;
    public final Double tvgShift;

    public GuideChannelRow(String key, String epgId, String name, String countryCode, Double tvgShift) {
        DataClassUtils.checkNotNull(key, name, countryCode);
        this.key = key;
        this.epgId = epgId;
        this.name = name;
        this.countryCode = countryCode;
        this.tvgShift = tvgShift;
    }

    public final String getKey() {
        return key;
    }

    public final String getEpgId() {
        return epgId;
    }

    public final String getName() {
        return name;
    }

    public final String getCountryCode() {
        return countryCode;
    }

    public final Double getTvgShift() {
        return tvgShift;
    }

    /**
     * Rows are equal only when all five fields match, and a null matches only null. The class is
     * final, so no subclass can break symmetry.
     */
    @Override
    public final boolean equals(Object other) {
        if (this == other)
            return true;
        if (!(other instanceof GuideChannelRow))
            return false;
        GuideChannelRow that = (GuideChannelRow) other;
        if (!ObjectsUtil.areEqual(key, that.key))
            return false;
        if (!ObjectsUtil.areEqual(epgId, that.epgId))
            return false;
        if (!ObjectsUtil.areEqual(name, that.name))
            return false;
        if (!ObjectsUtil.areEqual(countryCode, that.countryCode))
            return false;
        if (!ObjectsUtil.areEqual(tvgShift, that.tvgShift))
            return false;
        return true;
    }

    @Override
    public final int hashCode() {
        // Combines the fields in declaration order with multiplier 31, and a null optional field
        // counts as 0, so equal rows give equal hashes. key, name and countryCode are dereferenced
        // without a null check.
        int result = key.hashCode();
        result = result * 31 + (epgId == null ? 0 : epgId.hashCode());
        result = result * 31 + name.hashCode();
        result = result * 31 + countryCode.hashCode();
        result = result * 31 + (tvgShift == null ? 0 : tvgShift.hashCode());
        return result;
    }

    @Override
    public final String toString() {
        // A missing epgId or tvgShift prints as null.
        return "GuideChannelRow(key=" + key + ", epgId=" + epgId
                + ", name=" + name + ", countryCode=" + countryCode
                + ", tvgShift=" + tvgShift + ")";
    }
}

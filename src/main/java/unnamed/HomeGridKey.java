/*
 * Value key for a home grid built from tab index, country code and reset epoch. equals and
 * hashCode both use all three fields, so equal keys always hash alike.
 */
package unnamed;

public final class HomeGridKey {
    public final int tabIndex;
    public final String countryCode;
    public final int resetEpoch;

    /**
     * Parameters come as tabIndex, resetEpoch, countryCode, not in field order, and the two ints
     * are easy to swap at call sites.
     */
    public HomeGridKey(int tabIndex, int resetEpoch, String countryCode) {
        this.tabIndex = tabIndex;
        this.countryCode = countryCode;
        this.resetEpoch = resetEpoch;
    }

    public boolean equals(Object other) {
        if (this == other) return true;
        if (!(other instanceof HomeGridKey)) return false;
        HomeGridKey that = (HomeGridKey) other;
        if (this.tabIndex != that.tabIndex) return false;
        if (!ObjectsUtil.areEqual(this.countryCode, that.countryCode)) return false;
        return this.resetEpoch == that.resetEpoch;
    }

    public int hashCode() {
        return Integer.hashCode(this.resetEpoch) +
                HashUtils.combineStringHash(Integer.hashCode(this.tabIndex) * 31, 31, this.countryCode);
    }

    public String toString() {
        StringBuilder sb = new StringBuilder("HomeGridKey(tabIndex=");
        sb.append(this.tabIndex);
        sb.append(", countryCode=");
        sb.append(this.countryCode);
        sb.append(", resetEpoch=");
        return HashUtils.appendIntAndClose(sb, this.resetEpoch, ")");
    }

}

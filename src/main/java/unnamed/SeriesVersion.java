/*
 * Value object for one version of a series: key, quality, modification time, provider order and an
 * optional numeric series id. key must be non-null, and the other reference fields may be null.
 * equals, hashCode and toString cover all five fields.
 */
package unnamed;

public final class SeriesVersion {
    public final String key;
    public final String quality;
    public final Long modifiedAt;
    public final long providerOrder;
    public final Long xtreamSeriesId;


    public SeriesVersion(String key, String quality, Long modifiedAt, long providerOrder, Long xtreamSeriesId) {
        // getClass throws NullPointerException on a null key before any field is set.
        key.getClass();

        this.key = key;
        this.quality = quality;
        this.modifiedAt = modifiedAt;
        this.providerOrder = providerOrder;
        this.xtreamSeriesId = xtreamSeriesId;
    }

    public final boolean equals(Object instance) {
        if (this == instance) {
            return true;
        }

        if (!(instance instanceof SeriesVersion)) {
            return false;
        } else {
            SeriesVersion other = (SeriesVersion)instance;

            // Equality.equal handles the nullable fields, so two null qualities or ids count as
            // equal; providerOrder is compared as a primitive.
            boolean result = Equality.equal(this.key, other.key)
                    && Equality.equal(this.quality, other.quality)
                    && Equality.equal(this.modifiedAt, other.modifiedAt)
                    && this.providerOrder == other.providerOrder
                    && Equality.equal(this.xtreamSeriesId, other.xtreamSeriesId);

            return result;
        }
    }

    public final int hashCode() {
        // Folds fields in declaration order with multiplier 31, null contributing 0, matching
        // equals. Example: with quality, modifiedAt and id null the result is (key.hashCode() *
        // 29791 + Long.hashCode(providerOrder)) * 31, wrapping on overflow.
        int hash = this.key.hashCode();
        String seriesQuality = this.quality;
        int i = 0;
        int result = hash * 31 + (seriesQuality != null ? seriesQuality.hashCode() : 0);
        result *= 31;

        Long seriesModifiedAt = this.modifiedAt;
        if (seriesModifiedAt != null)
            i = seriesModifiedAt.hashCode();

        result = (Long.hashCode(this.providerOrder) + (result + i) * 31) * 31;

        Long seriesId = this.xtreamSeriesId;
        return result + (seriesId != null ? seriesId.hashCode() : 0);
    }

    /**
     * Every field is printed, with null values shown as null.
     */
    public final String toString() {
        StringBuilder sb = new StringBuilder("SeriesVersion(key=")
                .append(this.key)
                .append(", quality=")
                .append(this.quality)
                .append(", modifiedAt=");
        sb.append(this.modifiedAt)
                .append(", providerOrder=")
                .append(this.providerOrder)
                .append(", xtreamSeriesId=")
                .append(this.xtreamSeriesId)
                .append(")");

        return sb.toString();
    }
}

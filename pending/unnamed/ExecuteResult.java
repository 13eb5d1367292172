/*
 * Immutable value describing one executed image request: the target image, whether it was sampled,
 * the data source and an optional disk cache key. equals and hashCode both use all four fields, so
 * two results with equal fields behave as the same key in hash-based collections.
 */
package unnamed;

public final class ExecuteResult {
    public final RequestTarget image;

    public final boolean isSampled;

    public final DataSource dataSource;

    public final String diskCacheKey;

    public ExecuteResult(RequestTarget image, boolean isSampled, DataSource dataSource, String diskCacheKey) {
        this.image = image;
        this.isSampled = isSampled;
        this.dataSource = dataSource;
        this.diskCacheKey = diskCacheKey;
    }

    public final RequestTarget getImage() {
        return this.image;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }

        if (!(obj instanceof ExecuteResult)) {
            return false;
        }
        ExecuteResult other = (ExecuteResult) obj;

        if (!ObjectsUtil.equal(this.image, other.image)) {
            return false;
        }

        if (this.isSampled != other.isSampled) {
            return false;
        }

        // dataSource is compared by reference, not with equals.
        if (this.dataSource != other.dataSource) {
            return false;
        }

        return ObjectsUtil.equal(this.diskCacheKey, other.diskCacheKey);
    }

    @Override
    public final int hashCode() {
        // Combines all four fields. A null diskCacheKey counts as 0, while a null image or
        // dataSource throws NullPointerException here.
        return ((this.dataSource.hashCode() + HashCombiner.combine(this.image.hashCode() * 31, 31, this.isSampled)) * 31) + (this.diskCacheKey == null ? 0 : this.diskCacheKey.hashCode());
    }

    @Override
    public final String toString() {
        RequestTarget image = this.image;
        boolean isSampled = this.isSampled;
        DataSource dataSource = this.dataSource;
        return "ExecuteResult(image=" + image + ", isSampled=" + isSampled + ", dataSource=" + dataSource + ", diskCacheKey=" + this.diskCacheKey + ")";
    }
}

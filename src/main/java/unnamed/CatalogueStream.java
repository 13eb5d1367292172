/*
 * Immutable value for one stream entry: rank, quality label, HEVC and restricted flags, URL,
 * optional Xtream stream id, user agent and referrer strings, and catchup info. equals, hashCode
 * and toString cover all nine fields in constructor order, so entries with equal values behave as
 * the same key in sets and maps.
 */
package unnamed;

public final class CatalogueStream {

    public final String userAgent;
    public final String url;
    public final boolean hevc;
    public final String referrer;
    public final boolean restricted;
    public final int rank;
    public final String quality;
    /**
     * Nullable. hashCode counts it as 0 when null.
     */
    public final Long xtreamStreamId;
    public final CatchupInfo2 catchup;

    public CatalogueStream(int rank, String quality, boolean hevc, boolean restricted, String url, Long xtreamStreamId, String userAgent, String referrer, CatchupInfo2 catchup) {
        this.rank = rank;
        this.quality = quality;
        this.hevc = hevc;
        this.restricted = restricted;
        this.url = url;
        this.xtreamStreamId = xtreamStreamId;
        this.userAgent = userAgent;
        this.referrer = referrer;
        this.catchup = catchup;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof CatalogueStream)) {
            return false;
        }
        CatalogueStream other = (CatalogueStream) obj;
        if (this.rank != other.rank) {
            return false;
        }
        if (!ObjectsUtil.areEqual(this.quality, other.quality)) {
            return false;
        }
        if (this.hevc != other.hevc) {
            return false;
        }
        if (this.restricted != other.restricted) {
            return false;
        }
        if (!ObjectsUtil.areEqual(this.url, other.url)) {
            return false;
        }
        if (!ObjectsUtil.areEqual(this.xtreamStreamId, other.xtreamStreamId)) {
            return false;
        }
        if (!ObjectsUtil.areEqual(this.userAgent, other.userAgent)) {
            return false;
        }
        if (!ObjectsUtil.areEqual(this.referrer, other.referrer)) {
            return false;
        }
        if (!ObjectsUtil.areEqual(this.catchup, other.catchup)) {
            return false;
        }
        return true;
    }

    @Override
    public final int hashCode() {
        int rankHash = Integer.hashCode(this.rank);
        int qualityHash = 0;
        String quality = this.quality;
        if (quality != null) {
            qualityHash = quality.hashCode();
        }
        // Example: rank 1 and a null quality give (1 * 31 + 0) * 31 = 961 as the value passed into
        // the first combine.
        int combine = HashCombiner.combine(HashCombiner.combine(((rankHash * 31) + qualityHash) * 31, 31, this.hevc), 31, this.restricted);
        String url = this.url;
        int hashCode = (combine + (url == null ? 0 : url.hashCode())) * 31;
        Long streamId = this.xtreamStreamId;
        int hashCode2 = (hashCode + (streamId == null ? 0 : streamId.hashCode())) * 31;
        String userAgent = this.userAgent;
        int hashCode3 = (hashCode2 + (userAgent == null ? 0 : userAgent.hashCode())) * 31;
        String referrer = this.referrer;
        int hashCode4 = (hashCode3 + (referrer == null ? 0 : referrer.hashCode())) * 31;
        CatchupInfo2 catchup = this.catchup;
        return hashCode4 + (catchup == null ? 0 : catchup.hashCode());
    }

    public final String getUserAgent() {
        return this.userAgent;
    }

    public final String getUrl() {
        return this.url;
    }

    public final boolean isHevc() {
        return this.hevc;
    }

    public final String getReferrer() {
        return this.referrer;
    }

    public final boolean isRestricted() {
        return this.restricted;
    }

    public final int getRank() {
        return this.rank;
    }

    public final String getQuality() {
        return this.quality;
    }

    public final Long getXtreamStreamId() {
        return this.xtreamStreamId;
    }

    public final CatchupInfo2 getCatchup() {
        return this.catchup;
    }

    @Override
    public final String toString() {
        StringBuilder sb = new StringBuilder("CatalogueStream(rank=");
        sb.append(this.rank);
        sb.append(", quality=");
        sb.append(this.quality);
        sb.append(", hevc=");
        BuilderUtils.appendBooleanFields(sb, this.hevc, ", restricted=", this.restricted, ", url=");
        sb.append(this.url);
        sb.append(", xtreamStreamId=");
        sb.append(this.xtreamStreamId);
        sb.append(", userAgent=");
        StringHelpers.appendAll(sb, this.userAgent, ", referrer=", this.referrer, ", catchup=");
        sb.append(this.catchup);
        sb.append(")");
        return sb.toString();
    }
}

/*
 * An immutable record of one entry with its playlist attributes, source order, DRM flag and
 * catch-up data. The main constructor requires a name. A second constructor fills omitted optional
 * fields from a bit mask, and copy rebuilds an entry while changing only the name or group.
 * equals, hashCode and toString cover all seventeen fields.
 */
package unnamed;

public final class RawEntry {
    public static final PairMapKt CREATOR = new PairMapKt();
    public final String name;
    public final String group;
    public final String url;
    public final Long xtreamStreamId;
    public final String streamType;
    public final String radio;
    public final String tvgCountry;
    public final String tvgId;
    public final Boolean isAdult;
    /**
     * providerOrder and index are primitives, so they are always set and the mask constructor
     * never defaults them.
     */
    public final long providerOrder;
    public final int index;
    public final Long tvgChno;
    public final String userAgent;
    public final String referrer;
    public final boolean drm;
    public final Double tvgShift;
    public final CatchupInfo2 catchup;

    public RawEntry(String name, String group, String url, Long xtreamStreamId, String streamType, String radio, String tvgCountry, String tvgId, Boolean isAdult, long providerOrder, int index, Long tvgChno, String userAgent, String referrer, boolean drm, Double tvgShift, CatchupInfo2 catchup) {
        // The getClass call is a null check, so a null name throws NullPointerException before any
        // field is assigned.
        name.getClass();
        this.name = name;
        this.group = group;
        this.url = url;
        this.xtreamStreamId = xtreamStreamId;
        this.streamType = streamType;
        this.radio = radio;
        this.tvgCountry = tvgCountry;
        this.tvgId = tvgId;
        this.isAdult = isAdult;
        this.providerOrder = providerOrder;
        this.index = index;
        this.tvgChno = tvgChno;
        this.userAgent = userAgent;
        this.referrer = referrer;
        this.drm = drm;
        this.tvgShift = tvgShift;
        this.catchup = catchup;
    }

    /**
     * Each set mask bit replaces its argument with a default: 4 url, 8 xtreamStreamId, 16
     * streamType, 32 radio, 64 tvgCountry, 128 tvgId, 256 isAdult, 2048 tvgChno, 4096 userAgent,
     * 8192 referrer, 16384 drm (false), 32768 tvgShift and 65536 catchup. Bits 1, 2, 512 and 1024
     * are not checked, so name, group, providerOrder and index always pass through. For example,
     * mask 12 nulls only url and xtreamStreamId.
     */
    public RawEntry(String str, String str2, String str3, Long l, String str4, String str5, String str6, String str7, Boolean bool, long j, int i, Long l2, String str8, String str9, boolean z, Double d2, CatchupInfo2 catchUpInfo, int i2) {
        this(str, str2, (i2 & 4) != 0 ? null : str3, (i2 & 8) != 0 ? null : l, (i2 & 16) != 0 ? null : str4, (i2 & 32) != 0 ? null : str5, (i2 & 64) != 0 ? null : str6, (i2 & 128) != 0 ? null : str7, (i2 & 256) != 0 ? null : bool, j, i, (i2 & 2048) != 0 ? null : l2, (i2 & 4096) != 0 ? null : str8, (i2 & 8192) != 0 ? null : str9, (i2 & 16384) != 0 ? false : z, (i2 & 32768) != 0 ? null : d2, (i2 & 65536) != 0 ? null : catchUpInfo);
    }

    /**
     * Bit 1 of i keeps the current name and bit 2 keeps the current group, and every other field
     * is copied unchanged. For example, copy(e, null, "News", 1) keeps e's name and sets the group
     * to "News". The name null check runs after this choice, so passing a null name with bit 1
     * clear throws.
     */
    public static RawEntry copy(RawEntry rawEntry, String str, String str2, int i) {
        if ((i & 1) != 0) {
            str = rawEntry.name;
        }
        if ((i & 2) != 0) {
            str2 = rawEntry.group;
        }
        String str3 = rawEntry.url;
        Long l = rawEntry.xtreamStreamId;
        String str4 = rawEntry.streamType;
        String str5 = rawEntry.radio;
        String str6 = rawEntry.tvgCountry;
        String str7 = rawEntry.tvgId;
        Boolean bool = rawEntry.isAdult;
        long j = rawEntry.providerOrder;
        int i2 = rawEntry.index;
        Long l2 = rawEntry.tvgChno;
        String str8 = rawEntry.userAgent;
        String str9 = rawEntry.referrer;
        boolean z = rawEntry.drm;
        Double d2 = rawEntry.tvgShift;
        CatchupInfo2 catchUpInfo = rawEntry.catchup;
        str.getClass();
        return new RawEntry(str, str2, str3, l, str4, str5, str6, str7, bool, j, i2, l2, str8, str9, z, d2, catchUpInfo);
    }

    public final CatchupInfo2 getCatchup() {
        return this.catchup;
    }

    public final boolean isDrm() {
        return this.drm;
    }

    public final String getGroup() {
        return this.group;
    }

    public final int getIndex() {
        return this.index;
    }

    @Override
    public final boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof RawEntry)) {
            return false;
        }
        RawEntry rawEntry = (RawEntry) other;
        // Compares all seventeen fields, using ObjectsUtil.equal for references and == for
        // providerOrder, index and drm.
        return ObjectsUtil.equal(this.name, rawEntry.name) && ObjectsUtil.equal(this.group, rawEntry.group) && ObjectsUtil.equal(this.url, rawEntry.url) && ObjectsUtil.equal(this.xtreamStreamId, rawEntry.xtreamStreamId) && ObjectsUtil.equal(this.streamType, rawEntry.streamType) && ObjectsUtil.equal(this.radio, rawEntry.radio) && ObjectsUtil.equal(this.tvgCountry, rawEntry.tvgCountry) && ObjectsUtil.equal(this.tvgId, rawEntry.tvgId) && ObjectsUtil.equal(this.isAdult, rawEntry.isAdult) && this.providerOrder == rawEntry.providerOrder && this.index == rawEntry.index && ObjectsUtil.equal(this.tvgChno, rawEntry.tvgChno) && ObjectsUtil.equal(this.userAgent, rawEntry.userAgent) && ObjectsUtil.equal(this.referrer, rawEntry.referrer) && this.drm == rawEntry.drm && ObjectsUtil.equal(this.tvgShift, rawEntry.tvgShift) && ObjectsUtil.equal(this.catchup, rawEntry.catchup);
    }

    public final String getName() {
        return this.name;
    }

    public final long getProviderOrder() {
        return this.providerOrder;
    }

    public final String getRadio() {
        return this.radio;
    }

    @Override
    public final int hashCode() {
        // A 31-multiplier chain in declaration order. name is hashed directly and each nullable
        // field adds 0 when null. providerOrder and index go through HashUtils, drm goes through
        // HashCombiner, and catchup is added last without a further multiply.
        int hashCode = this.name.hashCode() * 31;
        String str = this.group;
        int hashCode2 = (hashCode + (str == null ? 0 : str.hashCode())) * 31;
        String str2 = this.url;
        int hashCode3 = (hashCode2 + (str2 == null ? 0 : str2.hashCode())) * 31;
        Long l = this.xtreamStreamId;
        int hashCode4 = (hashCode3 + (l == null ? 0 : l.hashCode())) * 31;
        String str3 = this.streamType;
        int hashCode5 = (hashCode4 + (str3 == null ? 0 : str3.hashCode())) * 31;
        String str4 = this.radio;
        int hashCode6 = (hashCode5 + (str4 == null ? 0 : str4.hashCode())) * 31;
        String str5 = this.tvgCountry;
        int hashCode7 = (hashCode6 + (str5 == null ? 0 : str5.hashCode())) * 31;
        String str6 = this.tvgId;
        int hashCode8 = (hashCode7 + (str6 == null ? 0 : str6.hashCode())) * 31;
        Boolean bool = this.isAdult;
        int combined = HashUtils.combineInt(this.index, HashUtils.combineLong((hashCode8 + (bool == null ? 0 : bool.hashCode())) * 31, 31, this.providerOrder), 31);
        Long l2 = this.tvgChno;
        int hashCode9 = (combined + (l2 == null ? 0 : l2.hashCode())) * 31;
        String str7 = this.userAgent;
        int hashCode10 = (hashCode9 + (str7 == null ? 0 : str7.hashCode())) * 31;
        String str8 = this.referrer;
        int withDrm = HashCombiner.combineBoolean((hashCode10 + (str8 == null ? 0 : str8.hashCode())) * 31, 31, this.drm);
        Double d2 = this.tvgShift;
        int hashCode11 = (withDrm + (d2 == null ? 0 : d2.hashCode())) * 31;
        CatchupInfo2 catchup = this.catchup;
        return hashCode11 + (catchup != null ? catchup.hashCode() : 0);
    }

    public final String getReferrer() {
        return this.referrer;
    }

    public final String getStreamType() {
        return this.streamType;
    }

    public final Long getTvgChno() {
        return this.tvgChno;
    }

    public final String getTvgCountry() {
        return this.tvgCountry;
    }

    public final String getTvgId() {
        return this.tvgId;
    }

    public final Double getTvgShift() {
        return this.tvgShift;
    }

    public final String getUrl() {
        return this.url;
    }

    public final String getUserAgent() {
        return this.userAgent;
    }

    public final Long getXtreamStreamId() {
        return this.xtreamStreamId;
    }

    public final Boolean getAdult() {
        return this.isAdult;
    }

    @Override
    public final String toString() {
        // Prints every field in declaration order, with null fields shown as null.
        return "RawEntry(name=" + this.name + ", group=" + this.group + ", url=" + this.url + ", xtreamStreamId=" + this.xtreamStreamId + ", streamType=" + this.streamType + ", radio=" + this.radio + ", tvgCountry=" + this.tvgCountry + ", tvgId=" + this.tvgId + ", isAdult=" + this.isAdult + ", providerOrder=" + this.providerOrder + ", index=" + this.index + ", tvgChno=" + this.tvgChno + ", userAgent=" + this.userAgent + ", referrer=" + this.referrer + ", drm=" + this.drm + ", tvgShift=" + this.tvgShift + ", catchup=" + this.catchup + ")";
    }
}

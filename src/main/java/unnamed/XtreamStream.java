/*
 * Holds one stream entry's ids, name, type, category data, flags and archive settings as final
 * fields. equals, hashCode and toString each cover all eleven fields.
 */
package unnamed;

import java.util.List;

public final class XtreamStream {
    public final String categoryId;
    public final List categoryIds;
    public final String epgChannelId;
    public final Boolean isAdult;
    public final int index;
    public final String name;
    public final Long num;
    public final String streamType;
    public final long streamId;
    public final boolean tvArchive;
    public final int tvArchiveDuration;

    /**
     * Parameters come in a different order from the field declarations: streamId, name,
     * streamType, epgChannelId, categoryId, categoryIds, num, isAdult, tvArchive, index,
     * tvArchiveDuration.
     */
    public XtreamStream(long j, String name, String str, String epgChannelId, String categoryId, List list, Long num, Boolean isAdult, boolean z, int i, int i2) {
        this.streamId = j;
        this.name = name;
        this.streamType = str;
        this.epgChannelId = epgChannelId;
        this.categoryId = categoryId;
        this.categoryIds = list;
        this.num = num;
        this.isAdult = isAdult;
        this.tvArchive = z;
        this.index = i;
        this.tvArchiveDuration = i2;
    }

    @Override
    public final boolean equals(Object obj) {
        // The same reference returns true at once; null or any other type returns false.
        if (this != obj) {
            if (obj instanceof XtreamStream) {
                XtreamStream xtreamStream = (XtreamStream) obj;
                // streamId is compared first, so different ids fail before any string work, and &&
                // stops at the first mismatch. name and categoryIds are compared with their own
                // equals, so those two must be non-null on this object; the other object fields go
                // through ObjectsUtil.equal.
                if (this.streamId == xtreamStream.streamId && this.name.equals(xtreamStream.name) && ObjectsUtil.equal(this.streamType, xtreamStream.streamType) && ObjectsUtil.equal(this.epgChannelId, xtreamStream.epgChannelId) && ObjectsUtil.equal(this.categoryId, xtreamStream.categoryId) && this.categoryIds.equals(xtreamStream.categoryIds) && ObjectsUtil.equal(this.num, xtreamStream.num) && ObjectsUtil.equal(this.isAdult, xtreamStream.isAdult) && this.tvArchive == xtreamStream.tvArchive && this.index == xtreamStream.index && this.tvArchiveDuration == xtreamStream.tvArchiveDuration) {
                    return true;
                }
            }
            return false;
        }
        return true;
    }

    @Override
    public final int hashCode() {
        // Folds each field in constructor order into a running value multiplied by 31 between
        // steps. Each nullable field adds 0 when null, so a null streamType makes that step
        // (iCombine + 0) * 31.
        int iCombine = HashUtils.combine(Long.hashCode(this.streamId) * 31, 31, this.name);
        String str = this.streamType;
        int iHashCodeCombine = (iCombine + (str == null ? 0 : str.hashCode())) * 31;
        String str2 = this.epgChannelId;
        int iHashCodeCombine2 = (iHashCodeCombine + (str2 == null ? 0 : str2.hashCode())) * 31;
        String str3 = this.categoryId;
        int iA3 = HashCombiner.combineHash((iHashCodeCombine2 + (str3 == null ? 0 : str3.hashCode())) * 31, 31, this.categoryIds);
        Long l = this.num;
        int iHashCode = (iA3 + (l == null ? 0 : l.hashCode())) * 31;
        Boolean bool = this.isAdult;
        // tvArchiveDuration's hash is added last, without a further multiply by 31.
        return Integer.hashCode(this.tvArchiveDuration) + HashUtils.combineInt(this.index, HashCombiner.combineBoolean((iHashCode + (bool != null ? bool.hashCode() : 0)) * 31, 31, this.tvArchive), 31);
    }

    @Override
    public final String toString() {
        // Builds text like XtreamStream(streamId=7, name=..., ..., tvArchiveDuration=0) with
        // fields in constructor order. StringBuilder.append prints categoryId, num and isAdult as
        // null when they are null.
        StringBuilder sbCreate = EntityBuilders.create(this.streamId, "XtreamStream(streamId=", ", name=", this.name);
        StringHelpers.appendAll(sbCreate, ", streamType=", this.streamType, ", epgChannelId=", this.epgChannelId);
        sbCreate.append(", categoryId=");
        sbCreate.append(this.categoryId);
        sbCreate.append(", categoryIds=");
        sbCreate.append(this.categoryIds);
        sbCreate.append(", num=");
        sbCreate.append(this.num);
        sbCreate.append(", isAdult=");
        sbCreate.append(this.isAdult);
        sbCreate.append(", tvArchive=");
        sbCreate.append(this.tvArchive);
        sbCreate.append(", index=");
        sbCreate.append(this.index);
        sbCreate.append(", tvArchiveDuration=");
        sbCreate.append(this.tvArchiveDuration);
        sbCreate.append(")");
        return sbCreate.toString();
    }
}

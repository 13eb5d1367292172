/*
 * Immutable record of a country or region from a numbered source, holding a code, name, region
 * flag and channel count. It has value equality and hashing over all five fields and a readable
 * toString.
 */
package unnamed;

import kotlin.jvm.internal.Intrinsics;

public final class CountryEntity {

    public final long sourceId;

    public final String code;
    public final String name;
    public final boolean isRegion;
    public final int channelCount;

    /**
     * channelCount comes first here although it is the last field. A null code or name throws
     * immediately.
     */
    public CountryEntity(int channelCount, long sourceId, String code, String name, boolean isRegion) {
        code.getClass();
        name.getClass();
        this.sourceId = sourceId;
        this.code = code;
        this.name = name;
        this.isRegion = isRegion;
        this.channelCount = channelCount;
    }

    public final int getChannelCount() {
        return this.channelCount;
    }

    public final String getCode() {
        return this.code;
    }

    public final String getName() {
        return this.name;
    }

    public final long getSourceId() {
        return this.sourceId;
    }

    public final boolean isRegion() {
        return this.isRegion;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof CountryEntity)) {
            return false;
        }
        CountryEntity countryEntity = (CountryEntity) obj;
        // Two entities are equal only if all five fields match, so the same code from different
        // sources is not equal.
        return this.sourceId == countryEntity.sourceId && Intrinsics.areEqual(this.code, countryEntity.code) && Intrinsics.areEqual(this.name, countryEntity.name) && this.isRegion == countryEntity.isRegion && this.channelCount == countryEntity.channelCount;
    }

    @Override
    public final int hashCode() {
        // The hash chains sourceId, code, name and the region flag through the shared
        // 31-multiplier helpers, then adds channelCount.
        return Integer.hashCode(this.channelCount) + HashKt.mixBoolean(HashUtils.hashCombineRef(HashUtils.hashCombineRef(Long.hashCode(this.sourceId) * 31, 31, this.code), 31, this.name), 31, this.isRegion);
    }

    @Override
    public final String toString() {
        // The helper builds the opening up to the code, and the appends below continue with name.
        StringBuilder sbNewBuilder = ToStringKt.begin(this.sourceId, "CountryEntity(sourceId=", ", code=", this.code);
        sbNewBuilder.append(", name=");
        sbNewBuilder.append(this.name);
        sbNewBuilder.append(", isRegion=");
        sbNewBuilder.append(this.isRegion);
        sbNewBuilder.append(", channelCount=");
        sbNewBuilder.append(this.channelCount);
        sbNewBuilder.append(")");
        return sbNewBuilder.toString();
    }
}

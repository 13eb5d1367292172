/*
 * A value key made of an optional version, a key, a tag and a byte array. equals and hashCode
 * compare the array by content, so two keys with equal bytes in separate arrays match.
 */
package unnamed;

import kotlin.jvm.internal.Intrinsics;

import java.util.Arrays;

public final class DataCacheKey {


    public final Long version;

    public final String key;

    public final String tag;

    public final byte[] payload;


    public DataCacheKey(
            Long version,
            String key,
            String tag,
            byte[] parameters
    ) {

        super();
        this.version = version;
        this.key = key;
        this.tag = tag;
        this.payload = parameters;
    }


    @Override
    public final boolean equals(Object other) {
        if (this == other) return true;
        if (!(other instanceof DataCacheKey)) return false;
        DataCacheKey dataCacheKey = (DataCacheKey) other;
        // Arrays.equals treats two null payloads as equal and compares non-null ones element by
        // element.
        return (Intrinsics.areEqual(this.version, dataCacheKey.version) && Intrinsics.areEqual(this.key, dataCacheKey.key) &&
                Intrinsics.areEqual(this.tag, dataCacheKey.tag) &&
                Arrays.equals(this.payload, dataCacheKey.payload));
    }


    @Override
    public final int hashCode() {
        Long l = this.version;
        int i = 0;
        // A standard multiply-by-31 chain in which each null field contributes 0. For example,
        // with all four fields null the result is 0.
        int i2 = (l != null ? l.hashCode() : 0) * 31;
        String str = this.key;
        int i3 = (i2 + (str != null ? str.hashCode() : 0)) * 31;
        String str2 = this.tag;
        int i4 = (i3 + (str2 != null ? str2.hashCode() : 0)) * 31;
        byte[] bArr = this.payload;
        if (bArr != null) {
            i = Arrays.hashCode(bArr);
        }
        // The payload hash is added last, without a further multiply.
        return i4 + i;
    }
}

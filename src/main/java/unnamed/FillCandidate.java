/*
 * Value object pairing a title key and a stream id with a country code. The constructor rejects a
 * null country code through getClass. equals and hashCode both use all three fields.
 */
package unnamed;

public final class FillCandidate {
    public final long titleKey;
    public final long streamId;
    public final String countryCode;

    public FillCandidate(long j, long j2, String str) {
        str.getClass();
        this.titleKey = j;
        this.streamId = j2;
        this.countryCode = str;
    }

    public final String getCountryCode() {
        return this.countryCode;
    }

    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof FillCandidate)) {
            return false;
        }
        FillCandidate FillCandidate = (FillCandidate) obj;
        if (this.titleKey != FillCandidate.titleKey) {
            return false;
        }
        if (this.streamId != FillCandidate.streamId) {
            return false;
        }
        if (!ObjectsUtil.isEqual(this.countryCode, FillCandidate.countryCode)) {
            return false;
        }
        return true;
    }

    public final int hashCode() {
        // Example: titleKey 1, streamId 2 and a country code hashing to 3 give (1*31 + 2)*31 + 3 =
        // 1026.
        return (((Long.hashCode(this.titleKey) * 31) + Long.hashCode(this.streamId)) * 31) + this.countryCode.hashCode();
    }

    public final String toString() {
        return "FillCandidate(titleKey=" + this.titleKey + ", streamId=" + this.streamId + ", countryCode=" + this.countryCode + ")";
    }
}

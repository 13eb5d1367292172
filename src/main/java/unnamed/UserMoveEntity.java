/*
 * Record of a user move: a payload, a section, a location down to an optional address, and a
 * timestamp. Equality and hashing cover every field, with the payload compared by content, while
 * toString prints only the section, the country code and the time.
 */
package unnamed;

import kotlin.jvm.internal.Intrinsics;
import java.util.Arrays;

public final class UserMoveEntity {
    /**
     * The array is stored and returned as given, so changing it later changes equals and hashCode.
     */
    public final byte[] payload;

    public final String section;

    public final String countryCode;

    public final String region;

    public final String city;

    /**
     * This is the only nullable field: the constructor does not check it, and hashCode uses 0 for
     * null.
     */
    public final String address;

    public final long movedAt;

    public UserMoveEntity(byte[] payload, String section, String countryCode, String region, String city, String address, long movedAt) {
        // getClass serves as the null check, throwing NullPointerException for a null payload,
        // section, country code, region or city.
        payload.getClass();
        section.getClass();
        countryCode.getClass();
        region.getClass();
        city.getClass();
        this.payload = payload;
        this.section = section;
        this.countryCode = countryCode;
        this.region = region;
        this.city = city;
        this.address = address;
        this.movedAt = movedAt;
    }

    public byte[] getPayload() {
        return this.payload;
    }

    public String getSection() {
        return this.section;
    }

    public String getCountryCode() {
        return this.countryCode;
    }

    public String getRegion() {
        return this.region;
    }

    public String getCity() {
        return this.city;
    }

    public long getMovedAt() {
        return this.movedAt;
    }

    @Override
    public int hashCode() {
        // Starts from the payload's content hash times 31, then folds in the four required
        // strings.
        int hash = HashCodes.combine(HashCodes.combine(HashCodes.combine(HashCodes.combine(
            Arrays.hashCode(this.payload) * 31, 31, this.section), 31, this.countryCode), 31, this.region), 31, this.city);
        String address = this.address;
        int result = (hash + (address != null ? address.hashCode() : 0)) * 31;
        return Long.hashCode(this.movedAt) + result;
    }

    @Override
    public boolean equals(Object other) {
        // A null other fails instanceof and returns false.
        if (!(other instanceof UserMoveEntity)) {
            return false;
        } else {
            UserMoveEntity that = (UserMoveEntity) other;
            if (!Arrays.equals(this.payload, that.payload)
                || !Intrinsics.areEqual(this.section, that.section)
                || !Intrinsics.areEqual(this.countryCode, that.countryCode)
                || !Intrinsics.areEqual(this.region, that.region)
                || !Intrinsics.areEqual(this.city, that.city)
                || !Intrinsics.areEqual(this.address, that.address)
                || this.movedAt != that.movedAt
            ) {
                return false;
            }

            return true;
        }
    }

    @Override
    public String toString() {
        // The payload, region, city and address are left out of the text.
        return "UserMoveEntity(section="
            + this.section
            + ", countryCode="
            + this.countryCode
            + ", movedAt="
            + this.movedAt
            + ")";
    }

    public String getAddress() {
        return this.address;
    }
}

/*
 * Value key for a fill page made of a source id, an optional country code, the visible keys list
 * and a driver. equals and hashCode walk the same four fields in the same order, so the two stay
 * consistent for the list and country-code parts.
 */
package unnamed;

import java.util.List;

public final class FillPageSignature {
    public final long sourceId;
    public final String countryCode;
    public final List visibleKeys;
    public final FillDriver driver;

    public FillPageSignature(long j, String str, List list, FillDriver fillDriver) {
        this.sourceId = j;
        this.countryCode = str;
        this.visibleKeys = list;
        this.driver = fillDriver;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (obj instanceof FillPageSignature) {
            FillPageSignature fillPageSignature = (FillPageSignature) obj;
            // The driver is compared with ==, so two signatures match only when they share the
            // same FillDriver instance. The list is compared by its own equals.
            return this.sourceId == fillPageSignature.sourceId && ObjectsUtil.areEqual(this.countryCode, fillPageSignature.countryCode) && this.visibleKeys.equals(fillPageSignature.visibleKeys) && this.driver == fillPageSignature.driver;
        }
        return false;
    }

    @Override
    public final int hashCode() {
        int hash = Long.hashCode(this.sourceId) * 31;
        String countryCode = this.countryCode;
        // A null country code adds 0, matching the null-safe areEqual check in equals. The list is
        // folded in with the running multiplier 31.
        int f = HashCodes.addHash((hash + (countryCode == null ? 0 : countryCode.hashCode())) * 31, 31, this.visibleKeys);
        return this.driver.hashCode() + f;
    }

    @Override
    public final String toString() {
        StringBuilder sb = new StringBuilder("FillPageSignature(sourceId=");
        sb.append(this.sourceId);
        sb.append(", countryCode=");
        sb.append(this.countryCode);
        sb.append(", visibleKeys=");
        sb.append(this.visibleKeys);
        sb.append(", driver=");
        sb.append(this.driver);
        sb.append(')');
        return sb.toString();
    }
}

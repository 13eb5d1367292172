/*
 * Holds an immutable record of a licence after verification: format version, key id, holder, plan,
 * token and an optional expiry date. equals and hashCode cover all six fields, and the plan is
 * compared by reference. toString prints only the version, key id, plan label and whether an
 * expiry exists, and leaves the holder, token and date out of the text.
 */
package unnamed;

import java.time.LocalDate;
import java.util.Objects;

public final class VerifiedLicence {
    
    public final int version;
    public final int keyId;
    public final String holder;
    public final LicencePlan planDetails;
    public final String token;
    public final LocalDate expiry;

    public VerifiedLicence(int version, int keyId, String holder, LicencePlan plan, String token, LocalDate expiry) {
        // Only holder is null-checked here; expiry may be null, and toString then reports
        // hasExp=false.
        Objects.requireNonNull(holder);
        this.version = version;
        this.keyId = keyId;
        this.holder = holder;
        this.planDetails = plan;
        this.token = token;
        this.expiry = expiry;
    }

    
    public final LicencePlan getPlanDetails() {
        return planDetails;
    }

    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof VerifiedLicence)) {
            return false;
        }
        VerifiedLicence verifiedLicence = (VerifiedLicence) obj;
        // The plan is compared with ==, so two records match only when they hold the same plan
        // instance; the token uses String.equals.
        return version == verifiedLicence.version
            && keyId == verifiedLicence.keyId
            && ObjectsUtil.equal(holder, verifiedLicence.holder)
            && planDetails == verifiedLicence.planDetails
            && token.equals(verifiedLicence.token)
            && ObjectsUtil.equal(expiry, verifiedLicence.expiry);
    }

    public final int hashCode() {
        int version = Integer.hashCode(this.version) * 31;
        int holderHash = DataClassHelpers.hashString(DataClassHelpers.hashInt(keyId, version, 31), 31, holder);
        LicencePlan planDetails = this.planDetails;
        // The plan's hash is added to the running value before it is multiplied by 31 and the
        // token is folded in.
        int tokenHash = DataClassHelpers.hashString((planDetails.hashCode() + holderHash) * 31, 31, token);
        LocalDate expiry = this.expiry;
        // A missing expiry adds 0.
        int result = tokenHash + (expiry == null ? 0 : expiry.hashCode());
        return result;
    }

    public final String toString() {
        // The plan appears only by its label and the expiry only as a boolean, e.g. version 1 and
        // key id 3 with a date give VerifiedLicence(v=1, kid=3, plan=the label, hasExp=true).
        String plan = planDetails.label;
        boolean hasExpiry = expiry != null;
        StringBuilder sb = DataClassHelpers.builderOfInts("VerifiedLicence(v=", version, ", kid=", keyId, ", plan=");
        sb.append(plan);
        sb.append(", hasExp=");
        sb.append(hasExpiry);
        sb.append(")");
        return sb.toString();
    }
}

package unnamed;

import static org.junit.Assert.assertEquals;

import java.time.LocalDate;
import org.junit.Test;

/** A verified licence prints for logs without its holder, its TV token or its expiry date. */
public final class VerifiedLicenceTest {
    @Test
    public void printsVersionKeyPlanAndWhetherItExpiresOnly() {
        VerifiedLicence yearly = new VerifiedLicence(3, 7, "00112233aabbccdd", LicencePlan.YEARLY, "tv-token-1",
                LocalDate.of(2027, 1, 31));
        assertEquals("VerifiedLicence(v=3, kid=7, plan=yearly, hasExp=true)", yearly.toString());
        VerifiedLicence lifetime = new VerifiedLicence(2, 1, "ffeeddccbbaa9988", LicencePlan.LIFETIME, "tv-token-2", null);
        assertEquals("VerifiedLicence(v=2, kid=1, plan=lifetime, hasExp=false)", lifetime.toString());
    }
}

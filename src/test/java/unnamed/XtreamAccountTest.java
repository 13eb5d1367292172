/*
 * Checks the order in which XtreamAccount.checkStatus reports a login problem against a given
 * current time.
 */
package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import java.util.ArrayList;
import org.junit.Test;

/** What blocks an Xtream login: refusal first, then the panel's status, then the expiry time. */
public final class XtreamAccountTest {

    private static XtreamAccount account(boolean authenticated, AccountStatus status, Long expiresAt) {
        return new XtreamAccount(authenticated, status, expiresAt, 1, 0, new ArrayList(), false, null);
    }

    @Test
    public void expiryAtOrBeforeNowBlocksEvenAnActiveAccount() {
        // The expiry must be strictly after now: 1001 passes, 1000 at now 1000 is already expired,
        // and a past expiry outranks an OTHER status, which without an expiry reads as INACTIVE.
        assertNull(account(true, AccountStatus.ACTIVE, 1_001L).checkStatus(1_000L));
        assertEquals(LoginProblem.EXPIRED, account(true, AccountStatus.ACTIVE, 1_000L).checkStatus(1_000L));
        assertEquals(LoginProblem.EXPIRED, account(true, AccountStatus.OTHER, 999L).checkStatus(1_000L));
        assertEquals(LoginProblem.INACTIVE, account(true, AccountStatus.OTHER, null).checkStatus(1_000L));
    }

    @Test
    public void refusedLoginComesBeforeStatus() {
        assertEquals(LoginProblem.REJECTED, account(false, AccountStatus.BANNED, null).checkStatus(0L));
        // BANNED is reported even though the expiry 5 is before now 10.
        assertEquals(LoginProblem.BANNED, account(true, AccountStatus.BANNED, 5L).checkStatus(10L));
    }
}

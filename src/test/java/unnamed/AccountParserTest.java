/*
 * Parses short Xtream account JSON through AccountParser and checks authentication, status and
 * expiry.
 */
package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import okio.Buffer;
import org.junit.Test;

/** An Xtream account reply: status by name in any case, exp_date seconds to millis, 0 for none. */
public final class AccountParserTest {

    /**
     * Wraps the JSON in an okio Buffer, the source type parseAccount reads.
     */
    private static XtreamAccount parse(String json) {
        return AccountParser.parseAccount(new Buffer().writeUtf8(json), new CategoryFilter(0));
    }

    @Test
    public void statusAndExpiryAreRead() {
        XtreamAccount active = parse("{\"user_info\":{\"auth\":1,\"status\":\"Active\",\"exp_date\":\"1700000000\"},"
                + "\"server_info\":{\"url\":\"panel.example\",\"port\":\"8080\"}}");
        assertTrue(active.authenticated);
        assertEquals(AccountStatus.ACTIVE, active.status);
        // Seconds times 1000: 1 700 000 000 s is 1 700 000 000 000 ms.
        assertEquals(Long.valueOf(1_700_000_000_000L), active.expiresAtMillis);

        XtreamAccount banned = parse("{\"user_info\":{\"status\":\"BANNED\",\"exp_date\":\"0\"}}");
        // No auth field at all reads as not authenticated, and exp_date 0 reads as no expiry, so
        // null.
        assertFalse(banned.authenticated);
        assertEquals(AccountStatus.BANNED, banned.status);
        assertNull(banned.expiresAtMillis);
    }
}

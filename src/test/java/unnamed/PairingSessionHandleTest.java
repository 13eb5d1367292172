/*
 * Builds a PairingStore whose clock is fixed at NOW, with one saved record whose position is the
 * cookie's issue time. The tests then drive that record through PairingSessionHandle to check the
 * token cap and the remaining time.
 */
package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.security.SecureRandom;
import java.time.Clock;
import java.time.Instant;
import java.time.ZoneOffset;

import org.junit.Test;

/** A paired phone session keeps at most 256 proof tokens and lasts one hour from its cookie's issue. */
public final class PairingSessionHandleTest {
    private static final long NOW = 10_000_000L;

    private static PairingSessionHandle pairedSession(long issuedAt) {
        PairingStore store = new PairingStore(new SecureRandom(), Clock.fixed(Instant.ofEpochMilli(NOW), ZoneOffset.UTC));
        LiveChannel record = new LiveChannel(0L, "session-1", "ABC234");
        record.position = issuedAt;
        store.save(record);
        return new PairingSessionHandle(store, "session-1");
    }

    @Test
    public void the257thTokenEvictsTheOldestWithItsVerifiedMark() {
        PairingSessionHandle session = pairedSession(NOW);
        String first = session.createToken("challenge-0");
        session.markVerified(first);
        // Tokens 1 to 256 follow the first, 257 in all, so the cap drops exactly one: the oldest,
        // together with its verified mark in tags.
        for (int i = 1; i <= 256; i++) {
            session.createToken("challenge-" + i);
        }
        LiveChannel record = session.getStore().current();
        assertEquals(256, record.extras.size());
        assertFalse(record.extras.containsKey(first));
        assertFalse(record.tags.contains(first));
        assertTrue(session.isActive());
    }

    @Test
    public void sessionTimeLeftCountsDownFromTheCookieIssue() {
        // 600,000 ms elapsed is 600 s, which leaves 3600 - 600 = 3000. 4,000,000 ms is 4000 s,
        // past the hour, and gives 0 rather than a negative value.
        assertEquals(3000, (int) pairedSession(NOW - 600_000L).remainingSeconds());
        assertEquals(0, (int) pairedSession(NOW - 4_000_000L).remainingSeconds());
    }
}

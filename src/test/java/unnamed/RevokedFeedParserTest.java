/*
 * Feeds JSON byte strings to RevokedFeedParser.parseRevoked. A version 1 feed must yield its ids
 * without duplicates, in first-seen order. Each malformed feed must throw a FeedException whose
 * message names the kind of fault.
 */
package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.fail;

import java.nio.charset.StandardCharsets;
import java.util.Arrays;
import java.util.LinkedHashSet;
import org.junit.Test;

/** A revocation feed lists revoked licence ids; one malformed entry rejects the whole feed. */
public final class RevokedFeedParserTest {
    private static LinkedHashSet parse(String json) {
        return RevokedFeedParser.parseRevoked(json.getBytes(StandardCharsets.UTF_8));
    }

    @Test
    public void aVersionOneFeedGivesItsIdsOnceInOrder() {
        LinkedHashSet ids = parse("{\"v\":1,\"revoked\":[\"00112233aabbccdd\",\"ffeeddccbbaa9988\",\"00112233aabbccdd\"]}");
        // The third entry repeats the first and is dropped, and the LinkedHashSet's toArray keeps
        // insertion order.
        assertEquals(Arrays.asList("00112233aabbccdd", "ffeeddccbbaa9988"), Arrays.asList(ids.toArray()));
    }

    @Test
    public void aBadEntryOrVersionRejectsTheFeed() {
        // The second entry differs from the first only in letter case and is rejected as
        // feed_entry, a string version gives feed_version, and an object in place of the list
        // gives feed_shape.
        String[][] cases = {
                {"{\"v\":1,\"revoked\":[\"00112233aabbccdd\",\"00112233AABBCCDD\"]}", "feed_entry"},
                {"{\"v\":\"1\",\"revoked\":[]}", "feed_version"},
                {"{\"v\":1,\"revoked\":{}}", "feed_shape"},
        };
        for (String[] c : cases) {
            try {
                parse(c[0]);
                // fail throws an AssertionError, which the catch of FeedException does not
                // swallow, so a feed that parses ends the test.
                fail(c[0]);
            } catch (FeedException e) {
                assertEquals(c[1], e.getMessage());
            }
        }
    }
}

package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import org.junit.Test;

/** The trial's device key: no usable Android ID gives no key, so no trial can be registered. */
public final class TrialKeyHasherTest {

    @Test
    public void aMissingOrSharedAndroidIdGivesNoTrialKey() {
        assertNull(TrialKeyHasher.trialKeyHash(null));
        assertNull(TrialKeyHasher.trialKeyHash("  "));
        assertNull(TrialKeyHasher.trialKeyHash("not-hex"));
        assertNull(TrialKeyHasher.trialKeyHash("9774D56D682E549C"));
        String key = TrialKeyHasher.trialKeyHash("0123abcd4567ef89");
        assertEquals(32, key.length());
        assertEquals(key, TrialKeyHasher.trialKeyHash(" 0123ABCD4567EF89 "));
    }
}

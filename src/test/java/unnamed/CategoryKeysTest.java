/*
 * Pins down CategoryKeys' name check and the round trip of user category keys. validateCategory
 * results are compared by equality against a NormalizeSuccess or an InvalidResult holding one
 * NameError, so each line maps one input to one outcome. parseUserCategoryId is fed both keys
 * built by userCategoryKey and hand-written ~user: strings.
 */
package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import org.junit.Test;

/** The rules a category name from a playlist or the user must pass, and the user category keys. */
public final class CategoryKeysTest {

    @Test
    public void namesAreCollapsedAndCheckedAfterTrimming() {
        // Runs of spaces, the no-break space among them, collapse to a single space, and the ends
        // are dropped.
        assertEquals(new NormalizeSuccess("Kids & Family"), CategoryKeys.validateCategory("  Kids  &\u00a0 Family "));
        assertEquals(new InvalidResult(NameError.RESERVED_PREFIX), CategoryKeys.validateCategory(" ~news"));
        assertEquals(new InvalidResult(NameError.INVALID_CHARS), CategoryKeys.validateCategory("News\tSport"));
        assertEquals(new InvalidResult(NameError.EMPTY), CategoryKeys.validateCategory(" \u00a0 "));
        // 33 characters fail while 32 pass on the next line, so 32 is the longest accepted name.
        assertEquals(new InvalidResult(NameError.TOO_LONG), CategoryKeys.validateCategory("x".repeat(33)));
        assertEquals(new NormalizeSuccess("x".repeat(32)), CategoryKeys.validateCategory("x".repeat(32)));
    }

    @Test
    public void userCategoryKeysTakeOneToEighteenDigitsWithoutLeadingZero() {
        assertEquals(Long.valueOf(42L), CategoryKeys.parseUserCategoryId(CategoryKeys.userCategoryKey(42L)));
        assertNull(CategoryKeys.parseUserCategoryId("~user:042"));
        assertNull(CategoryKeys.parseUserCategoryId("~user:"));
        // This key has nineteen digits and is rejected; the next line shows eighteen digits still
        // parse.
        assertNull(CategoryKeys.parseUserCategoryId("~user:1234567890123456789"));
        assertEquals(Long.valueOf(123456789012345678L), CategoryKeys.parseUserCategoryId("~user:123456789012345678"));
    }
}

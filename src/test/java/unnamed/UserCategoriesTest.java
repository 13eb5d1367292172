/*
 * Opens a database through GuideQueriesTest.open before each test and closes it after. The store's
 * suspend methods are driven from Java via runBlocking. save stores a name under the fixed key FP,
 * the "live" section and a country, and returns the stored entry or null. The tests expect
 * whitespace trimmed and collapsed, a repeat that differs only in case refused, and at most twelve
 * names per country.
 */
package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import app.norverio.core.data.db.NorverioDatabase;
import java.util.List;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlinx.coroutines.BuildersKt;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/** The user-category DAO (PlaybackRecordStore) on the version 20 schema, through the served Room. */
@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class UserCategoriesTest {
    /**
     * One fixed key for every call, so all rows in a test share it and only country and name vary.
     */
    private static final byte[] FP = {1, 2, 3};

    private NorverioDatabase db;
    private PlaybackRecordStore store;

    @Before
    public void open() {
        db = GuideQueriesTest.open("user-category-test.db");
        store = db.getVodOverrideDao();
    }

    @After
    public void close() {
        db.close();
    }

    private CacheEntry2 save(String country, String name) throws InterruptedException {
        // A null return means the store refused the name. The tests rely on this to detect
        // duplicates and the country limit.
        return (CacheEntry2) BuildersKt.runBlocking(EmptyCoroutineContext.INSTANCE,
                (scope, completion) -> store.saveRecord(FP, "live", country, name, 100, completion));
    }

    @Test
    public void aNameIsSavedOncePerCountryAndIdsFollowTheSection() throws InterruptedException {
        assertEquals(1, save("de", "  My   News ").getId());
        assertEquals("My News", ((List<CacheEntry2>) BuildersKt.runBlocking(EmptyCoroutineContext.INSTANCE,
                (scope, completion) -> store.loadList(FP, "live", "de", completion))).get(0).getName());
        // Differs from the saved "My News" only in case and spacing, yet is refused in the same
        // country.
        assertNull(save("de", "my news"));
        // The same name is accepted in another country and gets the next id, 2.
        assertEquals(2, save("fr", "My News").getId());
    }

    @Test
    public void aCountryHoldsAtMostTwelve() throws InterruptedException {
        for (int i = 0; i < 12; i++) {
            save("de", "List " + i);
        }
        // Twelve saves fill the country, so the thirteenth returns null.
        assertNull(save("de", "List 12"));
    }
}

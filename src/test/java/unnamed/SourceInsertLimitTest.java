/*
 * Checks DaoHolder.insertIfBelow on a database that already holds one source row, id 41, carrying
 * KEY as its catalogue key. The setup writes that row with raw SQL through
 * Coroutines.performBlocking. The insert helper drives the suspending insert from Java. The test
 * then reads the new row's key back with another performBlocking call.
 */
package unnamed;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import androidx.sqlite.SQLiteStatement;
import app.norverio.core.data.db.NorverioDatabase;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlinx.coroutines.BuildersKt;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/** A new source takes the id after the largest and the stored catalogue key, until the limit of sources is reached. */
@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class SourceInsertLimitTest {
    /**
     * The seeded row's key, which the test expects to find copied onto the new row.
     */
    private static final byte[] KEY = {7, 7};

    private NorverioDatabase db;

    @Before
    public void open() {
        db = GuideQueriesTest.open("source-limit-test.db");
        Coroutines.performBlocking(db, false, true, connection -> {
            // Seeding id 41 makes the expected 42 mean largest id plus one; counting rows plus one
            // would give 2.
            try (SQLiteStatement statement = ((Database2) connection).prepare(
                    "INSERT INTO source (id, type, catalogue_key_enc) VALUES (41, 'm3u', ?)")) {
                statement.bindBlob(1, KEY);
                statement.step();
            }
            return null;
        });
    }

    @After
    public void close() {
        db.close();
    }

    /**
     * Runs the suspending insertIfBelow through runBlocking, passing the lambda's continuation.
     * The key callback throws, so the test fails if the insert asks for a new key instead of
     * reusing the stored one.
     */
    private Long insert(DaoHolder dao, int limit) throws InterruptedException {
        byte[] blob = {1};
        return BuildersKt.runBlocking(EmptyCoroutineContext.INSTANCE, (scope, continuation) ->
                DaoHolder.insertIfBelow(dao, limit, "xtream", "http://panel", blob, blob, blob, blob, blob, blob,
                        newKey -> { throw new AssertionError("the stored key is taken"); }, continuation));
    }

    @Test
    public void insertsAfterTheLargestIdUntilTheLimit() throws InterruptedException {
        DaoHolder dao = new DaoHolder(db);

        // With limit 2, this first call finds only row 41 and adds 42; the next call finds two
        // rows and returns null.
        assertEquals(Long.valueOf(42), insert(dao, 2));
        assertNull(insert(dao, 2));

        Object key = Coroutines.performBlocking(db, true, false, connection -> {
            try (SQLiteStatement statement = ((Database2) connection).prepare(
                    "SELECT catalogue_key_enc FROM source WHERE id = 42")) {
                statement.step();
                return statement.getBlob(0);
            }
        });
        assertArrayEquals(KEY, (byte[]) key);
    }
}

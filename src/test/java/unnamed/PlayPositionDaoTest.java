/*
 * Writes play_position rows straight through SQL and reads them back through the DAO's find, which
 * looks a row up by source bytes, kind and key. The test stores one key under two kinds and
 * another key under a different source. A find therefore returns a row only when all three match.
 */
package unnamed;

import app.norverio.core.data.db.NorverioDatabase;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import android.content.Context;
import androidx.sqlite.SQLiteStatement;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlinx.coroutines.BuildersKt;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/** A stored play position read back by source, kind and key. */
@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class PlayPositionDaoTest {
    /**
     * find always queries with these bytes, so rows stored under any other bytes cannot be
     * returned.
     */
    private static final byte[] FP = {1, 2, 3};

    private NorverioDatabase db;

    @Before
    public void open() {
        // Opens the database through GuideQueriesTest's helper, using a file name of this test's
        // own.
        db = GuideQueriesTest.open("position-test.db");
    }

    @After
    public void close() {
        db.close();
    }

    private void position(byte[] fp, String kind, String key, long positionMs) {
        // Each insert runs as its own performBlocking write. Try-with-resources closes the
        // statement even if step throws.
        Coroutines.performBlocking(db, false, true, connection -> {
            try (SQLiteStatement statement = ((Database2) connection).prepare(
                    "INSERT INTO play_position (source_fp, kind, `key`, position_ms, finished, updated_at) VALUES (?, ?, ?, ?, 0, 1)")) {
                statement.bindBlob(1, fp);
                statement.bindText(2, kind);
                statement.bindText(3, key);
                statement.bindLong(4, positionMs);
                statement.step();
            }
            return null;
        });
    }

    private PlayPositionEntity find(String kind, String key) throws InterruptedException {
        PlayPositionDao dao = db.getPlayPositionDao();
        // runBlocking drives the suspending find by handing it the continuation. The result is
        // null when no row matches.
        return BuildersKt.runBlocking(EmptyCoroutineContext.INSTANCE, (scope, continuation) -> dao.find(FP, kind, key, continuation));
    }

    @Test
    public void findsOnlyTheRowOfThatSourceKindAndKey() throws InterruptedException {
        position(FP, "film", "a", 1_000);
        position(FP, "episode", "a", 2_000);
        position(new byte[] {9}, "episode", "b", 3_000);

        // Key a exists under both film and episode, and only the episode row, at 2 000 ms, comes
        // back.
        assertEquals(2_000, find("episode", "a").getPositionMs());
        // Key b exists only under the other source's bytes, so a query with FP finds nothing.
        assertNull(find("episode", "b"));
    }
}

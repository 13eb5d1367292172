/*
 * Checks the query SourceScopedDao runs over play_position for continue-watching films. Each row
 * is written straight into the table by SQL in its own write transaction. Then a read for FP must
 * return only the rows that pass every filter, newest first.
 */
package unnamed;

import app.norverio.core.data.db.NorverioDatabase;
import static org.junit.Assert.assertEquals;

import androidx.sqlite.SQLiteStatement;
import java.util.ArrayList;
import java.util.List;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/** The continue-watching film list read from play_position on the version 20 schema. */
@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class ContinueWatchingQueryTest {
    /**
     * The source_fp value that the query under test is scoped to.
     */
    private static final byte[] FP = {1, 2, 3};

    private NorverioDatabase db;

    @Before
    public void open() {
        db = GuideQueriesTest.open("continue-test.db");
    }

    @After
    public void close() {
        db.close();
    }

    /**
     * Writes one play_position row, with finished stored as 1 or 0.
     */
    private void position(byte[] fp, String kind, String key, long positionMs, boolean finished, long updatedAt) {
        Coroutines.performBlocking(db, false, true, connection -> {
            try (SQLiteStatement statement = ((Database2) connection).prepare(
                    "INSERT INTO play_position (source_fp, kind, `key`, position_ms, finished, updated_at) VALUES (?, ?, ?, ?, ?, ?)")) {
                statement.bindBlob(1, fp);
                statement.bindText(2, kind);
                statement.bindText(3, key);
                statement.bindLong(4, positionMs);
                statement.bindLong(5, finished ? 1 : 0);
                statement.bindLong(6, updatedAt);
                statement.step();
            }
            return null;
        });
    }

    @Test
    public void listsUnfinishedFilmsPlayedAMinuteNewestFirst() {
        // Each later row breaks one rule: short has 59_999 ms, done is finished, ep is an episode,
        // and other has a different source_fp. old, at exactly 60_000 ms, stays on the list.
        position(FP, "film", "old", 60_000, false, 100);
        position(FP, "film", "new", 90_000, false, 300);
        position(FP, "film", "short", 59_999, false, 400);
        position(FP, "film", "done", 90_000, true, 500);
        position(FP, "episode", "ep", 90_000, false, 600);
        position(new byte[] {9}, "film", "other", 90_000, false, 700);

        // The dao is built with FP, so only rows whose source_fp equals FP are read.
        List<ContinueEntry> entries = (List<ContinueEntry>) Coroutines.performBlocking(db, true, false, new SourceScopedDao(FP, (byte) 22));

        List<String> keys = new ArrayList<>();
        for (ContinueEntry entry : entries) {
            keys.add(entry.getKey());
        }
        // new (updated 300) comes before old (updated 100), so the order is by updated_at,
        // descending.
        assertEquals(List.of("new", "old"), keys);
    }
}

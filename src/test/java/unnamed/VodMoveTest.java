/*
 * Drives the move repository (the database's VodGenreTextDao) directly. Source 1 holds films a1
 * and a2, which share version key v1, and an adult film x1 under version x, all in tab comedy.
 * Each test moves by version key and checks both the film tab_key column and the vod_override
 * rows.
 */
package unnamed;

import static org.junit.Assert.assertEquals;

import app.norverio.core.data.db.NorverioDatabase;
import androidx.sqlite.SQLiteStatement;
import java.util.ArrayList;
import java.util.List;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlinx.coroutines.BuildersKt;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/** Moving a film's versions to another tab and back, on the app's database. */
@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class VodMoveTest {
    private static final byte[] FP = {1, 2, 3};

    private NorverioDatabase db;

    @Before
    public void open() {
        db = GuideQueriesTest.open("vod-move-test.db");
        Coroutines.performBlocking(db, false, true, new InsertSourceStatement(1, "m3u", null, null, null, FP, null, FP, FP, null));
        film("a1", "v1", false);
        film("a2", "v1", false);
        film("x1", "x", true);
    }

    @After
    public void close() {
        db.close();
    }

    /**
     * Inserts one film of source 1 in tab comedy, country de, with its key reused as title; adult
     * becomes is_adult 1 or 0.
     */
    private void film(String key, String versionKey, boolean adult) {
        Coroutines.performBlocking(db, false, true, connection -> {
            try (SQLiteStatement statement = ((Database2) connection).prepare(
                    "INSERT INTO film (source_id, `key`, country_code, tab_key, title, title_words, title_compact, provider_order, is_adult, version_key, row_hash, updated_at) VALUES (1, ?, 'de', 'comedy', ?, '', '', 0, ?, ?, 0, 0)")) {
                statement.bindText(1, key);
                statement.bindText(2, key);
                statement.bindLong(3, adult ? 1 : 0);
                statement.bindText(4, versionKey);
                statement.step();
            }
            return null;
        });
    }

    /**
     * Runs the suspending processMove from Java under runBlocking, passing its continuation
     * through. The kind is always "film", and FP is the same bytes the source row was created
     * with.
     */
    private RowMoveResult move(String versionKey, String target, long movedAt) throws InterruptedException {
        MoveRepository moves = db.getVodGenreTextDao();
        return (RowMoveResult) BuildersKt.runBlocking(EmptyCoroutineContext.INSTANCE,
                (scope, continuation) -> moves.processMove(FP, 1L, "film", versionKey, target, null, movedAt, false, continuation));
    }

    private List<String> strings(String sql) {
        return (List<String>) Coroutines.performBlocking(db, true, false, connection -> {
            List<String> out = new ArrayList<>();
            try (SQLiteStatement statement = ((Database2) connection).prepare(sql)) {
                while (statement.step()) {
                    out.add(statement.getText(0));
                }
            }
            return out;
        });
    }

    @Test
    public void everyVersionMovesAndMovingBackRestoresTheOriginalTab() throws InterruptedException {
        // Moving v1 moves both a1 and a2 and leaves x1 alone. It stores a single override row that
        // remembers comedy as the original tab.
        assertEquals(RowMoveResult.MOVED, move("v1", "drama", 100L));
        assertEquals(List.of("a1=drama", "a2=drama", "x1=comedy"), strings("SELECT `key` || '=' || tab_key FROM film ORDER BY `key`"));
        assertEquals(List.of("drama/comedy"), strings("SELECT tab_key || '/' || orig_tab_key FROM vod_override"));

        // Moving back to the original tab reports RESTORED_TO_ORIGINAL and deletes the override
        // row instead of storing comedy/comedy.
        assertEquals(RowMoveResult.RESTORED_TO_ORIGINAL, move("v1", "comedy", 200L));
        assertEquals(List.of("a1=comedy", "a2=comedy", "x1=comedy"), strings("SELECT `key` || '=' || tab_key FROM film ORDER BY `key`"));
        assertEquals(List.of(), strings("SELECT tab_key FROM vod_override"));
    }

    /** A second move of a moved film updates its stored move in place (VodOverrideUpdateAdapter), keeping its original tab. */
    @Test
    public void aSecondMoveUpdatesTheStoredMoveKeepingItsOriginalTab() throws InterruptedException {
        assertEquals(RowMoveResult.MOVED, move("v1", "drama", 100L));
        assertEquals(RowMoveResult.MOVED, move("v1", "thriller", 300L));
        assertEquals(List.of("a1=thriller", "a2=thriller", "x1=comedy"), strings("SELECT `key` || '=' || tab_key FROM film ORDER BY `key`"));
        // Still one row: tab_key and moved_at (300) take the second move's values, while
        // orig_tab_key stays comedy from the first move.
        assertEquals(List.of("film/v1/thriller/comedy/300"), strings("SELECT kind || '/' || `key` || '/' || tab_key || '/' || orig_tab_key || '/' || moved_at FROM vod_override"));
    }

    @Test
    public void adultFilmsAndTheAdultTabAreRefused() throws InterruptedException {
        // Both moves are refused: the adult film can't move, and no film may move into the tab
        // named adult. Neither writes an override.
        assertEquals(RowMoveResult.REFUSED, move("x", "drama", 100L));
        assertEquals(RowMoveResult.REFUSED, move("v1", "adult", 100L));
        assertEquals(List.of(), strings("SELECT tab_key FROM vod_override"));
    }
}

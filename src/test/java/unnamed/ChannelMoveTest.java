/*
 * Exercises setOverride, which moves a channel to another group, on the app's Room database under
 * Robolectric. open seeds one source, country, category and channel. setOverride runs the suspend
 * DAO call in runBlocking and returns its int, and strings reads column 0 of any query into a
 * list. The tests check the channel's category after a move, the stored original category name,
 * that moving back removes the override, and the category order afterwards.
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

/** Moving a live channel to another group of its provider and back, on the app's database. */
@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class ChannelMoveTest {
    /**
     * The same fingerprint is used for the source row and for every setOverride call.
     */
    private static final byte[] FP = {1, 2, 3};

    private NorverioDatabase db;

    @Before
    public void open() {
        // Each test opens a database file under this name, and the @After method closes it.
        db = GuideQueriesTest.open("channel-move-test.db");
        // The source with id 1 is written first, in its own call; every row inserted below carries
        // source id 1.
        Coroutines.performBlocking(db, false, true, new InsertSourceStatement(1, "m3u", null, null, null, FP, null, FP, FP, null));
        Coroutines.performBlocking(db, false, true, connection -> {
            new RoomEntityInserter((byte) 8).insert((Database2) connection, new CountryEntity(0, 1, "de", "Germany", false));
            new RoomEntityInserter((byte) 2).insert((Database2) connection, new CategoryRow(1L, 1, "de", "news", "News", 0, false));
            new RoomEntityInserter((byte) 3).insert((Database2) connection,
                    new ChannelEntity(1, "ard", "de", 1, "ard", 0, null, false, null, "ard", "ard", null, false, null, null, 0, null));
            return null;
        });
    }

    @After
    public void close() {
        db.close();
    }

    /**
     * Returns the DAO's int. The first test sees 1 for a move to a new group and 2 for the move
     * back; the second test sees 1.
     */
    private int setOverride(String group) throws InterruptedException {
        CountryResolver resolver = db.getLiveTrackPickDao();
        return (Integer) BuildersKt.runBlocking(EmptyCoroutineContext.INSTANCE,
                (scope, continuation) -> resolver.setOverride("ard", "de", group, 100L, FP, 1L, continuation));
    }

    private List<String> strings(String sql) {
        // Uses the opposite flag pair from the write calls in open, and keeps SQL NULL as a Java
        // null.
        return (List<String>) Coroutines.performBlocking(db, true, false, connection -> {
            List<String> out = new ArrayList<>();
            // try-with-resources closes the statement even if a step throws.
            try (SQLiteStatement statement = ((Database2) connection).prepare(sql)) {
                while (statement.step()) {
                    out.add(statement.isNull(0) ? null : statement.getText(0));
                }
            }
            return out;
        });
    }

    @Test
    public void aMovedChannelGetsANewCategoryAndMovingBackDropsTheOverride() throws InterruptedException {
        assertEquals(1, setOverride("Sport"));
        // Joins on both source id and category id, so a category id is matched only within the
        // channel's own source.
        assertEquals(List.of("Sport"), strings("SELECT cat.name FROM channel ch JOIN category cat ON cat.source_id = ch.source_id AND cat.id = ch.category_id WHERE ch.`key` = 'ard'"));
        // The override keeps where the channel came from.
        assertEquals(List.of("News"), strings("SELECT orig_category_name FROM channel_override WHERE channel_key = 'ard'"));

        // Moving back to News, the group recorded as the original, returns 2. The next two lines
        // show the channel is back in News and no override row remains.
        assertEquals(2, setOverride("News"));
        assertEquals(List.of("News"), strings("SELECT cat.name FROM channel ch JOIN category cat ON cat.source_id = ch.source_id AND cat.id = ch.category_id WHERE ch.`key` = 'ard'"));
        assertEquals(List.of(), strings("SELECT channel_key FROM channel_override"));
    }

    @Test
    public void aProvidersCategoriesAreOrderedByRankThenName() throws InterruptedException {
        // Adds category 5, movies, at rank 1, plus two channels: zdf in category 1 and arte in
        // category 5.
        Coroutines.performBlocking(db, false, true, connection -> {
            new RoomEntityInserter((byte) 2).insert((Database2) connection, new CategoryRow(5L, 1, "de", "movies", "Alpha", 1, false));
            new RoomEntityInserter((byte) 3).insert((Database2) connection,
                    new ChannelEntity(1, "zdf", "de", 1, "zdf", 1, null, false, null, "zdf", "zdf", null, false, null, null, 0, null));
            new RoomEntityInserter((byte) 3).insert((Database2) connection,
                    new ChannelEntity(1, "arte", "de", 5, "arte", 2, null, false, null, "arte", "arte", null, false, null, null, 0, null));
            return null;
        });
        // "Ab" takes the channel's category, news: it ties with News and goes first by name, and
        // both rank before movies whatever their names and ids.
        assertEquals(1, setOverride("Ab"));
        assertEquals(List.of("Ab", "News", "Alpha"), strings("SELECT name FROM category ORDER BY sort_order"));
    }
}

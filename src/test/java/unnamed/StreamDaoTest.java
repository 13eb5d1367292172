/*
 * Builds a small catalogue for source 1: one country, one category and channels a, b and c. The
 * test then inserts five streams out of order and asks StreamDao.selectStreams for channels b and
 * a. The result must hold only those channels' streams, sorted by channel key and then by rank.
 * The seeding and the stream insert each run inside Coroutines.performBlocking, and selectStreams
 * runs through runBlocking.
 */
package unnamed;

import static org.junit.Assert.assertEquals;

import app.norverio.core.data.db.NorverioDatabase;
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

/** The home list's stream lookup through StreamDao's query, on the version 20 schema. */
@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class StreamDaoTest {
    private static final byte[] FP = {1, 2, 3};

    private NorverioDatabase db;

    @Before
    public void open() {
        db = GuideQueriesTest.open("stream-test.db");
        Coroutines.performBlocking(db, false, true, new InsertSourceStatement(1, "m3u", null, null, null, FP, null, FP, FP, null));
        // Country, category and channels go in here, before any stream, so every stream inserted
        // later names a stored channel.
        Coroutines.performBlocking(db, false, true, connection -> {
            new RoomEntityInserter((byte) 8).insert((Database2) connection, new CountryEntity(0, 1, "de", "Germany", false));
            new RoomEntityInserter((byte) 2).insert((Database2) connection, new CategoryRow(1L, 1, "de", null, "News", 0, false));
            for (String key : List.of("a", "b", "c")) {
                new RoomEntityInserter((byte) 3).insert((Database2) connection,
                        new ChannelEntity(1, key, "de", 1, key, 0, null, false, null, key, key, null, false, null, null, 0, null));
            }
            return null;
        });
    }

    @After
    public void close() {
        db.close();
    }

    /**
     * Only the channel key and rank vary between streams; all of them belong to source 1, and
     * every other field is null, false or 0.
     */
    private static StreamEntity stream(String channelKey, int rank) {
        return new StreamEntity(null, 1, channelKey, rank, null, null, null, null, null, false, false, null, 0, null);
    }

    @Test
    public void selectedStreamsComeGroupedByChannelInRankOrder() throws InterruptedException {
        StreamDao dao = new StreamDao(db);
        // Insertion order b2, a1, b0, c0, a0 differs from the expected order, and c0 belongs to a
        // channel the query does not ask for.
        ArrayList<StreamEntity> rows = new ArrayList<>(List.of(stream("b", 2), stream("a", 1), stream("b", 0), stream("c", 0), stream("a", 0)));
        Coroutines.performBlocking(db, false, true, connection -> {
            new RoomEntityInserter((byte) 5).insert((Database2) connection, rows);
            return null;
        });
        // Keys are passed as b then a, yet a must come first, so the order comes from the query's
        // sort and not from the order of the key list.
        List<?> found = (List<?>) BuildersKt.runBlocking(EmptyCoroutineContext.INSTANCE,
                (scope, continuation) -> dao.selectStreams(List.of("b", "a"), 1, continuation));

        List<String> order = new ArrayList<>();
        for (Object row : found) {
            order.add(((StreamEntity) row).getChannelKey() + ((StreamEntity) row).getRank());
        }
        // c0 is dropped; a's streams come first in rank order (a0, a1), then b's (b0, b2).
        assertEquals(List.of("a0", "a1", "b0", "b2"), order);
    }
}

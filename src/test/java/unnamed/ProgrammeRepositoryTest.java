/*
 * Runs ProgrammeRepository against a test database that open seeds with one source, a country and
 * a category, all under id 1. Rows go in through RoomEntityInserter with one kind number per
 * entity type. A raw query reads programmes back as key:start-stop, ordered by key and then start.
 * The tests shift one channel's programmes, find stream ids of channels whose programme is still
 * running at a given time, and replace programmes for a list of 40 001 keys.
 */
package unnamed;

import static org.junit.Assert.assertEquals;

import androidx.sqlite.SQLiteStatement;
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

/** The programme DAO's guide shift and catch-up lookup against the version 20 schema. */
@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class ProgrammeRepositoryTest {
    private static final byte[] FP = {1, 2, 3};

    private NorverioDatabase db;
    private ProgrammeRepository repository;

    @Before
    public void open() {
        db = GuideQueriesTest.open("programme-test.db");
        run(new InsertSourceStatement(1, "m3u", null, null, null, FP, null, FP, FP, null));
        insert(8, new CountryEntity(0, 1, "de", "Germany", false));
        insert(2, new CategoryRow(1L, 1, "de", "news", "News", 0, false));
        // The repository works on the same db, so rows written through run are visible to it.
        repository = new ProgrammeRepository(db);
    }

    @After
    public void close() {
        db.close();
    }

    /**
     * Every write and raw read in this class goes through performBlocking with these flags and
     * returns the block's result.
     */
    private Object run(Invokable block) {
        return Coroutines.performBlocking(db, false, true, block);
    }

    private void insert(int kind, Object row) {
        run(connection -> {
            new RoomEntityInserter((byte) kind).insert((Database2) connection, row);
            return null;
        });
    }

    private List<String> programmes() {
        return (List<String>) run(connection -> {
            List<String> out = new ArrayList<>();
            try (SQLiteStatement statement = ((Database2) connection).prepare(
                    "SELECT channel_key, start_utc, stop_utc FROM programme ORDER BY channel_key, start_utc")) {
                while (statement.step()) {
                    // Each row becomes key:start-stop, so the whole table can be compared as one
                    // list of strings.
                    out.add(statement.getText(0) + ":" + statement.getLong(1) + "-" + statement.getLong(2));
                }
            }
            return out;
        });
    }

    /**
     * A channel in category 1. Its key is reused for several text fields, and its stream id may be
     * null.
     */
    private void channel(String key, Long streamId) {
        insert(3, new ChannelEntity(1, key, "de", 1, key, 0, null, false, streamId, key, key, null, false,
                null, null, 0, null));
    }

    @Test
    public void shiftingChannelsMovesOnlyTheirProgrammes() throws InterruptedException {
        insert(14, new ProgrammeEntity(1, "a", 1_000, 2_000, null));
        insert(14, new ProgrammeEntity(1, "a", 2_000, 3_000, null));
        insert(14, new ProgrammeEntity(1, "b", 1_000, 2_000, null));

        BuildersKt.runBlocking(EmptyCoroutineContext.INSTANCE,
                (scope, continuation) -> repository.shiftChannels(List.of("a"), 3_600, 1, continuation));

        // Both of a's programmes move by 3 600, so 1 000-2 000 becomes 4 600-5 600. b's programme
        // is untouched.
        assertEquals(List.of("a:4600-5600", "a:5600-6600", "b:1000-2000"), programmes());
    }

    @Test
    public void streamIdsNeedAProgrammeEndingAfterTheTimeAndStopAtTheLimit() throws InterruptedException {
        channel("a", 11L);
        channel("b", 12L);
        channel("c", 13L);
        channel("noStream", null);
        insert(14, new ProgrammeEntity(1, "a", 0, 500, null));
        insert(14, new ProgrammeEntity(1, "b", 0, 2_000, null));
        insert(14, new ProgrammeEntity(1, "c", 0, 2_000, null));
        insert(14, new ProgrammeEntity(1, "noStream", 0, 2_000, null));

        List<StreamChannel> found = (List<StreamChannel>) BuildersKt.runBlocking(EmptyCoroutineContext.INSTANCE,
                (scope, continuation) -> repository.findStreamIds(List.of("a", "b", "c", "noStream"), 1_000, 1, 1, continuation));

        assertEquals(1, found.size());
        assertEquals(12L, found.get(0).streamId);
    }

    @Test
    public void replacingTheProgrammesOfManyChannelsDropsTheirOldOnes() {
        insert(14, new ProgrammeEntity(1, "a", 1_000, 2_000, null));
        insert(14, new ProgrammeEntity(1, "b", 1_000, 2_000, null));
        List<String> keys = new ArrayList<>();
        keys.add("a");
        for (int i = 0; i < 40_000; i++) {
            keys.add("k" + i);
        }

        // Unlike the other repository calls here, replaceAll takes no continuation. Key a is in
        // the list, so its old programme gives way to the new one; b is not listed and keeps its
        // own.
        repository.replaceAll(keys, List.of(new ProgrammeEntity(1, "a", 5_000, 6_000, null)), 1);

        assertEquals(List.of("a:5000-6000", "b:1000-2000"), programmes());
    }
}

/*
 * Robolectric tests of the guide's SQL statements against a Room file database. Each test starts
 * from open(), which rebuilds guide-test.db and inserts source 1 of type m3u with FP and the
 * country de; close() shuts the database after. Rows are written through RoomEntityInserter with a
 * byte kind matching the entity passed (2 categories, 3 channels, 6 moves, 8 countries, 14
 * programmes, 17 pins, 19 hidden rows), all inside Coroutines.performBlocking, and strings() reads
 * the first column of a one-parameter query. The static open(String) is also used by the other
 * guide tests.
 */
package unnamed;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;

import android.content.Context;
import androidx.room.Room;
import app.norverio.core.data.db.NorverioDatabase;
import androidx.sqlite.SQLiteStatement;
import androidx.test.core.app.ApplicationProvider;
import java.util.ArrayList;
import java.util.List;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/** The guide's queries against the version 20 schema in a database file, on the served Room. */
@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class GuideQueriesTest {
    /**
     * Passed in several source positions and as the scope of pins and hidden rows; rows written
     * with other bytes, such as {7}, are left out by the scoped queries below.
     */
    private static final byte[] FP = {1, 2, 3};

    /**
     * A fresh file database under this name, built the way the program builds the app's database:
     * Room finds NorverioDatabase_Impl and runs NorverioDatabase.MIGRATIONS on older files.
     */
    static NorverioDatabase open(String name) {
        Context context = ApplicationProvider.getApplicationContext();
        // Deletes any earlier file of this name, so every call starts from an empty database.
        context.deleteDatabase(name);
        // Adds NorverioDatabase's migrations and allows queries from the test thread.
        return Room.databaseBuilder(context, NorverioDatabase.class, name)
                .addMigrations(NorverioDatabase.Companion.getMIGRATIONS())
                .allowMainThreadQueries()
                .build();
    }

    private NorverioDatabase db;

    @Before
    public void open() {
        db = open("guide-test.db");
        run(new InsertSourceStatement(1, "m3u", null, null, null, FP, null, FP, FP, null));
        // Country de, which the categories and channels below all refer to.
        insert(8, new CountryEntity(0, 1, "de", "Germany", false));
    }

    @After
    public void close() {
        db.close();
    }

    /**
     * Runs a block in a write transaction and returns its result.
     */
    private Object run(Invokable block) {
        return Coroutines.performBlocking(db, false, true, block);
    }

    /** Writes a row the way the import does, through the insert adapter of the given kind. */
    private void insert(int kind, Object row) {
        run(connection -> {
            new RoomEntityInserter((byte) kind).insert((Database2) connection, row);
            return null;
        });
    }

    /**
     * Binds arg to the first placeholder, so the sql needs one, and collects column 0 of every
     * row; the statement is closed by try-with-resources.
     */
    private List<String> strings(String sql, long arg) {
        return (List<String>) run(connection -> {
            List<String> out = new ArrayList<>();
            try (SQLiteStatement statement = ((Database2) connection).prepare(sql)) {
                statement.bindLong(1, arg);
                while (statement.step()) {
                    out.add(statement.getText(0));
                }
            }
            return out;
        });
    }

    private void category(long id, String canonical, String name, boolean adult) {
        insert(2, new CategoryRow(id, 1, "de", canonical, name, 0, adult));
    }

    /**
     * Channel of source 1 and country de at provider order 0; the key is also used as its name and
     * in two other text fields.
     */
    private void channel(String key, long categoryId, boolean adult) {
        insert(3, new ChannelEntity(1, key, "de", categoryId, key, 0, null, adult, null, key, key, null, false, null, null, 0, null));
    }

    @Test
    public void insertingAKnownSourceKeepsTheFirstRow() {
        // Inserting id 1 again with another type and fingerprint leaves the first row as it was,
        // so type stays m3u and fp stays FP.
        run(new InsertSourceStatement(1, "xtream", "http://host", null, null, null, null, FP, new byte[] {9}, null));
        assertEquals(List.of("m3u"), strings("SELECT type FROM source WHERE id = ?", 1));
        byte[] fp = (byte[]) run(connection -> {
            try (SQLiteStatement statement = ((Database2) connection).prepare("SELECT fp FROM source WHERE id = 1")) {
                statement.step();
                return statement.getBlob(0);
            }
        });
        assertArrayEquals(FP, fp);
    }

    @Test
    public void theFileOpensAgainWithItsRows() {
        // Closes and reopens the same file without deleting it, so the source row must survive.
        db.close();
        db = Room.databaseBuilder(ApplicationProvider.<Context>getApplicationContext(), NorverioDatabase.class, "guide-test.db")
                .addMigrations(NorverioDatabase.Companion.getMIGRATIONS())
                .allowMainThreadQueries()
                .build();

        assertEquals(List.of("m3u"), strings("SELECT type FROM source WHERE id = ?", 1));
    }

    @Test
    public void otherCategoryMoveSkipsAdultAndOverriddenChannels() {
        category(1, "other", "Other", false);
        category(2, "news", "News", false);
        category(3, "sport", "Sport", false);
        channel("plain", 1, false);
        channel("adult", 1, true);
        channel("moved", 1, false);
        channel("news", 2, false);
        // moved has its own move record, so the bulk move below must leave it out.
        insert(6, new CategoryMove("moved", "de", "Other", 0, "de", "Other", null, FP));

        // Of the four channels only plain is in category 1, not adult and without its own move, so
        // exactly one row changes.
        Object changed = run(new UpdateChannelCategoryQuery("Sport", 3, 1, "de", 1, FP));

        assertEquals(1, changed);
        assertEquals(List.of("plain"), strings("SELECT key FROM channel WHERE category_id = ? ORDER BY key", 3));
        // The moved channel also records Sport as its auto_category.
        assertEquals(List.of("Sport"), strings("SELECT auto_category FROM channel WHERE source_id = ? AND key = 'plain'", 1));
    }

    @Test
    public void programmeCleanerKeepsTheCurrentSource() {
        // A second source, so the programmes below exist for both sources.
        run(new InsertSourceStatement(2, "m3u", null, null, null, null, null, FP, new byte[] {4}, null));
        for (long start = 0; start < 3; start++) {
            insert(14, new ProgrammeEntity(1, "c", start, start + 1, null));
            insert(14, new ProgrammeEntity(2, "c", start, start + 1, null));
        }

        // Two of source 2's three programmes are removed; source 1 keeps all three, as the
        // assertion below shows.
        assertEquals(2, run(new ProgrammeCleaner(1, 2)));
        assertEquals(List.of("1", "1", "1", "2"), strings("SELECT source_id FROM programme WHERE start_utc >= ? ORDER BY source_id", 0));
    }

    @Test
    public void countriesLeaveOutHiddenOnesAndSortByName() {
        insert(8, new CountryEntity(0, 1, "at", "Austria", false));
        insert(8, new CountryEntity(0, 1, "fr", "France", false));
        // fr is hidden under FP, while at is hidden only under another fingerprint and so stays
        // listed.
        insert(19, new HiddenEntity("country", "fr", FP));
        insert(19, new HiddenEntity("country", "at", new byte[] {7}));

        List<CountryRecord> countries = (List<CountryRecord>) run(new GuideQuery(1, FP, (byte) 0));

        // Austria and Germany remain, sorted by name.
        assertEquals(List.of("at", "de"), countries.stream().map(CountryRecord::getCode).toList());
    }

    @Test
    public void favouritePinsComeOldestFirstForTheirSource() {
        insert(17, new PinnedChannel(20, "b", FP));
        insert(17, new PinnedChannel(10, "c", FP));
        insert(17, new PinnedChannel(20, "a", FP));
        insert(17, new PinnedChannel(1, "z", new byte[] {7}));

        // Ordered by the first number, then by key for ties: 10 c, then 20 a and 20 b; z belongs
        // to another fingerprint.
        assertEquals(List.of("c", "a", "b"), run(new SourceScopedDao(FP, (byte) 3)));
    }

    @Test
    public void hiddenRowsOfTheSourceSortByKindThenKey() {
        insert(19, new HiddenEntity("country", "fr", FP));
        insert(19, new HiddenEntity("category", "9", FP));
        insert(19, new HiddenEntity("category", "10", FP));
        insert(19, new HiddenEntity("channel", "x", new byte[] {7}));

        List<HiddenEntity> hidden = (List<HiddenEntity>) run(new SourceScopedDao(FP, (byte) 7));

        // Keys sort as text, so "10" comes before "9".
        assertEquals(List.of("category:10", "category:9", "country:fr"),
                hidden.stream().map(h -> h.kind + ":" + h.key).toList());
    }

    /**
     * Channel with its own provider order, event start and event status.
     */
    private void channel(String key, long categoryId, int order, boolean adult, Long eventStart, int eventStatus) {
        insert(3, new ChannelEntity(1, key, "de", categoryId, key, order, null, adult, null, key, key, null, false,
                null, eventStart, eventStatus, null));
    }

    @Test
    public void homeChannelsLeaveOutHiddenAndAdultOnesInProviderOrderThenKey() {
        category(1, "news", "News", false);
        category(2, "adult", "Adult", true);
        channel("b", 1, 1, false, null, 0);
        channel("a", 1, 2, false, null, 0);
        channel("z", 1, 1, false, null, 0);
        channel("hidden", 1, 0, false, null, 0);
        channel("flagged", 1, 0, true, null, 0);
        channel("inAdultCategory", 2, 0, false, null, 0);
        insert(19, new HiddenEntity("channel", "hidden", FP));

        // b and z share order 1 and sort by key, then a with order 2; hidden, flagged and
        // inAdultCategory are all left out.
        assertEquals(List.of("b", "z", "a"), run(new ChannelKeyQuery(1, "de", FP, 0, 10, 0)));
    }

    @Test
    public void upcomingEventChannelsShowFromHalfAnHourBeforeTheirStart() {
        long now = 10_000_000L;
        category(1, "events", "Events", false);
        // later starts 60 minutes after now and is left out; soon starts in 10 minutes and is
        // listed; undated has no start and is listed too.
        channel("later", 1, 0, false, now + 3_600_000L, 1);
        channel("soon", 1, 1, false, now + 600_000L, 1);
        channel("undated", 1, 2, false, null, 2);

        assertEquals(List.of("soon", "undated"), run(new ChannelKeyQuery(1, "de", FP, now, 10, 0)));
    }

    @Test
    public void aProgrammeImportedAgainAtTheSameStartReplacesTheFirst() {
        insert(14, new ProgrammeEntity(1, "c", 100, 200, "Old"));
        // Same source, channel and start 100, so the second row replaces the first.
        insert(14, new ProgrammeEntity(1, "c", 100, 250, "New"));

        assertEquals(List.of("New"), strings("SELECT title FROM programme WHERE source_id = ?", 1));
    }
}

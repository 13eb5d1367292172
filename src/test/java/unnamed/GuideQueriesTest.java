package unnamed;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;

import android.content.Context;
import androidx.room.InvalidationTracker;
import androidx.sqlite.SQLiteStatement;
import androidx.test.core.app.ApplicationProvider;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Set;
import kotlin.jvm.JvmClassMappingKt;
import kotlin.reflect.KClass;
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
    private static final byte[] FP = {1, 2, 3};

    /** The app's schema as NorverioDatabase_Impl sets it up, without the DAOs. */
    public static final class SchemaDatabase extends RoomDatabase {
        @Override
        protected InvalidationTracker f() {
            return new InvalidationTracker(this, new HashMap<>(), new HashMap<>(), DatabaseOpenDelegate.TABLE_NAMES);
        }

        @Override
        protected NopDelegate g() {
            return new DatabaseOpenDelegate(this);
        }

        @Override
        protected LinkedHashMap<KClass<?>, List<KClass<?>>> k() {
            return new LinkedHashMap<>();
        }

        @Override
        public Set<KClass<?>> j() {
            return new LinkedHashSet<>();
        }

        @Override
        public List<Migration> e(LinkedHashMap<KClass<?>, Object> map) {
            return new ArrayList<>();
        }

        @Override
        public void d() {
            performClear(true, DatabaseOpenDelegate.TABLE_NAMES);
        }
    }

    private SchemaDatabase db;

    @Before
    public void open() {
        Context context = ApplicationProvider.getApplicationContext();
        context.deleteDatabase("guide-test.db");
        db = new androidx.room.RoomDatabase.Builder<SchemaDatabase>(
                JvmClassMappingKt.getKotlinClass(SchemaDatabase.class), "guide-test.db", SchemaDatabase::new, context)
                .allowMainThreadQueries()
                .build();
        run(new InsertSourceStatement(1, "m3u", null, null, null, FP, null, FP, FP, null));
        exec("INSERT INTO country (source_id, code, name, channel_count) VALUES (?, ?, ?, ?)", 1L, "de", "Germany", 0L);
    }

    @After
    public void close() {
        db.close();
    }

    private Object run(Invokable block) {
        return Coroutines.performBlocking(db, false, true, block);
    }

    private void exec(String sql, Object... args) {
        run(connection -> {
            try (SQLiteStatement statement = ((Database2) connection).prepare(sql)) {
                for (int i = 0; i < args.length; i++) {
                    Object arg = args[i];
                    if (arg instanceof Long) {
                        statement.bindLong(i + 1, (Long) arg);
                    } else if (arg instanceof byte[]) {
                        statement.bindBlob(i + 1, (byte[]) arg);
                    } else {
                        statement.bindText(i + 1, (String) arg);
                    }
                }
                statement.step();
            }
            return null;
        });
    }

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

    private void category(long id, String canonical, String name, long adult) {
        exec("INSERT INTO category (id, source_id, country_code, canonical, name, sort_order, is_adult) VALUES (?, 1, 'de', ?, ?, 0, ?)",
                id, canonical, name, adult);
    }

    private void channel(String key, long categoryId, long adult) {
        exec("INSERT INTO channel (source_id, key, country_code, category_id, name, provider_order, is_adult) VALUES (1, ?, 'de', ?, ?, 0, ?)",
                key, categoryId, key, adult);
    }

    @Test
    public void insertingAKnownSourceKeepsTheFirstRow() {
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
    public void otherCategoryMoveSkipsAdultAndOverriddenChannels() {
        category(1, "other", "Other", 0);
        category(2, "news", "News", 0);
        category(3, "sport", "Sport", 0);
        channel("plain", 1, 0);
        channel("adult", 1, 1);
        channel("moved", 1, 0);
        channel("news", 2, 0);
        exec("INSERT INTO channel_override (channel_key, country_code, category_name, moved_at, orig_country_code, orig_category_name, source_fp) VALUES (?, 'de', 'Other', 0, 'de', 'Other', ?)",
                "moved", FP);

        Object changed = run(new UpdateChannelCategoryQuery("Sport", 3, 1, "de", 1, FP));

        assertEquals(1, changed);
        assertEquals(List.of("plain"), strings("SELECT key FROM channel WHERE category_id = ? ORDER BY key", 3));
        assertEquals(List.of("Sport"), strings("SELECT auto_category FROM channel WHERE source_id = ? AND key = 'plain'", 1));
    }

    @Test
    public void programmeCleanerKeepsTheCurrentSource() {
        run(new InsertSourceStatement(2, "m3u", null, null, null, null, null, FP, new byte[] {4}, null));
        for (long start = 0; start < 3; start++) {
            exec("INSERT INTO programme (source_id, channel_key, start_utc, stop_utc) VALUES (?, 'c', ?, ?)", 1L, start, start + 1);
            exec("INSERT INTO programme (source_id, channel_key, start_utc, stop_utc) VALUES (?, 'c', ?, ?)", 2L, start, start + 1);
        }

        assertEquals(2, run(new ProgrammeCleaner(1, 2)));
        assertEquals(List.of("1", "1", "1", "2"), strings("SELECT source_id FROM programme WHERE start_utc >= ? ORDER BY source_id", 0));
    }

    @Test
    public void countriesLeaveOutHiddenOnesAndSortByName() {
        exec("INSERT INTO country (source_id, code, name, channel_count) VALUES (?, ?, ?, ?)", 1L, "at", "Austria", 0L);
        exec("INSERT INTO country (source_id, code, name, channel_count) VALUES (?, ?, ?, ?)", 1L, "fr", "France", 0L);
        exec("INSERT INTO hidden (kind, key, source_fp) VALUES (?, ?, ?)", "country", "fr", FP);
        exec("INSERT INTO hidden (kind, key, source_fp) VALUES (?, ?, ?)", "country", "at", new byte[] {7});

        List<CountryRecord> countries = (List<CountryRecord>) run(new GuideQuery(1, FP, (byte) 0));

        assertEquals(List.of("at", "de"), countries.stream().map(CountryRecord::getCode).toList());
    }

    @Test
    public void favouritePinsComeOldestFirstForTheirSource() {
        exec("INSERT INTO favourite_pin (channel_key, pinned_at, source_fp) VALUES (?, ?, ?)", "b", 20L, FP);
        exec("INSERT INTO favourite_pin (channel_key, pinned_at, source_fp) VALUES (?, ?, ?)", "c", 10L, FP);
        exec("INSERT INTO favourite_pin (channel_key, pinned_at, source_fp) VALUES (?, ?, ?)", "a", 20L, FP);
        exec("INSERT INTO favourite_pin (channel_key, pinned_at, source_fp) VALUES (?, ?, ?)", "z", 1L, new byte[] {7});

        assertEquals(List.of("c", "a", "b"), run(new SourceScopedDao(FP, (byte) 3)));
    }

    @Test
    public void hiddenRowsOfTheSourceSortByKindThenKey() {
        exec("INSERT INTO hidden (kind, key, source_fp) VALUES (?, ?, ?)", "country", "fr", FP);
        exec("INSERT INTO hidden (kind, key, source_fp) VALUES (?, ?, ?)", "category", "9", FP);
        exec("INSERT INTO hidden (kind, key, source_fp) VALUES (?, ?, ?)", "category", "10", FP);
        exec("INSERT INTO hidden (kind, key, source_fp) VALUES (?, ?, ?)", "channel", "x", new byte[] {7});

        List<HiddenEntity> hidden = (List<HiddenEntity>) run(new SourceScopedDao(FP, (byte) 7));

        assertEquals(List.of("category:10", "category:9", "country:fr"),
                hidden.stream().map(h -> h.kind + ":" + h.key).toList());
    }
}

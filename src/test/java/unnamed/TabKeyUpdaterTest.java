/*
 * Tests updateFilmTabKey on a real database file under Robolectric. open() inserts source 1 before
 * each test, film() writes one film row per call, and tabs() reads every film back as
 * "key=tab/auto". Six films vary by country, tab, adult flag and version key. Two consecutive
 * moves are then checked by their counts and by the final rows.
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

/** The bulk tab moves of films on the version 20 schema, through the served Room. */
@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class TabKeyUpdaterTest {
    private static final byte[] FP = {1, 2, 3};

    private NorverioDatabase db;

    @Before
    public void open() {
        db = GuideQueriesTest.open("tab-test.db");
        // Every film() row uses source_id 1, the source inserted here, and the updates pass the
        // same id and FP.
        Coroutines.performBlocking(db, false, true, new InsertSourceStatement(1, "m3u", null, null, null, FP, null, FP, FP, null));
    }

    @After
    public void close() {
        db.close();
    }

    private void film(String key, String country, String tab, boolean adult, String versionKey) {
        Coroutines.performBlocking(db, false, true, connection -> {
            try (SQLiteStatement statement = ((Database2) connection).prepare(
                    "INSERT INTO film (source_id, `key`, country_code, tab_key, title, title_words, title_compact, provider_order, is_adult, version_key, row_hash, updated_at) VALUES (1, ?, ?, ?, ?, '', '', 0, ?, ?, 0, 0)")) {
                statement.bindText(1, key);
                statement.bindText(2, country);
                statement.bindText(3, tab);
                statement.bindText(4, key);
                statement.bindLong(5, adult ? 1 : 0);
                statement.bindText(6, versionKey);
                statement.step();
            }
            return null;
        });
    }

    private List<String> tabs() {
        return (List<String>) Coroutines.performBlocking(db, true, false, connection -> {
            List<String> out = new ArrayList<>();
            try (SQLiteStatement statement = ((Database2) connection).prepare(
                    "SELECT `key` || '=' || tab_key || '/' || COALESCE(auto_tab_key, '-') FROM film ORDER BY `key`")) {
                while (statement.step()) {
                    out.add(statement.getText(0));
                }
            }
            return out;
        });
    }

    @Test
    public void movesOnlyListedNonAdultFilmsAndKeepsTheFirstTab() {
        film("a", "de", "news", false, "va");
        film("b", "fr", "news", false, "vb");
        film("c", "de", "kids", false, "vc");
        film("d", "de", "news", true, "vd");
        film("e", "de", "news", false, "ve");
        film("e2", "de", "other", true, "ve");
        TabKeyUpdater updater = db.getUserCategoryDao();

        // Of the de/news films only "a" moves. "b" is fr, "c" is kids and "d" is adult. "e" also
        // stays although it is de, news and not adult; its version_key "ve" is shared with the
        // adult film "e2".
        assertEquals(1, updater.updateFilmTabKey(1, FP, List.of("de"), List.of("news"), "drama"));
        // The second move finds "a" by its current tab "drama". The final rows show auto_tab_key
        // still holding "news", the tab before the first move.
        assertEquals(1, updater.updateFilmTabKey(1, FP, List.of("de"), List.of("drama"), "crime"));

        assertEquals(List.of("a=crime/news", "b=news/-", "c=kids/-", "d=news/-", "e=news/-", "e2=other/-"), tabs());
    }
}

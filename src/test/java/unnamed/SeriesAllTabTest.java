/*
 * Checks the rows SeriesQuery returns for the series "all" tab against a fresh database filled by
 * plain SQL. One source row and six series rows are inserted, and two vod_hidden entries share
 * that source's fp. The test expects one series per card_key, chosen by lowest provider_order and
 * listed in provider order. Adult series, a hidden series and a series in a hidden tab are all
 * left out.
 */
package unnamed;

import static org.junit.Assert.assertEquals;

import androidx.sqlite.SQLiteStatement;
import app.norverio.core.data.db.NorverioDatabase;
import java.util.Arrays;
import java.util.List;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlinx.coroutines.BuildersKt;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/** The series "all" tab: one card per card_key in provider order; adult, hidden series and hidden tabs left out. */
@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class SeriesAllTabTest {
    private static final byte[] FP = {1, 2, 3};

    /**
     * Prepares and steps one statement, binding the blob, when given, to parameter 1. The result
     * rows are never read, so the helper only serves writes.
     */
    private static void sql(NorverioDatabase db, String text, byte[] blob) {
        Coroutines.performBlocking(db, false, true, connection -> {
            try (SQLiteStatement statement = ((Database2) connection).prepare(text)) {
                if (blob != null) statement.bindBlob(1, blob);
                statement.step();
            }
            return null;
        });
    }

    private static void series(NorverioDatabase db, String key, String card, int order, boolean adult, String tab) {
        // Every row belongs to source 1 and country 'de', with title, words and compact title all
        // equal to the key and version_key set to "v" plus the key.
        sql(db, "INSERT INTO series (source_id, `key`, country_code, tab_key, title, title_words, title_compact, provider_order, "
                + "is_adult, version_key, card_key, row_hash, updated_at) VALUES (1, '" + key + "', 'de', '" + tab + "', '" + key
                + "', '" + key + "', '" + key + "', " + order + ", " + (adult ? 1 : 0) + ", 'v" + key + "', '" + card + "', 0, 0)", null);
    }

    @Test
    public void listsVisibleCardsInProviderOrder() throws Exception {
        NorverioDatabase db = GuideQueriesTest.open("series-all-test.db");
        sql(db, "INSERT INTO source (id, type, fp) VALUES (1, 'xtream', ?)", FP);
        series(db, "s1", "c1", 2, false, "other");
        series(db, "s2", "c1", 1, false, "other");
        series(db, "s3", "c3", 0, false, "other");
        series(db, "s4", "c4", 3, true, "other");
        series(db, "s5", "c5", 4, false, "drama");
        series(db, "s6", "c6", 5, false, "other");
        // Hides s3 through its version key "vs3" under the same fp as the source.
        sql(db, "INSERT INTO vod_hidden (source_fp, kind, `key`) VALUES (?, 'series', 'vs3')", FP);
        // Hides the whole drama tab, which removes s5, the only series in it.
        sql(db, "INSERT INTO vod_hidden (source_fp, kind, `key`) VALUES (?, 'series_tab', 'series:drama')", FP);

        SeriesQuery query = new SeriesQuery(db, 1L, "series", Arrays.asList("de"), FP, (byte) 0);
        List<String> keys = (List<String>) BuildersKt.runBlocking(EmptyCoroutineContext.INSTANCE,
                (scope, continuation) -> query.invoke(10, 0, continuation));

        // s1 and s2 share card c1, and s2 (order 1) stands for it over s1 (order 2). s3 is hidden,
        // s4 is adult and s5 is in the hidden tab, which leaves s2 (order 1) and then s6 (order
        // 5).
        assertEquals(Arrays.asList("s2", "s6"), keys);
        db.close();
    }
}

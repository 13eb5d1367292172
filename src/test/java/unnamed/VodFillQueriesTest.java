/*
 * Checks the origin-yield query over vod_enrich. Each test opens a fresh database and adds source
 * 1. It then writes enrich rows through a helper, runs VodDatabaseQuery for source 1, and reads
 * the two counts from the returned OriginYield.
 */
package unnamed;

import app.norverio.core.data.db.NorverioDatabase;
import static org.junit.Assert.assertEquals;

import androidx.sqlite.SQLiteStatement;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/** The genre-fill queries over vod_enrich on the version 20 schema, through the served Room. */
@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class VodFillQueriesTest {
    private static final byte[] FP = {1, 2, 3};

    private NorverioDatabase db;

    @Before
    public void open() {
        db = GuideQueriesTest.open("vod-fill-test.db");
        // Source 1 has to exist first, since every row the enrich helper writes names source_id 1.
        Coroutines.performBlocking(db, false, true, new InsertSourceStatement(1, "xtream", null, null, null, FP, null, FP, FP, null));
    }

    @After
    public void close() {
        db.close();
    }

    private void enrich(String kind, long titleKey, int state, String originCc) {
        Coroutines.performBlocking(db, false, true, connection -> {
            try (SQLiteStatement statement = ((Database2) connection).prepare(
                    "INSERT INTO vod_enrich (source_id, kind, title_key, state, origin_cc, checked_day) VALUES (1, ?, ?, ?, ?, 0)")) {
                statement.bindText(1, kind);
                statement.bindLong(2, titleKey);
                statement.bindLong(3, state);
                // A null originCc is bound as SQL NULL, so that row holds no country.
                if (originCc == null) {
                    statement.bindNull(4);
                } else {
                    statement.bindText(4, originCc);
                }
                statement.step();
            }
            return null;
        });
    }

    @Test
    public void originYieldCountsAnsweredFilmsAndThoseWithACountry() {
        enrich("film", 1, 1, "fr");
        enrich("film", 2, 3, null);
        enrich("film", 3, 0, "de");
        enrich("series", 4, 2, "it");

        // Of the four rows, the film rows with states 1 and 3 give answers = 2. The state 0 film
        // is left out even though it has "de", and the series row is left out whatever its state.
        // Only the state 1 row also has a country, so withCountry = 1.
        OriginYield yield = (OriginYield) Coroutines.performBlocking(db, true, false, new VodDatabaseQuery(1, (byte) 14));

        assertEquals(2, yield.answers);
        assertEquals(1, yield.withCountry);
    }
}

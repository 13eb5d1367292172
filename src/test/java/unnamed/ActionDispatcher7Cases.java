package unnamed;

import static org.junit.Assert.assertEquals;

import android.app.Application;
import android.database.Cursor;
import androidx.sqlite.db.SupportSQLiteDatabase;
import app.norverio.core.data.db.NorverioDatabase;
import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.nio.file.Files;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlinx.coroutines.BuildersKt;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

/**
 * ActionDispatcher7's kinds 11 (ApkVerifier's read of a downloaded APK) and 20 (CountryResolver's category order by
 * the playlist's order of user categories).
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class ActionDispatcher7Cases {
    private static final byte[] FP = {3, 1, 4};

    /** A user category made first comes first, whatever its id, and a provider's category follows the user's. */
    @Test
    public void aNewCategoryIsRankedByTheUsersCategoryOrder() throws Exception {
        NorverioDatabase db = GuideQueriesTest.open("category-order-test.db");
        try {
            SupportSQLiteDatabase sql = db.getOpenHelper().getWritableDatabase();
            sql.execSQL("INSERT INTO source (id, type, fp) VALUES (1, 'm3u', ?)", new Object[] {FP});
            sql.execSQL("INSERT INTO country (source_id, code, name, channel_count) VALUES (1, 'de', 'Germany', 0)");
            // The user made category 2 before category 1.
            sql.execSQL("INSERT INTO user_category (source_fp, section, id, country_code, name, created_at) VALUES (?, 'live', 1, 'de', 'Late', 200)", new Object[] {FP});
            sql.execSQL("INSERT INTO user_category (source_fp, section, id, country_code, name, created_at) VALUES (?, 'live', 2, 'de', 'Early', 100)", new Object[] {FP});
            String one = CategoryKeys.userCategoryKey(1);
            String two = CategoryKeys.userCategoryKey(2);
            sql.execSQL("INSERT INTO category (id, source_id, country_code, name, sort_order) VALUES (1, 1, 'de', 'Films', 0)");
            sql.execSQL("INSERT INTO category (id, source_id, country_code, name, sort_order) VALUES (2, 1, 'de', ?, 1)", new Object[] {one});

            // A channel moved into user category 2 makes its category row, and the country's categories are reordered.
            CountryResolver resolver = new CountryResolver(db);
            BuildersKt.runBlocking(EmptyCoroutineContext.INSTANCE, (scope, continuation) ->
                    resolver.getOrCreateCategory(1L, "de", two, null, false, true, FP, continuation));

            List<String> names = new ArrayList<>();
            try (Cursor rows = sql.query("SELECT name FROM category WHERE source_id = 1 ORDER BY sort_order")) {
                while (rows.moveToNext()) {
                    names.add(rows.getString(0));
                }
            }
            assertEquals(Arrays.asList(two, one, "Films"), names);
        } finally {
            db.close();
        }
    }

    /** A download that is no APK is refused at the archive read. */
    @Test
    public void aDownloadThatIsNoApkIsRefused() throws Exception {
        File download = Files.createTempFile("update-pending", ".apk").toFile();
        Files.write(download.toPath(), "<html>captive portal</html>".getBytes("UTF-8"));

        VerifyResult result = AppModule.createFileStore(RuntimeEnvironment.getApplication()).verify(download);

        assertEquals("unreadable_archive", ((VerifyFailure) result).reason);
    }
}

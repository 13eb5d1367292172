/*
 * One test: two programmes for channel c are parsed from an in-memory XMLTV string, stored for
 * source 1 through the DAO's replaceAll, moved by shiftAll by 600 000 ms and read back in start
 * order. The parser is given XmltvLimits(0L, 2), a filter accepting every channel id and an
 * Android pull parser, and nextEntry yields items until it returns null.
 */
package unnamed;

import static org.junit.Assert.assertEquals;

import android.util.Xml;
import androidx.sqlite.SQLiteStatement;
import app.norverio.core.data.db.NorverioDatabase;
import java.io.ByteArrayInputStream;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlinx.coroutines.BuildersKt;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/** Programmes read from XMLTV, stored through the guide DAO, then moved by the guide's time offset. */
@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class GuideOffsetTest {

    @Test
    public void storedProgrammesMoveByTheOffsetAndKeepTheirOrder() throws Exception {
        // A is 01:00 to 01:30 at +0100, which is 0 to 1 800 000 ms UTC; B is 00:30 to 01:00 UTC, 1
        // 800 000 to 3 600 000 ms.
        XmltvParser parser = new XmltvParser(new ByteArrayInputStream(("<tv>"
                + "<programme channel=\"c\" start=\"19700101010000 +0100\" stop=\"19700101013000 +0100\"><title>A</title></programme>"
                + "<programme channel=\"c\" start=\"19700101003000 +0000\" stop=\"19700101010000 +0000\"><title>B</title></programme>"
                + "</tv>").getBytes(StandardCharsets.UTF_8)), new XmltvLimits(0L, 2), id -> true, Xml.newPullParser(), null);
        List<ProgrammeEntity> rows = new ArrayList<>();
        for (XmltvItem item = parser.nextEntry(); item != null; item = parser.nextEntry()) {
            // Every item in this input is a programme, so the cast holds.
            XmltvProgramme p = (XmltvProgramme) item;
            rows.add(new ProgrammeEntity(1, p.channelId, p.start, p.stop, p.title));
        }
        NorverioDatabase db = GuideQueriesTest.open("guide-offset.db");
        try {
            byte[] fp = {1};
            // Source 1 is written before its programmes.
            Coroutines.performBlocking(db, false, true, new InsertSourceStatement(1, "m3u", null, null, null, fp, null, fp, fp, null));
            ProgrammeRepository guide = db.getEpgDao();
            // Replaces the programmes of channel c for source 1 with the parsed rows.
            guide.replaceAll(List.of("c"), rows, 1);
            // shiftAll is a suspend function, so it is called from Java through runBlocking with
            // the continuation passed in.
            BuildersKt.runBlocking(EmptyCoroutineContext.INSTANCE, (scope, continuation) -> guide.shiftAll(600_000L, 1, continuation));
            List<String> stored = (List<String>) Coroutines.performBlocking(db, true, false, connection -> {
                List<String> out = new ArrayList<>();
                try (SQLiteStatement s = ((Database2) connection).prepare(
                        "SELECT title || ' ' || start_utc || '-' || stop_utc FROM programme WHERE source_id = ? ORDER BY start_utc")) {
                    // Binds source id 1 to the query's single parameter.
                    s.bindLong(1, 1);
                    while (s.step()) {
                        out.add(s.getText(0));
                    }
                }
                return out;
            });
            // Both programmes moved by 600 000 ms: A 0 to 1 800 000 becomes 600 000 to 2 400 000,
            // B becomes 2 400 000 to 4 200 000.
            assertEquals(List.of("A 600000-2400000", "B 2400000-4200000"), stored);
        } finally {
            db.close();
        }
    }
}

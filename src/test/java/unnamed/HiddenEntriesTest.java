/*
 * Stores five hidden entries under two source keys through the DAO's codec in one write block. It
 * then reads FP's entries back with the suspending readBytes, called from Java through runBlocking
 * and a continuation that returns the result unchanged. The expected list is ordered by kind then
 * key, holds the repeated channel:ard only once, and leaves out the OTHER source's entry. Each
 * test opens a fresh database file through GuideQueriesTest.open and closes it afterwards.
 */
package unnamed;

import app.norverio.core.data.db.NorverioDatabase;
import static org.junit.Assert.assertEquals;

import android.content.Context;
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

/** The hidden-entries DAO on the version 20 schema, through the served Room. */
@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class HiddenEntriesTest {
    /**
     * FP and OTHER are the source keys the entries belong to; only entries stored under FP are
     * read back.
     */
    private static final byte[] FP = {1, 2, 3};
    private static final byte[] OTHER = {4, 5};

    private NorverioDatabase db;

    @Before
    public void open() {
        db = GuideQueriesTest.open("hidden-test.db");
    }

    @After
    public void close() {
        db.close();
    }

    @Test
    public void readsOneSourcesEntriesByKindThenKeyOnce() throws InterruptedException {
        BytesReader dao = db.getHiddenDao();
        Coroutines.performBlocking(db, false, true, connection -> {
            // channel:ard appears twice to check it is returned once, and arte is stored under
            // OTHER so it must not appear.
            for (HiddenEntity entry : new HiddenEntity[] {
                    new HiddenEntity("country", "fr", FP), new HiddenEntity("channel", "zdf", FP),
                    new HiddenEntity("channel", "ard", FP), new HiddenEntity("channel", "ard", FP),
                    new HiddenEntity("channel", "arte", OTHER)}) {
                dao.codec.insert((Database2) connection, entry);
            }
            // The write block has no result to give back.
            return null;
        });

        List<HiddenEntity> entries = (List<HiddenEntity>) BuildersKt.runBlocking(EmptyCoroutineContext.INSTANCE,
                (scope, completion) -> dao.readBytes(FP, new Continuation3(completion) {
                    @Override
                    public Object invokeSuspend(Object result) {
                        return result;
                    }
                }));

        List<String> keys = new ArrayList<>();
        for (HiddenEntity entry : entries) {
            keys.add(entry.getKind() + ":" + entry.getKey());
        }
        // channel sorts before country, and ard before zdf.
        assertEquals(List.of("channel:ard", "channel:zdf", "country:fr"), keys);
    }
}

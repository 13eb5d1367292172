/*
 * Builds an app graph with a test WorkManager and AndroidKeyStoreStandIn installed, then takes its
 * database and source repository. Sources are stored through syncItem, one blocking call each. Ten
 * new sources get ids 1 to 10, an eleventh new one throws, and the same eleventh with replace set
 * is stored. The first value of the repository's update flow is then read as a pair: the source
 * rows and a second value.
 */
package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.fail;

import android.app.Application;
import androidx.test.core.app.ApplicationProvider;
import androidx.work.testing.WorkManagerTestInitHelper;
import app.norverio.core.data.db.NorverioDatabase;
import java.util.ArrayList;
import java.util.List;
import java.util.stream.Collectors;
import java.util.stream.LongStream;
import kotlin.Pair;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.flow.FlowKt;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/**
 * ValueDecoder's tags 18 (DaoHolder.queryCount, the source count) and 19 (DaoHolder.runIo, the source rows that the
 * source list reads) through the graph's source store: ten sources are stored, an eleventh is refused, and a replace,
 * which the limit does not count, is still stored; the source list then holds the eleven in id order, the last active.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class ValueDecoderCases {

    /**
     * Each n gives a distinct URL, so every call adds a new source unless replace is set. The
     * result is the stored row id, returned by runBlocking as an Object and cast to Long.
     */
    private static long store(SyncRepository sources, int n, boolean replace) throws InterruptedException {
        PlaylistSource source = new PlaylistSource("http://playlists.invalid/" + n + ".m3u", null, null);
        return (Long) BuildersKt.runBlocking(EmptyCoroutineContext.INSTANCE,
                (scope, continuation) -> SyncRepositoryStoreKt.syncItem(sources, source, replace, continuation));
    }

    @Test
    public void theSourceCountStopsANewSourceAtTheLimit() throws Exception {
        Application context = ApplicationProvider.getApplicationContext();
        WorkManagerTestInitHelper.initializeTestWorkManager(context);
        AndroidKeyStoreStandIn.Companion.install();
        AppGraphImpl graph = new AppGraphImpl(new NavInflater(context, (short) 0));
        NorverioDatabase db = (NorverioDatabase) graph.databaseProvider.get();
        try {
            SyncRepository sources = (SyncRepository) graph.syncRepository.get();
            for (int n = 1; n <= 10; n++) {
                // n widens to long, so the ids must be exactly 1 to 10 in call order.
                assertEquals(n, store(sources, n, false));
            }
            try {
                // The refusal comes out of runBlocking as IllegalStateException. The message check
                // ties it to the refused store rather than to any other failure.
                store(sources, 11, false);
                fail("an eleventh source is stored");
            } catch (IllegalStateException refused) {
                assertEquals("source not stored", refused.getMessage());
            }
            // Same URL as the refused call, but with replace true; it is stored and gets id 11.
            assertEquals(11, store(sources, 11, true));

            // first takes one emission and stops collecting, so a single snapshot of the list is
            // read.
            Pair<?, ?> list = (Pair<?, ?>) BuildersKt.runBlocking(EmptyCoroutineContext.INSTANCE,
                    (scope, continuation) -> FlowKt.first(ClockedStateViewModelKt.observeUpdates(sources), continuation));
            List<Long> ids = new ArrayList<>();
            for (Object row : (List<?>) list.getFirst()) {
                ids.add(((SourceRecord) row).id);
            }
            assertEquals(LongStream.rangeClosed(1, 11).boxed().collect(Collectors.toList()), ids);
            // 11L is boxed to Long to match the pair's second value, which here equals the last
            // stored id.
            assertEquals(11L, list.getSecond());
        } finally {
            // Closing in finally releases the database and removes the key store setup even when
            // an assertion fails.
            db.close();
            AndroidKeyStoreStandIn.Companion.remove();
        }
    }
}

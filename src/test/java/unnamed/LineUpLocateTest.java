package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;

import android.app.Application;

import androidx.test.core.app.ApplicationProvider;

import java.time.Clock;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import kotlin.coroutines.EmptyCoroutineContext;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineScopeKt;
import kotlinx.coroutines.Dispatchers;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/**
 * The zap line-up: opened on a list, it finds the channel on screen in the list beside it, puts the
 * channel at its place in the whole line-up (the list's offset plus its row), publishes that list,
 * row and size in the zap state, names the lists beside it, and reads the neighbours ahead; a step
 * from either end wraps round to the other.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public final class LineUpLocateTest {

    private static ChannelInfo2 channel(String key) {
        return new ChannelInfo2(key, "DE", 1L, null, "News", key, false, null, null, "News", key, key);
    }

    private static LazyResolver list(ChannelList key, List<Object> rows) {
        return new LazyResolver(key, rows.size(), continuation -> new ResultHolder2(rows, row -> ((ChannelInfo2) row).key));
    }

    @Test
    public void theChannelIsPlacedInTheWholeLineUpAndItsNeighboursAreReadAhead() throws Exception {
        ChannelList news = new IdRequest("news");
        ChannelList sport = new IdRequest("sport");
        List<Object> newsRows = Arrays.asList(channel("n0"), channel("n1"), channel("n2"));
        List<Object> sportRows = Arrays.asList(channel("s0"), channel("s1"), channel("s2"), channel("s3"));
        SegmentedSource pages = new SegmentedSource(Arrays.asList(list(news, newsRows), list(sport, sportRows)));

        PlayerController player = new PlayerController(ApplicationProvider.getApplicationContext(), null, null, null, null, null);
        PlaybackLogger logs = new PlaybackLogger("test", (level, line) -> null, line -> null);
        ZapController controller = new ZapController((key, time, continuation) -> pages, null, null, null, player, null,
                CoroutineScopeKt.CoroutineScope(Dispatchers.getUnconfined()), null, null, null, null, null, logs, null,
                null, null, null, null, null, null, null, null, null, Clock.systemUTC(), null, null);
        ChannelInfo2 watched = (ChannelInfo2) sportRows.get(2);
        controller.setPlaybackState(LineUpConfig.copy(controller.current(), null, 0, 0, watched, null, false, false, 0, false, 4079));

        ReadAheadPageCache lineUp = controller.lineupController;
        int generation = lineUp.startQuery(news);
        BuildersKt.runBlocking(EmptyCoroutineContext.INSTANCE,
                (scope, continuation) -> lineUp.updateCurrentPage(news, 0L, sport, watched, generation, false, continuation));

        assertEquals(5, lineUp.currentIndex);
        LineUpConfig state = controller.current();
        assertSame(sport, state.channelRef);
        assertEquals(2, state.offset);
        assertEquals(4, state.getListSize());
        // Both ways round, the list beside sport is news.
        assertEquals(Collections.singletonList(news), controller.adjacentLists(sport));
        // Seven channels: the read-ahead of -8..8 around row 5 wraps round both ends and reaches all.
        for (int i = 0; i < 7; i++) {
            Object expected = i < 3 ? newsRows.get(i) : sportRows.get(i - 3);
            assertSame(expected, lineUp.cache.get(i));
        }
        // The channel a step away (the next one the zap preloads) wraps round the line-up's ends.
        ZapEngine engine = controller.playbackController;
        assertSame(newsRows.get(0), BuildersKt.runBlocking(EmptyCoroutineContext.INSTANCE,
                (scope, continuation) -> new IndexedFetchContinuation(engine, pages, 6, 1, generation).run(continuation)));
        assertSame(sportRows.get(3), BuildersKt.runBlocking(EmptyCoroutineContext.INSTANCE,
                (scope, continuation) -> new IndexedFetchContinuation(engine, pages, 0, -1, generation).run(continuation)));
        player.release();
    }
}

package unnamed;

import static org.junit.Assert.assertSame;

import android.app.Application;

import androidx.test.core.app.ApplicationProvider;

import java.time.Clock;
import java.util.Arrays;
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
 * A zap step's line-up stage: it loads the channel at the stepped row and shows it as the state's
 * channel, unless the line-up has moved on to another row meanwhile (a late load never replaces
 * the channel of a newer step).
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public final class ZapStepLineUpTest {

    private static ChannelInfo2 channel(String key) {
        return new ChannelInfo2(key, "DE", 1L, null, "News", key, false, null, null, "News", key, key);
    }

    private static Object run(ItemRefreshTask task) throws Exception {
        return BuildersKt.runBlocking(EmptyCoroutineContext.INSTANCE, (scope, continuation) -> task.invoke(continuation));
    }

    @Test
    public void theSteppedChannelIsShownUnlessTheLineUpMovedOn() throws Exception {
        ChannelList news = new IdRequest("news");
        List<Object> rows = Arrays.asList(channel("n0"), channel("n1"), channel("n2"));
        SegmentedSource pages = new SegmentedSource(Arrays.asList(new LazyResolver(news, rows.size(),
                continuation -> new ResultHolder2(rows, row -> ((ChannelInfo2) row).key))));
        PlayerController player = new PlayerController(ApplicationProvider.getApplicationContext(), null, null, null, null, null);
        PlaybackLogger logs = new PlaybackLogger("test", (level, line) -> null, line -> null);
        ZapController controller = new ZapController((key, time, continuation) -> pages, null, null, null, player, null,
                CoroutineScopeKt.CoroutineScope(Dispatchers.getUnconfined()), null, null, null, null, null, logs, null,
                null, null, null, null, null, null, null, null, null, Clock.systemUTC(), null, null);
        controller.setPlaybackState(LineUpConfig.copy(controller.current(), null, 0, 0, (ChannelInfo2) rows.get(0), null, false, false, 0, false, 4079));
        ReadAheadPageCache lineUp = controller.lineupController;
        int generation = lineUp.startQuery(news);
        BuildersKt.runBlocking(EmptyCoroutineContext.INSTANCE,
                (scope, continuation) -> lineUp.updateCurrentPage(news, 0L, news, (ChannelInfo2) rows.get(0), generation, false, continuation));

        // A step to row 2 with nothing cached there: the loaded channel becomes the state's channel.
        lineUp.currentIndex = 2;
        assertSame(rows.get(2), run(new ItemRefreshTask(controller, pages, 2, generation, null, 0L, null)));
        assertSame(rows.get(2), controller.current().channel);

        // The line-up moved on to row 0 before the load for row 1 came back: the state keeps its channel.
        lineUp.currentIndex = 0;
        assertSame(rows.get(1), run(new ItemRefreshTask(controller, pages, 1, generation, null, 0L, null)));
        assertSame(rows.get(2), controller.current().channel);
        player.release();
    }
}

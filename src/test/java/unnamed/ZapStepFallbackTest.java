/*
 * Drives ZapController's playback chain under Robolectric against local servers: one answers every
 * request with 404, the other accepts connections and never replies. Both tests build a single
 * stream version whose resolver maps each step index to a URL, start the chain with openStep, and
 * move the emulated main looper on until the FailureListener hears a failure. They then check
 * which URLs were asked for, how far the chain got, and what the listener and the controller's
 * state report.
 */
package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Application;

import androidx.test.core.app.ApplicationProvider;

import com.sun.net.httpserver.HttpServer;

import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.ServerSocket;
import java.time.Clock;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.TimeUnit;

import kotlinx.coroutines.CoroutineScopeKt;
import kotlinx.coroutines.Dispatchers;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowLooper;

/**
 * Zapping: each step of a channel's chain resolves its stream URL and opens it on the player; a
 * step the server refuses moves the chain to the next step, and when none is left the channel's
 * listener hears the last failure; a step that never answers fails at its open deadline, and a
 * zap still not ready at its give-up fails the same way.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public final class ZapStepFallbackTest {
    private HttpServer server;
    private final List<String> requested = new CopyOnWriteArrayList<>();

    @Before
    public void startServer() throws Exception {
        // Port 0 lets the system pick a free loopback port; every path is recorded and answered
        // 404 with no body, so each step is refused.
        server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
        server.createContext("/", exchange -> {
            requested.add(exchange.getRequestURI().getPath());
            exchange.sendResponseHeaders(404, -1);
            exchange.close();
        });
        server.start();
    }

    @After
    public void stopServer() {
        server.stop(0);
    }

    @Test
    public void aRefusedStepFallsBackToTheNextAndTheLastFailureReachesTheListener() throws Exception {
        String base = "http://127.0.0.1:" + server.getAddress().getPort();
        // The resolver is called with the step index: 0 gives /first.ts, and any other index gives
        // /second.ts.
        SuspendFunction2 resolver = (index, continuation) -> new StreamRequest("ch1",
                base + (((Integer) index) == 0 ? "/first.ts" : "/second.ts"),
                new HeaderProvider(Collections.emptyMap()), Stage.TS, null, 0L, 0x300);
        StreamVersion version = new StreamVersion(1L, Arrays.asList("ts", "ts"), null, UhdMode.NONE, "", true, resolver);
        List<Renderer> failures = new CopyOnWriteArrayList<>();
        List<StreamError> errors = new CopyOnWriteArrayList<>();
        // The chain has two steps, so the first refusal falls back once and the second leaves
        // nothing to fall back to.
        PlaybackItem2 item = new PlaybackItem2("ch1", Collections.singletonList(version),
                new ArrayList<>(Arrays.asList(new Position2(0, 0, EngineType.EXO), new Position2(0, 1, EngineType.EXO))),
                null, null, PlaybackTrigger.WATCH, false, 0L, new FailureListener(failures, errors), "Channel 1", null,
                0, 0L, null, 64 | 4096 | 8192 | 16384 | 32768 | 65536);

        PlayerController player = new PlayerController(ApplicationProvider.getApplicationContext(), null, null, null, null, null);
        PlaybackLogger logs = new PlaybackLogger("test", (level, line) -> null, line -> null);
        // The unconfined dispatcher runs coroutine work in the calling thread until its first
        // suspension, so openStep starts the first step without the looper being moved.
        ZapController controller = new ZapController(null, null, null, null, player, null,
                CoroutineScopeKt.CoroutineScope(Dispatchers.getUnconfined()), null, null, null, null, null, logs, null,
                null, null, null, null, null, null, null, null, null, Clock.systemUTC(), null, null);
        controller.playbackController.openStep(item, null);

        // The loop waits at most 30 s of real time; each pass moves the emulated main looper 100
        // ms and sleeps 20 ms so the server's replies can arrive on their own threads.
        long deadline = System.currentTimeMillis() + 30000L;
        while (failures.isEmpty() && System.currentTimeMillis() < deadline) {
            // The player retries on the emulated clock: it is moved on as the test waits.
            ShadowLooper.idleMainLooper(100L, TimeUnit.MILLISECONDS);
            Thread.sleep(20L);
        }

        // The first request must be for step 0; the second step is only checked with contains
        // because retries can ask for a URL more than once.
        assertEquals("/first.ts", requested.get(0));
        assertTrue(requested.contains("/second.ts"));
        // Only one failure reaches the listener, the last one, carrying the 404 status of the
        // second step.
        assertEquals(1, failures.size());
        assertEquals(404, ((HttpStatus) failures.get(0)).code);
        assertEquals(StreamError.CHANNEL, errors.get(0));
        player.release();
    }

    @Test
    public void aStepThatNeverAnswersMovesTheChainOnUntilTheZapIsGivenUpAndTheListenerHearsIt() throws Exception {
        // With a backlog of 50 the socket queues connections that are never accepted, so each
        // request is sent and no answer ever comes.
        try (ServerSocket silent = new ServerSocket(0, 50, InetAddress.getLoopbackAddress())) {
            // Every step's server takes the request and never answers.
            SuspendFunction2 resolver = (index, continuation) -> new StreamRequest("ch1",
                    "http://127.0.0.1:" + silent.getLocalPort() + "/" + index + ".ts",
                    new HeaderProvider(Collections.emptyMap()), Stage.TS, null, 0L, 0x300);
            StreamVersion version = new StreamVersion(1L, Arrays.asList("ts", "ts", "ts"), null, UhdMode.NONE, "", true, resolver);
            List<Renderer> failures = new CopyOnWriteArrayList<>();
            List<StreamError> errors = new CopyOnWriteArrayList<>();
            PlaybackItem2 item = new PlaybackItem2("ch1", Collections.singletonList(version), new ArrayList<>(Arrays.asList(
                    new Position2(0, 0, EngineType.EXO), new Position2(0, 1, EngineType.EXO), new Position2(0, 2, EngineType.EXO))),
                    null, null, PlaybackTrigger.WATCH, false, 0L, new FailureListener(failures, errors), "Channel 1", null,
                    0, 0L, null, 4096 | 8192 | 16384 | 32768 | 65536);

            PlayerController player = new PlayerController(ApplicationProvider.getApplicationContext(), null, null, null, null, null);
            PlaybackLogger logs = new PlaybackLogger("test", (level, line) -> null, line -> null);
            // Here the main dispatcher is used, so coroutine work runs only as the main looper is
            // idled.
            ZapController controller = new ZapController(null, null, null, null, player, null,
                    CoroutineScopeKt.CoroutineScope(Dispatchers.getMain()), null, null, null, null, null, logs, null,
                    null, null, null, null, null, null, null, null, null, Clock.systemUTC(), null, null);
            controller.playbackController.openStep(item, null);

            // Each open's 20 s deadline moves the live chain on; its 60 s give-up ends it during the third step.
            ShadowLooper.idleMainLooper(61L, TimeUnit.SECONDS);

            // activeIndex is zero-based, so 2 means the third step was the one running when the
            // zap was given up.
            assertEquals(3, item.activeIndex + 1);
            assertEquals(Collections.singletonList(StreamError.CHANNEL), errors);
            // A zap that never showed a frame is reported as NoFirstFrameInfo rather than as an
            // HTTP status.
            assertTrue(failures.get(0) instanceof NoFirstFrameInfo);
            // The controller's own state ends in StreamFailed with the same CHANNEL error the
            // listener heard.
            assertEquals(new StreamFailed(StreamError.CHANNEL), controller.current().phase);
            player.release();
        }
    }

    /**
     * Records only attach calls, the failure report; the other playback callbacks are ignored.
     */
    private static final class FailureListener implements PlaybackListener {
        final List<Renderer> failures;
        final List<StreamError> errors;

        FailureListener(List<Renderer> failures, List<StreamError> errors) {
            this.failures = failures;
            this.errors = errors;
        }

        @Override public void onPausedChanged(boolean paused) { }
        @Override public void reset(boolean resetPipeline) { }
        @Override public void updatePlayhead(long positionMs, Long durationMs) { }
        @Override public void startTicking(long positionMs, Long durationMs) { }
        @Override public void onStopped() { }
        @Override public void resume() { }

        @Override
        public void attach(Renderer failure, StreamError error, RecoveryAction action) {
            // Both lists grow together, so the same position in each belongs to one report.
            errors.add(error);
            failures.add(failure);
        }
    }
}

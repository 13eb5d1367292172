package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.fail;

import java.io.IOException;
import java.time.Duration;
import java.time.Instant;
import java.util.Arrays;
import java.util.concurrent.CancellationException;
import okhttp3.Call;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.MockWebServer;
import org.junit.Test;

/**
 * TaggedLambda's kinds 13 (ProgrammeStatusResolver's next programme) and 27 (TrialRegistrar's cancel of the trial
 * call when the coroutine that runs it fails). TrialRegistrar disposes kind 27 on each of its own exits, before the
 * coroutine can complete, so kind 27 is driven here on the token that the trial call is attached to.
 */
public final class TaggedLambdaCases {
    private static final Instant NOW = Instant.parse("2026-03-02T21:00:00Z");

    /** A programme that ends as now begins is neither on air nor next: the next is the one that starts after now. */
    @Test
    public void inAGapTheNextProgrammeIsTheOneStartingAfterNow() {
        ProgrammeEntry ended = new ProgrammeEntry("Quiz", NOW.minus(Duration.ofHours(1)), NOW);
        ProgrammeEntry next = new ProgrammeEntry("Late News", NOW.plus(Duration.ofMinutes(5)), NOW.plus(Duration.ofMinutes(35)));

        assertEquals(new ItemHit(next), ProgrammeStatusResolver.resolveState(Arrays.asList(ended, next), NOW));
        assertSame(NoMatch.INSTANCE, ProgrammeStatusResolver.resolveState(Arrays.asList(ended), NOW));
    }

    /** The trial call is cancelled when its coroutine ends with a failure, and left alone when it ends normally. */
    @Test
    public void theTrialCallIsCancelledOnlyOnFailure() throws Exception {
        MockWebServer server = new MockWebServer();
        server.enqueue(new MockResponse().setResponseCode(400));
        server.start();
        try {
            OkHttpClient client = new OkHttpClient();
            Request request = new Request.Builder().url(server.url("/api/trial")).build();

            CancelToken done = new CancelToken();
            Call kept = client.newCall(request);
            done.attach(kept);
            new TaggedLambda(done, (byte) 27).invoke(null);
            try (Response response = kept.execute()) {
                assertEquals(400, response.code());
            }

            CancelToken failed = new CancelToken();
            Call cancelled = client.newCall(request);
            failed.attach(cancelled);
            new TaggedLambda(failed, (byte) 27).invoke(new CancellationException("the check was left"));
            try {
                cancelled.execute().close();
                fail("the call ran after its coroutine failed");
            } catch (IOException expected) {
                assertEquals(1, server.getRequestCount());
            }
        } finally {
            server.shutdown();
        }
    }
}

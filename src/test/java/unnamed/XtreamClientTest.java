/*
 * Runs ContentClient against a MockWebServer that answers three queued replies in order (account,
 * VOD list, categories), then checks the parsed values and the first two recorded requests,
 * including the user agent taken from the source.
 */
package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.util.ArrayList;
import java.util.List;
import okhttp3.OkHttpClient;
import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.MockWebServer;
import okhttp3.mockwebserver.RecordedRequest;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/** The Xtream client (ContentClient) asks a panel on localhost with the source's user agent and reads its account, VOD and category replies. */
@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public final class XtreamClientTest {
    private final MockWebServer server = new MockWebServer();

    @Before
    public void setUp() throws Exception {
        server.start();
    }

    @After
    public void tearDown() throws Exception {
        server.shutdown();
    }

    @Test
    public void accountAndVodListAreReadWithTheSourcesUserAgent() throws Exception {
        // exp_date arrives as a string of epoch seconds; the account keeps it in milliseconds, so
        // 1700000000 becomes 1_700_000_000_000.
        server.enqueue(new MockResponse().setBody("{\"user_info\":{\"auth\":1,\"status\":\"Active\",\"exp_date\":\"1700000000\"}}"));
        // The middle film lacks stream_id: it is not handed to the callback and is counted once in
        // genericErrors, while the other two make baseCount 2.
        server.enqueue(new MockResponse().setBody("[{\"stream_id\":7,\"name\":\"Film A\",\"category_id\":\"3\"},"
                + "{\"name\":\"no id\"},{\"stream_id\":9,\"name\":\"Film B\"}]"));
        server.enqueue(new MockResponse().setBody("[{\"category_name\":\"no id\"},{\"category_id\":\"3\",\"category_name\":\"Drama\"}]"));
        FailureValue source = new FailureValue("localhost:" + server.getPort(), "me", "pw", null, "NorveRioTest/1");
        ContentClient client = new ContentClient(new DatabaseHandle(new OkHttpClient()), (byte) 0);

        XtreamAccount account = ContentClient.fetchAccount(client, source, null, 0);
        assertEquals(AccountStatus.ACTIVE, account.status);
        assertEquals(Long.valueOf(1_700_000_000_000L), account.expiresAtMillis);

        List<RawFilm> films = new ArrayList<>();
        ExecutionTracker tracker = new ExecutionTracker(null, null, 5);
        // Each film the client reads is passed to the lambda, which collects them in arrival
        // order.
        SyncResult2 result = ContentClient.fetchVodStreams(client, source, null, tracker, film -> films.add((RawFilm) film));
        assertEquals(2, result.baseCount);
        assertEquals(1, result.genericErrors);
        assertEquals("Film A", films.get(0).name);
        assertEquals(Long.valueOf(9L), films.get(1).streamId);

        // A category without an id is dropped and the kept ones are numbered without gaps.
        List<?> categories = ContentClient.fetchList(client, source, MediaKind.FILM, null);
        assertEquals(1, categories.size());
        assertEquals("3", ((CategoryItem) categories.get(0)).id);
        assertEquals(0, ((CategoryItem) categories.get(0)).position);

        // takeRequest returns requests in the order they arrived, so the first is the login and
        // the second the VOD list; the category request is not inspected.
        RecordedRequest login = server.takeRequest();
        assertEquals("NorveRioTest/1", login.getHeader("User-Agent"));
        // Passing the path as the message shows the actual request when the prefix does not match.
        assertTrue(login.getPath(), login.getPath().startsWith("/player_api.php?username=me&password=pw"));
        RecordedRequest list = server.takeRequest();
        assertEquals("NorveRioTest/1", list.getHeader("User-Agent"));
        assertTrue(list.getPath(), list.getPath().contains("action=get_vod_streams"));
    }
}

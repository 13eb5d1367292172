/*
 * Starts a loopback HttpServer for each test. It records the User-Agent header of the latest
 * request and answers 200 with a two-byte body. agentSeenWithPrefix builds an OkHttp client whose
 * only interceptor is a UserAgentInterceptor for the given prefix, fetches a URL on that server
 * and returns the recorded header. The tests pass one prefix the URL does not start with and one
 * it does.
 */
package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;

import com.sun.net.httpserver.HttpServer;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.util.concurrent.atomic.AtomicReference;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;

/** The app's User-Agent goes on requests outside the interceptor's prefix, and only there. */
public final class UserAgentInterceptorTest {
    private static final String APP_AGENT = "ExamplePlayer/1.0 (Android TV)";

    private HttpServer server;
    /**
     * Carries the header from the server's handler thread to the test thread.
     */
    private final AtomicReference<String> seenAgent = new AtomicReference<>();

    @Before
    public void startServer() throws Exception {
        server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
        server.createContext("/", exchange -> {
            seenAgent.set(exchange.getRequestHeaders().getFirst("User-Agent"));
            // The fixed length 2 matches the two bytes of "ok" written below.
            exchange.sendResponseHeaders(200, 2);
            try (OutputStream out = exchange.getResponseBody()) {
                out.write("ok".getBytes());
            }
        });
        server.start();
    }

    @After
    public void stopServer() {
        server.stop(0);
    }

    private String agentSeenWithPrefix(String prefix) throws Exception {
        String url = "http://" + InetAddress.getLoopbackAddress().getHostAddress() + ":" + server.getAddress().getPort() + "/list.m3u";
        OkHttpClient client = new OkHttpClient.Builder().addInterceptor(new UserAgentInterceptor(prefix, (byte) 0)).build();
        // execute is synchronous and the handler stores the header before answering, so the value
        // is in place when this returns; try-with-resources closes the response.
        try (Response response = client.newCall(new Request.Builder().url(url).build()).execute()) {
            assertEquals(200, response.code());
        }
        return seenAgent.get();
    }

    @Test
    public void requestOutsideThePrefixCarriesTheAppAgent() throws Exception {
        assertEquals(APP_AGENT, agentSeenWithPrefix("https://other.invalid/"));
    }

    @Test
    public void requestUnderThePrefixGoesThroughUnchanged() throws Exception {
        // The prefix has an upper-case scheme and no port. For this test to pass, the URL's "http"
        // scheme and its port must still count as under the prefix.
        assertNotEquals(APP_AGENT, agentSeenWithPrefix("HTTP://" + InetAddress.getLoopbackAddress().getHostAddress()));
    }
}

/*
 * Serves a 5000-byte body from a loopback HTTP server and fetches it through
 * HttpTransport.openConnection with a loader that reads the whole source and returns its length.
 * The test checks two things: openConnection hands back exactly what the loader returned, and the
 * transport's secondary counter ends up at the same number of body bytes.
 */
package unnamed;

import static org.junit.Assert.assertEquals;

import com.sun.net.httpserver.HttpServer;
import java.io.IOException;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import okhttp3.OkHttpClient;
import okio.BufferedSource;
import org.junit.Test;

/** The guide transport counts the body bytes a guide file loader reads: the wire budgets of a guide load read this counter. */
public final class GuideTransportByteCountTest {

    @Test
    public void bodyBytesReadByTheLoaderAreCounted() throws Exception {
        // Only the length matters here; the content is never inspected, and 5000 is the figure
        // both assertions expect.
        byte[] guide = new byte[5000];
        // Port 0 lets the system pick a free port, which the URL below reads back from the
        // server's address.
        HttpServer server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
        server.createContext("/", exchange -> {
            // A fixed Content-Length of 5000 lets the client read exactly the body and then reach
            // its end.
            exchange.sendResponseHeaders(200, guide.length);
            try (OutputStream out = exchange.getResponseBody()) {
                out.write(guide);
            }
        });
        server.start();
        try {
            HttpTransport transport = new HttpTransport(new OkHttpClient(), null, null);
            String url = "http://" + InetAddress.getLoopbackAddress().getHostAddress() + ":" + server.getAddress().getPort() + "/guide.xml";
            // Reads to the end of the body. The checked IOException is rethrown as an
            // AssertionError so the lambda fits Invokable.
            Invokable loader = source -> {
                try {
                    return ((BufferedSource) source).readByteArray().length;
                } catch (IOException e) {
                    throw new AssertionError(e);
                }
            };
            assertEquals(5000, transport.openConnection(url, null, loader));
            // The counter matches the body length, not body plus headers, so it counts only the
            // bytes the loader consumed.
            assertEquals(5000L, transport.secondary.get());
        } finally {
            // Stopping in finally frees the port even when an assertion above fails.
            server.stop(0);
        }
    }
}

/*
 * Encrypts a fixed ASCII text with AES/CBC/PKCS5Padding under a fixed key and IV, serves the
 * ciphertext from a loopback HttpServer, and reads it back through AesDecryptingDataSource wrapped
 * around a DefaultHttpDataSource, expecting the original bytes. startServer runs before each test
 * and builds the server on a port the system chooses, so the test takes the port from
 * server.getAddress() and not from a constant. stopServer stops it after each test.
 */
package unnamed;

import static org.junit.Assert.assertArrayEquals;

import android.app.Application;
import android.net.Uri;

import androidx.media3.datasource.DataSpec;
import androidx.media3.datasource.DefaultHttpDataSource;

import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.security.GeneralSecurityException;

import javax.crypto.Cipher;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/** The AES data source decrypts an AES-128-CBC stream that an HTTP source reads from the loopback address. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public final class AesDecryptingDataSourceTest {
    /**
     * Both arrays are sixteen ASCII bytes, the size of an AES-128 key and of a CBC IV. encrypt and
     * the data source are handed the same pair, so the round trip only succeeds if the source
     * decrypts with exactly these values.
     */
    private static final byte[] KEY = "0123456789abcdef".getBytes(StandardCharsets.US_ASCII);
    private static final byte[] IV = "fedcba9876543210".getBytes(StandardCharsets.US_ASCII);
    /**
     * The text is longer than one 16-byte block, so decryption has to chain CBC across blocks and
     * drop the PKCS5 padding from the last block.
     */
    private static final byte[] PLAIN =
            "#EXTM3U segment bytes that span more than one sixteen-byte cipher block".getBytes(StandardCharsets.US_ASCII);

    private HttpServer server;

    @Before
    public void startServer() throws Exception {
        byte[] body = encrypt(PLAIN);
        // Port 0 lets the system pick a free port, and a backlog of 0 asks for the system default.
        server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
        server.createContext("/segment.ts", exchange -> {
            // The ciphertext length is sent as the Content-Length, so the HTTP source sees a
            // response of known length.
            exchange.sendResponseHeaders(200, body.length);
            try (OutputStream out = exchange.getResponseBody()) {
                out.write(body);
            }
        });
        server.start();
    }

    @After
    public void stopServer() {
        server.stop(0);
    }

    @Test
    public void readsTheDecryptedBytes() throws IOException {
        AesDecryptingDataSource source =
                new AesDecryptingDataSource(new DefaultHttpDataSource.Factory().createDataSource(), KEY, IV);
        String url = "http://127.0.0.1:" + server.getAddress().getPort() + "/segment.ts";
        source.open(new DataSpec(Uri.parse(url)));
        ByteArrayOutputStream read = new ByteArrayOutputStream();
        try {
            // Seven is not a divisor of 16, so most reads end inside a cipher block and the loop
            // collects partial blocks across calls until read returns -1.
            byte[] buffer = new byte[7];
            int count;
            while ((count = source.read(buffer, 0, buffer.length)) != -1) {
                read.write(buffer, 0, count);
            }
        } finally {
            // Closing in finally releases the HTTP connection even when a read throws.
            source.close();
        }
        assertArrayEquals(PLAIN, read.toByteArray());
    }

    private static byte[] encrypt(byte[] plain) throws GeneralSecurityException {
        Cipher cipher = Cipher.getInstance("AES/CBC/PKCS5Padding");
        cipher.init(Cipher.ENCRYPT_MODE, new SecretKeySpec(KEY, "AES"), new IvParameterSpec(IV));
        return cipher.doFinal(plain);
    }
}

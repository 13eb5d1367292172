/*
 * Opens a UdpDataSource on a free loopback port, sends it two datagrams, and then reads with
 * lengths that do not match the datagram sizes. The ten-byte datagram arrives as 4 bytes and then
 * 6 bytes, even though the second read asks for 12. The three-byte datagram follows in a read of
 * its own, so no single read crosses from one datagram into the next.
 */
package unnamed;

import static org.junit.Assert.assertEquals;

import android.app.Application;
import android.net.Uri;

import androidx.media3.datasource.DataSpec;

import java.net.DatagramPacket;
import java.net.DatagramSocket;
import java.net.InetAddress;
import java.nio.charset.StandardCharsets;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/** The UDP data source reads datagrams sent to it on the loopback address, a packet across several reads. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public final class UdpDataSourceTest {
    @Test
    public void handsOutEachDatagramAcrossReadsInOrder() throws Exception {
        InetAddress loopback = InetAddress.getLoopbackAddress();
        int port;
        // A throwaway socket finds a free port and is closed before the source is opened, so the
        // source can bind that same port.
        try (DatagramSocket probe = new DatagramSocket(0, loopback)) {
            port = probe.getLocalPort();
        }
        UdpDataSource source = new UdpDataSource();
        // The test expects open to report the length as -1, since the stream has no known length.
        assertEquals(-1L, source.open(new DataSpec(Uri.parse("udp://127.0.0.1:" + port))));
        try (DatagramSocket sender = new DatagramSocket()) {
            byte[] first = "0123456789".getBytes(StandardCharsets.US_ASCII);
            byte[] second = "abc".getBytes(StandardCharsets.US_ASCII);
            sender.send(new DatagramPacket(first, first.length, loopback, port));
            sender.send(new DatagramPacket(second, second.length, loopback, port));

            byte[] buffer = new byte[16];
            assertEquals(4, source.read(buffer, 0, 4));
            // Only 6 of the 12 requested bytes come back: this read stops at the end of the first
            // datagram.
            assertEquals(6, source.read(buffer, 4, 12));
            assertEquals(3, source.read(buffer, 10, 6));
            // The reads gave 4 + 6 + 3 = 13 bytes, which fill offsets 0 to 12 in order.
            assertEquals("0123456789abc", new String(buffer, 0, 13, StandardCharsets.US_ASCII));
        } finally {
            source.close();
        }
    }
}

/*
 * Reads a UDP stream for a media3 player. open resolves the URI host and binds a socket to that
 * host and port, joining the group first when the address is multicast, then sets an 8-second
 * receive timeout. read hands out one datagram at a time and pulls a new one into the fixed
 * 2000-byte packet only after the previous one is used up. It reports each datagram's size to
 * transfer listeners. close leaves the group, closes the socket and resets state, signalling
 * transferEnded only if open had succeeded.
 */
package unnamed;

import androidx.media3.common.C;
import androidx.media3.common.PlaybackException;
import androidx.media3.datasource.BaseDataSource;
import androidx.media3.datasource.DataSpec;
import androidx.media3.datasource.UdpDataSource.UdpDataSourceException;
import android.net.Uri;

import java.io.IOException;
import java.net.DatagramPacket;
import java.net.DatagramSocket;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.MulticastSocket;
import java.net.SocketTimeoutException;

public final class UdpDataSource extends BaseDataSource {

    public MulticastSocket multicastSocket;
    public InetAddress address;
    public Uri uri;
    public DatagramSocket socket;
    public boolean opened;
    /**
     * Bytes of the current datagram not yet copied out; 0 makes the next read receive a new one.
     */
    public int packetRemaining;
    /**
     * receive cuts datagrams longer than 2000 bytes down to this size.
     */
    public final byte[] packetBuffer = new byte[2000];
    public final DatagramPacket packet = new DatagramPacket(this.packetBuffer, 0, 2000);

    public UdpDataSource() {
        // true marks the source as network-based for transfer listeners.
        super(true);
    }

    @Override
    public final Uri getUri() {
        return this.uri;
    }

    @Override
    public final int read(byte[] buffer, int offset, int readLength) throws UdpDataSourceException {
        // A zero-length request returns at once without receiving.
        if (readLength == 0) {
            return 0;
        }
        int remaining = this.packetRemaining;
        DatagramPacket datagramPacket = this.packet;
        if (remaining == 0) {
            try {
                DatagramSocket socket = this.socket;
                socket.getClass();
                // receive blocks until a datagram arrives or the 8000 ms timeout set in open
                // passes, which is reported as a timeout error.
                socket.receive(datagramPacket);
            } catch (SocketTimeoutException e) {
                throw new UdpDataSourceException(e, PlaybackException.ERROR_CODE_IO_NETWORK_CONNECTION_TIMEOUT);
            } catch (IOException e) {
                throw new UdpDataSourceException(e, PlaybackException.ERROR_CODE_IO_NETWORK_CONNECTION_FAILED);
            }
            this.packetRemaining = datagramPacket.getLength();
            bytesTransferred(this.packetRemaining);
        }
        int length = this.packet.getLength();
        int unread = this.packetRemaining;
        // A 1316-byte datagram read with readLength 1000 copies bytes 0 to 999 and leaves 316; the
        // next call copies from offset 1000 without receiving.
        int min = Math.min(unread, readLength);
        // The unread bytes are the last ones of the received packet.
        System.arraycopy(this.packetBuffer, length - unread, buffer, offset, min);
        this.packetRemaining -= min;
        return min;
    }

    @Override
    public final void close() {
        this.uri = null;
        MulticastSocket multicastSocket = this.multicastSocket;
        if (multicastSocket != null) {
            try {
                InetAddress inetAddress = this.address;
                inetAddress.getClass();
                // A failure to leave the group is ignored so that the socket is still closed
                // below.
                multicastSocket.leaveGroup(inetAddress);
            } catch (IOException ignored) {
            }
            this.multicastSocket = null;
        }
        DatagramSocket datagramSocket = this.socket;
        if (datagramSocket != null) {
            // For multicast this is the same object as multicastSocket, so one close covers both.
            datagramSocket.close();
            this.socket = null;
        }
        this.address = null;
        this.packetRemaining = 0;
        // transferEnded pairs with transferStarted, so it runs only after a successful open.
        if (this.opened) {
            this.opened = false;
            transferEnded();
        }
    }

    @Override
    public final long open(DataSpec dataSpec) throws UdpDataSourceException {
        this.uri = dataSpec.uri;
        String host = this.uri.getHost();
        host.getClass();
        // Uri.getPort returns -1 when the URI has no port.
        int port = this.uri.getPort();
        transferInitializing(dataSpec);
        try {
            this.address = InetAddress.getByName(host);
            InetSocketAddress inetSocketAddress = new InetSocketAddress(this.address, port);
            // A multicast host makes the socket join its group after binding; any other host gets
            // a plain socket bound to that address.
            if (this.address.isMulticastAddress()) {
                this.multicastSocket = new MulticastSocket(inetSocketAddress);
                this.multicastSocket.joinGroup(this.address);
                this.socket = this.multicastSocket;
            } else {
                this.socket = new DatagramSocket(inetSocketAddress);
            }
            this.socket.setSoTimeout(8000);
        } catch (SecurityException e) {
            throw new UdpDataSourceException(e, PlaybackException.ERROR_CODE_IO_NO_PERMISSION);
        } catch (IOException e) {
            throw new UdpDataSourceException(e, PlaybackException.ERROR_CODE_IO_NETWORK_CONNECTION_FAILED);
        }
        // opened is set only after setup succeeds, so close after a failed open skips
        // transferEnded.
        this.opened = true;
        transferStarted(dataSpec);
        // The stream has no known length.
        return C.LENGTH_UNSET;
    }
}

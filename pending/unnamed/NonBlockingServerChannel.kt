/*
 * Wraps a non-blocking ServerSocketChannel for a selector-driven dispatcher. acceptConnection
 * suspends until a connection can be accepted. Each attempt turns on ACCEPT interest, waits on the
 * dispatcher and retries while accept yields nothing. wrapAccepted clears that interest and makes
 * the socket non-blocking, and close releases the channel and the dispatcher key and then settles
 * the completion job.
 */
package unnamed

import java.net.SocketAddress
import java.net.StandardSocketOptions
import java.nio.channels.SelectableChannel
import java.nio.channels.ServerSocketChannel
import java.nio.channels.SocketChannel

class NonBlockingServerChannel(
    private val serverChannel: ServerSocketChannel,
    private val dispatcher: ServerChannel2
) : SelectableChannelBase(), SelectorChannel {
    private val completion: CompletableJob

    init {
        // Construction throws IllegalArgumentException for a blocking channel, because the accept
        // loop relies on accept returning null when nothing is pending.
        require(!serverChannel.isBlocking) { "Channel need to be configured as non-blocking." }
        completion = CoroutineUtils.createCompletion()
    }

    override fun getCompletion(): CompletableJob = completion

    override fun channel(): SelectableChannel = serverChannel

    override fun close() {
        try {
            // The nested finally cancels the dispatcher key even if closing the channel throws,
            // and any throwable then completes the job exceptionally instead of normally.
            try {
                serverChannel.close()
            } finally {
                dispatcher.cancelKey(this)
            }
            completion.complete()
        } catch (t: Throwable) {
            completion.completeExceptionally(t)
        }
    }

    suspend fun acceptConnection(): NioSocketConnection {
        while (true) {
            setInterest(SelectionKeyOp.ACCEPT, true)
            dispatcher.awaitIo(this, SelectionKeyOp.ACCEPT)
            val nextServer = serverChannel.accept()
            // A non-blocking accept returns null when no connection is pending, so the loop
            // re-arms interest and waits again.
            if (nextServer != null) {
                return wrapAccepted(nextServer)
            }
        }
    }

    fun wrapAccepted(socket: SocketChannel): NioSocketConnection {
        setInterest(SelectionKeyOp.ACCEPT, false)
        socket.configureBlocking(false)
        val useNio = Preconditions3.useNio
        val localSocketAddress: SocketAddress = if (useNio) {
            serverChannel.localAddress
        } else {
            serverChannel.socket().localSocketAddress
        }
        // TCP_NODELAY is set only when the local address converts to an InetSocketAddress; useNio
        // only picks which socket API sets it.
        if (localSocketAddress.toSocketAddress() is InetSocketAddress) {
            if (useNio) {
                socket.setOption(StandardSocketOptions.TCP_NODELAY, true)
            } else {
                socket.socket().tcpNoDelay = true
            }
        }
        return NioSocketConnection(socket, dispatcher)
    }
}

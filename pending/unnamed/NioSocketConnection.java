/*
 * Adapts a non-blocking NIO SocketChannel to NioSelectable. The constructor refuses blocking
 * channels. attachReader and attachWriter each launch a loop on the IO dispatcher under a named
 * coroutine label, and both loops share the channel and the SelectorRegistry given at
 * construction. The address getters turn the channel's socket addresses into network addresses.
 * closeChannel closes the channel, then this selectable, and notifies the registry whether or not
 * closing fails.
 */
package unnamed;

import java.net.SocketAddress;
import java.nio.channels.SelectableChannel;
import java.nio.channels.SocketChannel;

public final class NioSocketConnection extends NioSelectable {
  public final SocketChannel channel;
  public final SelectorRegistry selectorManager;

  public NioSocketConnection(SocketChannel socketChannel, SelectorRegistry registry) {
    super();
    this.channel = socketChannel;
    // getClass acts as a null check on the registry before it is stored.
    registry.getClass();
    this.selectorManager = registry;
    // Selector-driven I/O needs a non-blocking channel, so a blocking one is rejected through
    // throwIllegalArgument when the object is built.
    if (socketChannel.isBlocking()) {
      Preconditions3.throwIllegalArgument("Channel need to be configured as non-blocking.");
      throw null;
    }
  }

  @Override
  public final ProvidedSource attachReader(CoroutineContextHolder context) {
    SocketChannel socketChannel = this.channel;
    socketChannel.getClass();
    SelectorRegistry registry = this.selectorManager;
    registry.getClass();
    Clock2 clock = FrameClock.clock;
    IoDispatcher2 ioDispatcher = IoDispatcher2.INSTANCE;
    // The label names the reader coroutine; it is combined with the IO dispatcher and used
    // together with the caller's context to launch the reader loop.
    CoroutineLabel label = new CoroutineLabel("cio-from-nio-reader");
    ioDispatcher.getClass();
    return MediaUtils.launchSeriesFlow(this, CoroutineIntrinsics.combine(ioDispatcher, label), context,
        new ReaderLoop(this, context, socketChannel, registry, null));
  }

  @Override
  public final WriterJob attachWriter(CoroutineContextHolder context) {
    SocketChannel socketChannel = this.channel;
    socketChannel.getClass();
    SelectorRegistry registry = this.selectorManager;
    registry.getClass();
    Clock2 clock = FrameClock.clock;
    IoDispatcher2 ioDispatcher = IoDispatcher2.INSTANCE;
    // Same setup as the reader, with its own label, so the two loops can be told apart.
    CoroutineLabel label = new CoroutineLabel("cio-to-nio-writer");
    ioDispatcher.getClass();
    return VodUtils.launchWriter(this, CoroutineIntrinsics.combine(ioDispatcher, label), context,
        new WriterLoop(this, context, registry, socketChannel, null));
  }

  public final IptvUtils getLocalAddress() {
    try {
      SocketAddress localSocketAddress;
      boolean supported = PlatformFeatures.supportsChannelAddresses;
      SocketChannel socketChannel = this.channel;
      // The channel's own getLocalAddress is used only when the platform flag allows it; otherwise
      // the address is read from the channel's Socket.
      if (supported) {
        localSocketAddress = socketChannel.getLocalAddress();
      } else {
        localSocketAddress = socketChannel.socket().getLocalSocketAddress();
      }
      // A null address means the channel is not bound yet, which is reported through
      // throwIllegalState.
      if (localSocketAddress != null) {
        return Utils.toNetworkAddress(localSocketAddress);
      }
      Preconditions3.throwIllegalState("Channel is not yet bound");
      return null;
    } catch (Throwable thrown) {
      throw rethrow(thrown);
    }
  }

  public final IptvUtils getRemoteAddress() {
    try {
      SocketAddress remoteSocketAddress;
      boolean supported = PlatformFeatures.supportsChannelAddresses;
      SocketChannel socketChannel = this.channel;
      if (supported) {
        remoteSocketAddress = socketChannel.getRemoteAddress();
      } else {
        remoteSocketAddress = socketChannel.socket().getRemoteSocketAddress();
      }
      // A null remote address means the channel has not connected yet.
      if (remoteSocketAddress != null) {
        return Utils.toNetworkAddress(remoteSocketAddress);
      }
      Preconditions3.throwIllegalState("Channel is not yet connected");
      return null;
    } catch (Throwable thrown) {
      throw rethrow(thrown);
    }
  }

  @Override
  public final SelectableChannel getSelectableChannel() {
    return this.channel;
  }

  @Override
  public final Throwable closeChannel() {
    SelectorRegistry registry = this.selectorManager;
    // The channel is closed before this selectable, so if the channel's close throws, close() is
    // skipped. The throwable is returned, not thrown, and the finally block notifies the registry
    // in both cases.
    try {
      this.channel.close();
      close();
      return null;
    } catch (Throwable thrown) {
      return thrown;
    } finally {
      registry.notifyClosed(this);
    }
  }

  // Rethrows a checked exception without declaring it.
  @SuppressWarnings("unchecked")
  private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
    // The unchecked cast lets a checked throwable escape; the RuntimeException return type only
    // lets callers write throw rethrow(...).
    throw (T) thrown;
  }
}

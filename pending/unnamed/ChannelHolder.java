/*
 * Wraps an EffectChannel as a shared item stream. Item snapshots and collection both go straight
 * to the channel. Buffer requests go to SharedHelpers.fuseFlow with this holder as the source.
 */
package unnamed;

import kotlinx.coroutines.channels.BufferOverflow;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.CoroutineContext;
import java.util.List;

public final class ChannelHolder implements SharedItemStream, ItemStream, FusibleItemStream {
   public final EffectChannel channel;
   /**
    * Set to null in the only constructor and not read by any method here.
    */
   private final RefreshJob job;

   public ChannelHolder(EffectChannel channel) {
      this.channel = channel;
      this.job = null;
   }

   @Override
   public final List getItems() {
      return this.channel.getItems();
   }

   // Collecting never completes normally, so the call always reports suspension
   @Override
   public final Object collect(StreamCollector collector, Continuation completion) {
      this.channel.collect(collector, completion);
      return CoroutineMarkers.COROUTINE_SUSPENDED;
   }

   @Override
   public final ItemStream buffer(CoroutineContext context, int capacity, BufferOverflow overflow) {
      // Returns whatever stream fuseFlow builds from this holder and the requested context,
      // capacity and overflow policy.
      return SharedHelpers.fuseFlow(this, context, capacity, overflow);
   }
}

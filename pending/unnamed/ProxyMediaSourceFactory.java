/*
 * A media source factory that builds each source from a ResolvedRequest carried in the MediaItem's
 * local-configuration tag, passing that request's source and the item to the delegate. The e and g
 * methods only null-check their argument and return this.
 */
package unnamed;

import androidx.media3.common.MediaItem;

public final class ProxyMediaSourceFactory implements ll5 {
   public final ChannelRepository3 delegate;

   public ProxyMediaSourceFactory(ChannelRepository3 delegate) {
      super();
      this.delegate = delegate;
   }

   @Override
   public final ll5 e(EntityBuilders provider) {
      provider.getClass();
      return this;
   }

   @Override
   public final b40 f(MediaItem mediaItem) {
      mediaItem.getClass();
      MediaItem.LocalConfiguration config = mediaItem.localConfiguration;
      Object value;
      if (config != null) {
         value = config.tag;
      } else {
         value = null;
      }
      // An item without local configuration or tag fails here with NullPointerException, and a tag
      // of another type fails the cast on the next line.
      value.getClass();
      ResolvedRequest request = (ResolvedRequest)value;
      return this.delegate.createMediaSource(request.getSource(), mediaItem);
   }

   @Override
   public final ll5 g(cv1 policy) {
      policy.getClass();
      return this;
   }
}

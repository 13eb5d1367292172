/*
 * Builds a media item from the stored Bundle and passes it, with 0 and the stored sequence number,
 * to permissions.insertItem; a Bundle that fails to parse is logged and returned as the value
 * ya2.I builds from the exception.
 */
package unnamed;

import android.os.Bundle;

public final class BundleMediaItemCommand implements ValueProvider3 {
   public final Bundle bundle;
   public final long sequenceNumber;

   public BundleMediaItemCommand(Bundle bundle, long sequenceNumber) {
      super();
      this.bundle = bundle;
      this.sequenceNumber = sequenceNumber;
   }

   @Override
   public final Object compose(SessionImpl permissions, ni5 request, int commandCode) {
      MediaItem2 mediaItem;
      try {
         mediaItem = MediaItem2.fromBundle(request.c, this.bundle);
      } catch (RuntimeException e) {
         AppLogger2.logErrorWithCause("MediaSessionStub", "Ignoring malformed Bundle for MediaItem", e);
         return ya2.I(e);
      }

      long sequence = this.sequenceNumber;
      return permissions.insertItem(request, MediaItemConverter.toMediaItem(mediaItem), 0, sequence);
   }
}

/*
 * A session task whose behaviour is picked by the type byte. Type 0 prepares the session and hands
 * its player to the ControllerCallback payload. Any other type reads a media ID from a
 * MediaRequest payload and calls player.k0 with the index of the first timeline window whose item
 * has that ID, logging an error when the ID is empty or command 17 is not available.
 */
package unnamed;

import androidx.media3.common.Timeline;
import android.text.TextUtils;

public final class MediaSessionTask implements SessionTask {
   public final byte type;
   public final SessionStub owner;
   public final Object payload;

   public MediaSessionTask(SessionStub owner, Object payload, byte type) {
      super();
      this.type = type;
      this.owner = owner;
      this.payload = payload;
   }

   @Override
   public void run(ni5 controller) {
      SessionStub owner = this.owner;
      switch(this.type) {
         case 0: {
            SessionImpl session = owner.session;
            session.prepare();
            ((ControllerCallback)this.payload).accept(session.player);
            return;
         }
         default: {
            String mediaId = ((MediaRequest)this.payload).mediaId;
            // isEmpty is true for both null and empty IDs, so both are logged and ignored.
            if (TextUtils.isEmpty(mediaId)) {
               AppLogger2.logError("MediaSessionLegacyStub", "onRemoveQueueItem(): Media ID shouldn't be null");
            } else {
               SessionImpl session = owner.session;
               session.prepare();
               dz6 player = session.player;
               // The timeline is read only when the player reports command 17; otherwise the error
               // below is logged and nothing changes.
               if (player.C(17)) {
                  de9 timeline = player.H();
                  Timeline.Window window = new Timeline.Window();
                  // Windows are scanned in order and the loop stops at the first match, so with
                  // duplicate IDs only the first is passed to k0; no match does nothing.
                  for (int i = 0; i < timeline.o(); i++) {
                     if (TextUtils.equals(timeline.m(i, window, 0L).mediaItem.mediaId, mediaId)) {
                        player.k0(i);
                        return;
                     }
                  }
                  return;
               }
               AppLogger2.logError("MediaSessionLegacyStub", "Can't remove item by ID without COMMAND_GET_TIMELINE being available");
            }
            return;
         }
      }
   }
}

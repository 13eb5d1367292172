package unnamed;

import android.net.Uri;

/**
 * Runs one of two actions on a ReceiverRegistration, chosen by the action byte. Action 0
 * unregisters the owner's receiver from the owner's context, and any other value calls
 * owner.register().
 */
public final class ReceiverTask implements Runnable {
   public final ReceiverRegistration owner;
   public final byte action;

   public ReceiverTask(ReceiverRegistration owner, byte action) {
      this.action = action;
      this.owner = owner;
   }

   @Override
   public final void run() {
      byte action = this.action;
      ReceiverRegistration owner = this.owner;
      // Only 0 means unregister; every other byte value, not just 1, takes the register path.
      switch(action) {
         case 0:
            owner.context.unregisterReceiver(owner.receiver);
            return;
         default:
            Uri uri = ReceiverRegistration.uri;
            owner.register();
      }
   }
}

/*
 * Window insets listener that writes each controllable-insets change into an AtomicBoolean
 * supplied by the caller, so whoever holds the same AtomicBoolean sees the latest value.
 */
package unnamed;

import android.view.WindowInsetsController;

import java.util.concurrent.atomic.AtomicBoolean;

public final class InsetsVisibilityListener implements WindowInsetsController.OnControllableInsetsChangedListener {
   /**
    * Supplied by the caller and shared with it; this listener only ever sets it.
    */
   public final AtomicBoolean controllable;

   public InsetsVisibilityListener(AtomicBoolean controllable) {
      this.controllable = controllable;
   }

   @Override
   public final void onControllableInsetsChanged(WindowInsetsController controller, int typeMask) {
      // records whether inset type 8 is currently controllable
      this.controllable.set((typeMask & 8) != 0);
   }
}

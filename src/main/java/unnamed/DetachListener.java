/*
 * One-shot detach hook: when the view leaves its window, the listener removes itself from that
 * view and releases the owner. Attaching does nothing.
 */
package unnamed;

import android.view.View;

public final class DetachListener implements View.OnAttachStateChangeListener {
   public final View view;
   public final Releasable owner;

   public DetachListener(final View view, final Releasable owner) {
      super();
      this.view = view;
      this.owner = owner;
   }

   @Override
   public final void onViewAttachedToWindow(View attached) {

   }

   @Override
   public final void onViewDetachedFromWindow(View detached) {
      // Unregistering first means that a later reattach and detach cannot release the owner a
      // second time.
      this.view.removeOnAttachStateChangeListener(this);
      this.owner.release();
   }
}

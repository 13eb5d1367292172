/*
 * Keeps one holder's provider registered under a tag while a transition source is live. attach
 * sets the shared attached flag, subscribes this object as an observer and registers the provider
 * with the registry; onStateChanged clears the flag on ON_DESTROY, so attach calls must alternate
 * with destroy events.
 */
package unnamed;

import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleOwner;

public final class LifecycleAttachment implements StateObserver, AutoCloseable {
   public boolean attached;
   public final String tag;
   public final StateHolder holder;

   public LifecycleAttachment(String tag, StateHolder holder) {
      super();
      this.tag = tag;
      this.holder = holder;
   }

   public final void attach(DataSource3 transition, StateRegistry lifecycleOwner) {
      // These getClass calls act as null checks, throwing NullPointerException before any state is
      // touched.
      lifecycleOwner.getClass();
      transition.getClass();
      // A second attach fails through Preconditions3.fail until ON_DESTROY clears the flag.
      if (!this.attached) {
         this.attached = true;
         transition.addObserver(this);
         // The holder's provider must be a StateProvider, or this cast throws ClassCastException.
         StateProvider lifecycle = (StateProvider)this.holder.handle.provider;
         lifecycleOwner.registerProvider(this.tag, lifecycle);
      } else {
         Preconditions3.fail("Already attached to lifecycleOwner");
      }
   }

   @Override
   public final void onStateChanged(LifecycleOwner source, Lifecycle.Event event) {
      // On destroy the attachment removes itself from the source and may be attached again.
      if (event == Lifecycle.Event.ON_DESTROY) {
         this.attached = false;
         source.getLifecycle().removeObserver(this);
      }
   }

   /**
    * Closing leaves the attached flag and the observer subscription unchanged.
    */
   @Override
   public final void close() {
   }

   public final StateHolder getHolder() {
      return this.holder;
   }
}

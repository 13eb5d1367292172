/*
 * Ties a composition hosted in a view to a lifecycle. Content is installed through a ready
 * callback registered on the view. Lifecycle creation reinstalls the pending content, and
 * destruction tears the composition down.
 */
package unnamed;

import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleOwner;
import app.norverio.R;

public final class ComposeViewWrapper implements ChannelSource, LifecycleObserver2 {
   public final ViewHolder view;
   public final ComposeOwner parentContext;
   public ContentHolder content;
   public DisplayCallback pendingContent;
   public boolean disposed;

   public ComposeViewWrapper(ViewHolder view, ComposeOwner parentContext) {
      this.view = view;
      this.parentContext = parentContext;
      this.pendingContent = Coroutines.DEFAULT_CONTENT;
   }

   public final void setContentWhenReady(SuspendFunction2 content) {
      // The content is wrapped together with this wrapper; casting it to DisplayCallback throws
      // ClassCastException if it is not one.
      SwitchingFunction onReady = new SwitchingFunction(this, (DisplayCallback)content, (byte)10);
      this.view.setOnReadyForComposition(onReady);
   }

   public final void dispose() {
      // The teardown runs only on the first call, but parentContext.release() below runs on every
      // call, including repeated ones.
      if (!this.disposed) {
         this.disposed = true;
         ViewHolder view = this.view;
         view.getView().setTag(R.id.wrapped_composition_tag, null);
         ContentHolder content = this.content;
         if (content != null) {
            content.remove(this);
         }

         this.content = null;
         Owner2 owner = view.owner;
         if (owner != null) {
            owner.composition.dispose();
         }

         view.owner = null;
      }

      this.parentContext.release();
   }

   @Override
   public final void onStateChanged(LifecycleOwner source, Lifecycle.Event event) {
      if (event == Lifecycle.Event.ON_DESTROY) {
         this.dispose();
         return;
      }

      // ON_CREATE after dispose does nothing, so a destroyed wrapper never gets content again.
      if (event == Lifecycle.Event.ON_CREATE && !this.disposed) {
         this.setContentWhenReady(this.pendingContent);
      }
   }
}

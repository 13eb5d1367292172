/*
 * Launches a coroutine named "onCatalogueStored" on the SubscriptionManager's scope, running a
 * ScopedAction tagged 11.
 */
package unnamed;

public final class CatalogueStoredCallback implements Runnable {
   public final InitHolder field;

   public CatalogueStoredCallback(InitHolder field) {
      this.field = field;
   }

   @Override
   public final void run() {
      // Throws ClassCastException unless the held InitHolder is a SubscriptionManager.
      SubscriptionManager manager = (SubscriptionManager)this.field;
      CoroutinesKt.launchNamed(manager.scope, "onCatalogueStored", new ScopedAction(manager, null, (byte)11));
   }
}

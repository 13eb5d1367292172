/*
 * Groups the sync store, client and scheduler in one holder with final fields.
 */
package unnamed;

public final class SyncComponents {
   public final SyncClient client;
   public final SyncScheduler scheduler;
   public final SyncStore store;

   public SyncComponents(SyncStore store, SyncClient client, SyncScheduler scheduler) {
      this.store = store;
      this.client = client;
      this.scheduler = scheduler;
   }
}

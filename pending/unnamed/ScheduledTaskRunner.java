/*
 * Holds a RoomDatabase and a Guard. scheduleAll pairs each id in the set with maxTv as a TagEntry
 * and runs one database task per id.
 */
package unnamed;

import androidx.room.RoomDatabase;
import java.util.LinkedHashSet;

public final class ScheduledTaskRunner {
   public final RoomDatabase repository;
   public final Guard tracker;

   public ScheduledTaskRunner(RoomDatabase database) {
      this.repository = database;
      this.tracker = new Guard((byte)11);
   }

   public final void scheduleAll(String maxTv, LinkedHashSet optionalIds) {
      // A null maxTv throws here, before any task is started; an empty id set schedules nothing.
      maxTv.getClass();

      for (String optionalId : (LinkedHashSet<String>) optionalIds) {
         TagEntry onOptionalTv = new TagEntry(optionalId, maxTv);
         SwitchingFunction switchingFunction = new SwitchingFunction(this, onOptionalTv, (byte)9);
         Coroutines.runOnDatabase(this.repository, false, true, switchingFunction);
      }
   }
}

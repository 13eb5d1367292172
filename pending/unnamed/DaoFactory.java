/*
 * Builds one of seven objects over a WorkDatabase_Impl, chosen by the daoType byte fixed at
 * construction. invoke makes a new instance on every call rather than caching one.
 */
package unnamed;

import androidx.work.impl.WorkDatabase_Impl;

public final class DaoFactory implements Supplier2 {
   public final byte daoType;
   public final WorkDatabase_Impl database;

   public DaoFactory(WorkDatabase_Impl database, byte daoType) {
      this.daoType = daoType;
      this.database = database;
   }

   @Override
   public final Object invoke() {
      byte type = this.daoType;
      WorkDatabase_Impl db = this.database;
      switch (type) {
         case 0 -> {
            return new Loader(db);
         }
         case 1 -> {
            return new WorkDependencyDao(db);
         }
         case 2 -> {
            return new ScheduledTaskRunner(db);
         }
         case 3 -> {
            return new WorkSystemIdDao(db);
         }
         case 4 -> {
            return new WorkNamingDao(db);
         }
         case 5 -> {
            return new ReleaseHolder(db);
         }
         // Any daoType outside 0 to 5, negative bytes included, lands here instead of failing.
         default -> {
            return new WorkPreferenceDao(db);
         }
      }
   }
}

/*
 * Creates one SharedInstances object and one SharedStore at class load and exposes both as
 * constants.
 */
package unnamed;

public final class SharedInstances {

   public static final SharedInstances instance;
   public static final SharedStore store;

   static {
      instance = new SharedInstances();
      store = new SharedStore();
   }
}

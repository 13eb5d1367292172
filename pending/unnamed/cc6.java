/*
 * Singleton operation with id 3 whose a passes writer and slots to x72.M with 0, then calls
 * writer.i().
 */
package unnamed;

public final class cc6 extends ad6 {
   public static final cc6 c = new cc6(0, 0, 3);

   @Override
   public final void a(x51 applier, su slots, no8 writer, ks0 manager, bd6 context) {
      x72.M(writer, slots, 0);
      writer.i();
   }

   public cc6(int intArgs, int objectArgs, int id) {
      super(intArgs, objectArgs, id);
   }
}

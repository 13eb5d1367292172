/*
 * A singleton property reference that reads the count field of a MoviesRow and returns it boxed as
 * an Integer.
 */
package unnamed;

public final class CountPropertyReference extends PropertyReference {
   public static final CountPropertyReference INSTANCE;

   public CountPropertyReference(Class type, String name, String signature, int flags) {
      super(type, name, signature, flags);
   }

   @Override
   public final Object get(Object receiver) {
      // Any receiver that is not a MoviesRow throws ClassCastException.
      return ((MoviesRow)receiver).count;
   }

   static {
      INSTANCE = new CountPropertyReference(MoviesRow.class, "count", "getCount()I", 0);
   }
}

/*
 * Shared reference to the count property of MoviesListRow, held as COUNT; get casts its argument
 * to MoviesListRow and reads the field directly, so any other type throws ClassCastException.
 */
package unnamed;

public final class CountPropertyReference2 extends PropertyReference {
   public static final CountPropertyReference2 COUNT
         = new CountPropertyReference2(MoviesListRow.class, "count", "getCount()I", 0);

   @Override
   public final Object get(Object obj) {
      return ((MoviesListRow)obj).count;
   }

   public CountPropertyReference2(Class owner, String name, String signature, int flags) {
      super(owner, name, signature, flags);
   }
}

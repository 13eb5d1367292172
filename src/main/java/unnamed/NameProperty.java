/*
 * Property-reference singleton that reads a RawSeries's name field; get casts its receiver, so any
 * other type throws ClassCastException.
 */
package unnamed;

public final class NameProperty extends PropertyReference {
   public static final NameProperty INSTANCE = new NameProperty(RawSeries.class, "name", "getName()Ljava/lang/String;", 0);

   @Override
   public final Object get(Object receiver) {
      return ((RawSeries) receiver).name;
   }

   public NameProperty(Class owner, String name, String signature, int flags) {
      super(owner, name, signature, flags);
   }
}

/*
 * A mutable property reference to FlagsHolder's int flags field: get boxes it, and set unboxes any
 * Number into it.
 */
package unnamed;

public final class FlagsPropertyReference extends MutablePropertyRef {
   /**
    * One shared instance; construction only passes owner, name, signature and flags on to the
    * superclass.
    */
   public static final FlagsPropertyReference FLAGS = new FlagsPropertyReference(FlagsHolder.class, "flags", "getFlags$kotlin_metadata()I", 0);

   @Override
   public final void set(Object receiver, Object value) {
      ((FlagsHolder)receiver).flags = ((Number)value).intValue();
   }

   @Override
   public final Object get(Object receiver) {
      return ((FlagsHolder)receiver).flags;
   }

   public FlagsPropertyReference(Class owner, String name, String signature, int flags) {
      super(owner, name, signature, flags);
   }
}

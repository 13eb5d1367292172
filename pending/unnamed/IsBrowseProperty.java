/*
 * A singleton property reference for isBrowse on Counter2. get casts its receiver to Counter2, so
 * any other receiver throws ClassCastException, and it returns the boolean boxed.
 */
package unnamed;

public final class IsBrowseProperty extends PropertyReference {
   public static final IsBrowseProperty INSTANCE = new IsBrowseProperty(Counter2.class, "isBrowse", "isBrowse()Z", 0);

   @Override
   public final Object get(Object receiver) {
      return ((Counter2)receiver).isBrowse();
   }

   public IsBrowseProperty(Class<?> owner, String name, String signature, int flags) {
      super(owner, name, signature, flags);
   }
}

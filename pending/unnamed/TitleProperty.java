/*
 * Property reference for TitledItem's title: get casts its argument to TitledItem and reads the
 * field directly, and titleProperty is a shared instance.
 */
package unnamed;

public final class TitleProperty extends PropertyReference {
   public static final TitleProperty titleProperty = new TitleProperty(TitledItem.class, "title", "getTitle()Ljava/lang/String;", 0);

   @Override
   public final Object get(Object item) {
      return ((TitledItem)item).title;
   }

   public TitleProperty(Class owner, String name, String signature, int flags) {
      super(owner, name, signature, flags);
   }
}

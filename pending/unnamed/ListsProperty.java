/*
 * Exposes ListHolder's lists field as a property reference; get casts the receiver and returns the
 * field.
 */
package unnamed;

/**
 * Property reference to ListHolder.lists; get reads the field directly.
 */
public final class ListsProperty extends PropertyReference {
   public static final ListsProperty INSTANCE = new ListsProperty(ListHolder.class, "lists", "getLists()Ljava/util/List;", 0);

   @Override
   public final Object get(Object receiver) {
      // A receiver that is not a ListHolder throws ClassCastException here.
      return ((ListHolder) receiver).lists;
   }

   public ListsProperty(Class owner, String name, String signature, int flags) {
      super(owner, name, signature, flags);
   }
}

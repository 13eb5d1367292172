/*
 * Defines a named type and builds one shared instance, named Boolean with the boolean factory, at
 * class load.
 */
package unnamed;

public final class BooleanType extends NamedType {

   public static final BooleanType booleanType;

   static {
      booleanType = new BooleanType("Boolean", Factories.BOOLEAN);
   }

   public BooleanType(String name, Invokable factory) {
      super(name, factory);
   }
}

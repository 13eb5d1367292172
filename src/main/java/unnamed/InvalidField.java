/*
 * A stateless marker result: every InvalidField equals every other, all share the fixed hash
 * 106079, and toString is a constant.
 */
package unnamed;

public final class InvalidField implements FieldResult {
   @Override
   public final boolean equals(Object other) {
      return this == other || other instanceof InvalidField;
   }

   @Override
   public final int hashCode() {
      return 106079;
   }

   @Override
   public final String toString() {
      return "Invalid(field=key)";
   }
}

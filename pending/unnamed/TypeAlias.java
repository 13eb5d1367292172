/*
 * A value type identified only by its name. Equality, hashing and the TypeAlias(name=...) text all
 * come from that one string.
 */
package unnamed;

public final class TypeAlias extends MediaUtil {
   public final String name;

   public TypeAlias(String name) {
      super();
      this.name = name;
   }

   @Override
   public final String toString() {
      return EntityBuilders.appendWithSuffix(new StringBuilder("TypeAlias(name="), this.name, ')');
   }

   @Override
   public final int hashCode() {
      // name must be non-null here, although equals, through areEqual, accepts null names.
      return this.name.hashCode();
   }

   @Override
   public final boolean equals(Object other) {
      if (this == other) {
         return true;
      } else if (!(other instanceof TypeAlias)) {
         return false;
      } else {
         TypeAlias alias = (TypeAlias)other;
         return ObjectsUtil.areEqual(this.name, alias.name);
      }
   }
}

/*
 * Value key wrapping a string: equality and hashing use only that string, and toString renders it
 * between KClassValue( and a closing parenthesis.
 */
package unnamed;

public final class ClassValueKey extends ValueBase {
   public final String value;

   public ClassValueKey(String value) {
      super();
      this.value = value;
   }

   @Override
   public final int hashCode() {
      // A null value throws NullPointerException here, although the constructor accepts it.
      return this.value.hashCode();
   }

   @Override
   public final String toString() {
      return StringJoin.closeWith(new StringBuilder("KClassValue("), this.value, ')');
   }

   @Override
   public final boolean equals(Object other) {
      if (this == other) {
         return true;
      } else if (!(other instanceof ClassValueKey)) {
         return false;
      } else {
         ClassValueKey key = (ClassValueKey)other;
         return Equality.areEqual(this.value, key.value);
      }
   }
}

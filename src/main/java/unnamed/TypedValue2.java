/*
 * Holds a named value that is either a number (kind 2) or a text of a given kind, with equality
 * over all four fields. The number constructor leaves text null. The text constructor sets value
 * to 0.0 and checks the kind 1 prefix before it assigns any field.
 */
package unnamed;

import java.util.Objects;

public final class TypedValue2 {

   public final String name;
   public final byte kind;
   public final String text;
   public final double value;

   public TypedValue2(String name, double value) {
      this.name = name;
      this.kind = (byte)2;
      this.value = value;
      this.text = null;
   }

   public TypedValue2(int kind, String name, String text) {
      // Any kind other than 1 passes without the text being looked at; e.g. kind 1 with "ff" fails
      // the check and "0Xff" passes. With kind 1, a null text throws NullPointerException from
      // startsWith.
      byte valid = 1;
      // kind 1 requires a hexadecimal text
      if (kind == 1 && !text.startsWith("0x") && !text.startsWith("0X")) {
         valid = 0;
      }

      Assertions.check(valid != 0);
      this.name = name;
      // kind is narrowed to a byte, so values outside -128..127 wrap; e.g. 258 becomes 2.
      this.kind = (byte)kind;
      this.text = text;
      this.value = 0.0D;
   }

   public final boolean equals(Object other) {
      boolean equal = true;
      if (this == other) {
         return true;
      } else {
         if (other instanceof TypedValue2) {
            TypedValue2 that = (TypedValue2)other;
            // Double.compare makes NaN equal to NaN and tells 0.0 from -0.0; text is compared
            // null-safely.
            if (this.kind == that.kind && Double.compare(this.value, that.value) == 0 && this.name.equals(that.name) && Objects.equals(this.text, that.text)) {
               return equal;
            }
         }

         equal = false;
         return equal;
      }
   }

   public final int hashCode() {
      // Hashes the same four fields that equals compares, so equal objects hash alike.
      return Objects.hash(new Object[]{this.name, Integer.valueOf(this.kind), this.value, this.text});
   }
}

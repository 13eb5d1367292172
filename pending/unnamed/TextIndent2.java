/*
 * Immutable pair of packed values for the first line and the remaining lines, compared as raw
 * longs by PackedConfig and printed with PackedConfig.describe.
 */
package unnamed;

public final class TextIndent2 {

   public final long firstLine;

   public final long restLine;

   /**
    * Mask 3 has bit 2 set, so both fields become ensureLength(0).
    */
   public static final TextIndent2 DEFAULT = new TextIndent2(0L, 3);

   public TextIndent2(long firstLine, long restLine) {
      this.firstLine = firstLine;
      this.restLine = restLine;
   }

   public TextIndent2(long restLine, int defaults) {
      // firstLine is always ensureLength(0) here, whatever is passed; mask bit 2 also replaces
      // restLine with ensureLength(0).
      this(CommonUtils2.ensureLength(0), (defaults & 2) != 0 ? CommonUtils2.ensureLength(0) : restLine);
   }

   @Override
   public final String toString() {
      return Strings2.concat5("TextIndent(firstLine=", PackedConfig.describe(this.firstLine), ", restLine=", PackedConfig.describe(this.restLine), ")");
   }

   @Override
   public final boolean equals(Object other) {
      boolean result;
      if (this == other) {
         result = true;
      } else {
         if (!(other instanceof TextIndent2)) {
            return false;
         }

         if (!PackedConfig.equalsRaw(this.firstLine, ((TextIndent2)other).firstLine)) {
            return false;
         }

         result = PackedConfig.equalsRaw(this.restLine, ((TextIndent2)other).restLine);
      }

      return result;
   }

   @Override
   public final int hashCode() {
      TextUnit[] units = PackedConfig.units;
      // Multiplying by 31 mixes both fields, so swapping firstLine and restLine usually changes
      // the hash.
      return Long.hashCode(this.firstLine) * 31 + Long.hashCode(this.restLine);
   }
}

/*
 * A growable array of longs. ensureCapacity grows the array to at least double its length, and
 * build returns a copy trimmed to the first size values.
 */
package unnamed;

import java.util.Arrays;

public final class LongArrayBuilder extends ByteSinkBase {
   public long[] values;
   public int size;

   @Override
   public final Object build() {
      long[] copy = Arrays.copyOf(this.values, this.size);
      return new LongArrayHolder(copy);
   }

   @Override
   public final void ensureCapacity(int required) {
      long[] current = this.values;
      if (current.length < required) {
         // For example, length 4 with required 5 grows to 8, and required 20 grows to 20. If the
         // shift overflows to a negative number, required is used.
         int doubled = current.length << 1;
         int newLength;
         if (required < doubled) {
            newLength = doubled;
         } else {
            newLength = required;
         }

         this.values = Arrays.copyOf(current, newLength);
      }

   }

   @Override
   public final int size() {
      return this.size;
   }
}

/*
 * Every method switches on kind to cast values to int[] or long[] and reads that array directly,
 * without copying it. Lookups match only the boxed type of the backing array.
 */
package unnamed;

import java.util.RandomAccess;

// Read-only list view over a primitive array: kind 0 wraps an int[], any other kind a long[].
public final class ByteArrayList extends AbstractRunList implements RandomAccess {
   public final byte kind;
   /**
    * Must be an int[] when kind is 0 and a long[] for any other kind; otherwise every method
    * throws ClassCastException.
    */
   public final Object values;

   public ByteArrayList(Object values, byte kind) {
      super(0);
      this.kind = kind;
      this.values = values;
   }

   @Override
   public final int getSize() {
      switch (this.kind) {
         case 0:
            return ((int[]) this.values).length;
         default:
            return ((long[]) this.values).length;
      }
   }

   @Override
   public final boolean contains(Object element) {
      switch (this.kind) {
         case 0:
            // Only an Integer can match in the int case, so Long 5 is not found in [5]; the search
            // itself is left to ArrayUtil.containsInt.
            return element instanceof Integer ? ArrayUtil.containsInt(((Number) element).intValue(), (int[]) this.values) : false;
         default:
            // The long case likewise accepts only a Long, so Integer 5 is not found even when 5 is
            // stored.
            if (element instanceof Long) {
               long longValue = ((Number) element).longValue();
               long[] longs = (long[]) this.values;
               for (int i = 0; i < longs.length; i++) {
                  if (longValue == longs[i]) {
                     return true;
                  }
               }
            }
            return false;
      }
   }

   @Override
   public final Object get(int index) {
      switch (this.kind) {
         case 0:
            // Returns the element boxed; an index outside 0 to size-1 throws
            // ArrayIndexOutOfBoundsException from the array access.
            return ((int[]) this.values)[index];
         default:
            return ((long[]) this.values)[index];
      }
   }

   @Override
   public final int indexOf(Object element) {
      switch (this.kind) {
         case 0:
            if (element instanceof Integer) {
               int intValue = ((Number) element).intValue();
               int[] ints = (int[]) this.values;
               // Scans forward and stops at the first match: in [3, 7, 3], indexOf(3) is 0. A
               // wrong boxed type or no match gives -1.
               for (int i = 0; i < ints.length; i++) {
                  if (intValue == ints[i]) {
                     return i;
                  }
               }
            }
            return -1;
         default:
            if (element instanceof Long) {
               long longValue = ((Number) element).longValue();
               long[] longs = (long[]) this.values;
               for (int i = 0; i < longs.length; i++) {
                  if (longValue == longs[i]) {
                     return i;
                  }
               }
            }
            return -1;
      }
   }

   @Override
   public final boolean isEmpty() {
      switch (this.kind) {
         case 0:
            return ((int[]) this.values).length == 0;
         default:
            return ((long[]) this.values).length == 0;
      }
   }

   @Override
   public final int lastIndexOf(Object element) {
      switch (this.kind) {
         case 0:
            if (element instanceof Integer) {
               int intValue = ((Number) element).intValue();
               int[] ints = (int[]) this.values;
               // Scans backward from the last element, so lastIndexOf(3) in [3, 7, 3] is 2.
               for (int i = ints.length - 1; i >= 0; i--) {
                  if (intValue == ints[i]) {
                     return i;
                  }
               }
            }
            return -1;
         default:
            if (element instanceof Long) {
               long longValue = ((Number) element).longValue();
               long[] longs = (long[]) this.values;
               for (int i = longs.length - 1; i >= 0; i--) {
                  if (longValue == longs[i]) {
                     return i;
                  }
               }
            }
            return -1;
      }
   }
}

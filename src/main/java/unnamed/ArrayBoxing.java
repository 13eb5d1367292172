/*
 * Static helpers that copy a primitive array, element by element and in order, into a new array of
 * the matching wrapper type. The tag string is built once from Logger2.prefixed("Data") when the
 * class loads.
 */
package unnamed;

public abstract class ArrayBoxing {
   public static final String tag;

   public static final Boolean[] boxBooleans(boolean[] values) {
      // A null array throws NullPointerException here, and an empty one returns an empty Boolean
      // array; the five methods below follow the same steps.
      int length = values.length;
      Boolean[] boxed = new Boolean[length];

      for(int i = 0; i < length; ++i) {
         // Autoboxing turns each value into its wrapper, so {true, false} becomes a Boolean[]
         // holding TRUE and FALSE.
         boxed[i] = values[i];
      }

      return boxed;
   }

   public static final Byte[] boxBytes(byte[] values) {
      int length = values.length;
      Byte[] boxed = new Byte[length];

      for(int i = 0; i < length; ++i) {
         boxed[i] = values[i];
      }

      return boxed;
   }

   public static final Double[] boxDoubles(double[] values) {
      int length = values.length;
      Double[] boxed = new Double[length];

      for(int i = 0; i < length; ++i) {
         boxed[i] = values[i];
      }

      return boxed;
   }

   public static final Float[] boxFloats(float[] values) {
      int length = values.length;
      Float[] boxed = new Float[length];

      for(int i = 0; i < length; ++i) {
         boxed[i] = values[i];
      }

      return boxed;
   }

   public static final Integer[] boxInts(int[] values) {
      int length = values.length;
      Integer[] boxed = new Integer[length];

      for(int i = 0; i < length; ++i) {
         boxed[i] = values[i];
      }

      return boxed;
   }

   public static final Long[] boxLongs(long[] values) {
      int length = values.length;
      Long[] boxed = new Long[length];

      for(int i = 0; i < length; ++i) {
         boxed[i] = values[i];
      }

      return boxed;
   }

   public static final String getTag() {
      return tag;
   }

   static {
      tag = Logger2.prefixed("Data");
   }
}

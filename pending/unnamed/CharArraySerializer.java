/*
 * Serializes char arrays one element at a time. h gives the array length. m makes an empty builder
 * with room for ten chars. j decodes the char at an index and writes it into the builder. n writes
 * the first size chars, and each one is preceded by its index.
 */
package unnamed;

public final class CharArraySerializer extends b57 {
   public static final CharArraySerializer INSTANCE = new CharArraySerializer(o11.a);

   @Override
   public final int h(Object collection) {
      char[] chars = (char[])collection;
      // Throws NullPointerException when the collection is null.
      chars.getClass();
      return chars.length;
   }

   @Override
   public final void j(na1 decoder, int index, Object builder) {
      u01 charBuilder = (u01)builder;
      charBuilder.getClass();
      char value = decoder.g(this.b, index);
      z47.c(charBuilder);
      // The char goes in at position b and b then moves up by one, so b counts the chars written;
      // z47.c runs on the builder before the write.
      charBuilder.a[charBuilder.b++] = value;
   }

   @Override
   public final z47 m() {
      // The builder starts with capacity ten and b at zero.
      char[] buffer = new char[10];
      u01 charBuilder = new u01();
      charBuilder.a = buffer;
      charBuilder.b = 0;
      return charBuilder;
   }

   @Override
   public final void n(SerialEncoder encoder, Object collection, int size) {
      char[] chars = (char[])collection;
      chars.getClass();

      for(int index = 0; index < size; ++index) {
         char value = chars[index];
         encoder.e(this.b, index);
         encoder.c(value);
      }

   }

   public CharArraySerializer(do4 primitiveSerializer) {
      super(primitiveSerializer);
   }
}

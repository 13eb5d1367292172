/*
 * Each invoke builds a value from source. Kind 0 wraps source in a new a12, and any other kind
 * returns source.c0().
 */
package unnamed;

public final class LazyStateFactory implements Supplier2 {
   public final b12 source;
   public final byte kind;

   @Override
   public final Object invoke() {
      b12 source = this.source;
      Object result;
      switch (this.kind) {
         case 0:
            result = new a12(source);
            break;
         default:
            result = source.c0();
      }

      return result;
   }

   public LazyStateFactory(b12 source, byte kind) {
      // kind is stored as given; any value other than 0 takes the default branch.
      this.kind = kind;
      this.source = source;
   }
}

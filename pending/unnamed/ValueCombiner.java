/*
 * Two-argument function whose kind picks its behavior. Kind 0 turns the second argument's color
 * into an ARGB value; kind 1 merges two MergeResults field by field.
 */
package unnamed;

public final class ValueCombiner implements SuspendFunction2 {
   public static final ValueCombiner COUNT_CONVERTER = new ValueCombiner((byte) 0);
   public static final ValueCombiner MERGE_OP = new ValueCombiner((byte) 1);
   public final byte kind;

   public ValueCombiner(byte kind) {
      this.kind = kind;
   }

   @Override
   public final Object invoke(Object first, Object second) {
      switch (this.kind) {
      case 0: {
         long color = ((ColorValue) second).value;
         // Only the second argument is used. A value of exactly 16 yields Boolean.FALSE; every
         // other value yields its ARGB int.
         return color == 16L ? (Object) Boolean.FALSE : Integer.valueOf(Composables.toArgb(color));
      }
      // Any kind other than 0 merges. Each field comes from current when current and that field
      // are non-null, and from fallback otherwise. Current ("a", null) with fallback ("b", f)
      // gives ("a", f).
      default: {
         MergeResult current = (MergeResult) first;
         MergeResult fallback = (MergeResult) second;
         String name;
         if (current != null && current.name != null) {
            name = current.name;
         } else {
            name = fallback.name;
         }

         kotlin.Function callback;
         if (current != null && current.callback != null) {
            callback = current.callback;
         } else {
            callback = fallback.callback;
         }

         return new MergeResult(name, callback);
      }
      }
   }
}

/*
 * A two-argument function object with the name plus and signature plus(I)I. invoke takes an int
 * from the first argument and passes it, with the second argument, to BuilderUtils.addTo. PLUS is
 * a ready-made shared instance.
 */
package unnamed;

public final class PlusFunction2 extends AbstractFunction implements SuspendFunction2 {
   public static final PlusFunction2 PLUS = new PlusFunction2(2, int.class, "plus", "plus(I)I", 0);

   public PlusFunction2(int arity, Class owner, String name, String signature, int flags) {
      super(arity, owner, name, signature, flags);
   }

   @Override
   public final Object invoke(Object first, Object second) {
      int intValue = ((Number)first).intValue();
      return BuilderUtils.addTo((Number)second, intValue);
   }
}

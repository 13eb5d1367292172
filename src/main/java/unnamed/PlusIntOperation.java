package unnamed;

import kotlin.jvm.functions.Function2;

public final class PlusIntOperation extends AbstractFunction implements Function2 {
   public static final PlusIntOperation PLUS = new PlusIntOperation(2, Integer.TYPE, "plus", "plus(I)I", 0);

   public PlusIntOperation(int arity, Class owner, String name, String signature, int flags) {
      super(arity, owner, name, signature, flags);
   }

   @Override
   public final Object invoke(Object left, Object right) {
      // left must be a Number and is narrowed with intValue, so 2.9 becomes 2; right is passed to
      // addNumbers as a Number.
      int value = ((Number)left).intValue();
      return BuilderUtils.addNumbers((Number)right, value);
   }
}

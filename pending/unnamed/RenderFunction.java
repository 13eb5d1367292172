/*
 * Holds fourteen values fixed at construction and, each time it is invoked with a composer and an
 * Integer, passes them in the same order to CoroutineIntrinsics.render together with that composer
 * and recomputed change flags, then returns UnitValue.INSTANCE.
 */
package unnamed;

import androidx.compose.runtime.MutableState;
import kotlin.jvm.functions.Function3;

/**
 * Captures every argument of CoroutineIntrinsics.render so the same call can be repeated with a
 * composer supplied later.
 */
public final class RenderFunction implements SuspendFunction2 {
   public final ProductType originType;
   public final Product product;
   public final boolean isKotlin;
   public final SessionCounter mutableParam;
   public final StateHolder mutableParam1;
   public final ItemSupplier complexSupplier;
   public final StateValue mutableParam2;
   public final MutableState mutableParam3;
   public final MutableState mutableParam4;
   public final MutableState mutableParam5;
   public final Supplier2 supplier2;
   public final ActionSupplier complexSupplier2;
   public final Function3 function;
   /**
    * Change bits of the original call, never altered here; invoke ORs in bit 0 first, so a stored
    * 4 reaches Assertions.updateChangedFlags as 5.
    */
   public final int changed;

   /**
    * Each argument is stored as given with no checks, so a null is kept and passed on to render
    * unchanged.
    */
   public RenderFunction(ProductType originType, Product product, boolean isKotlin, SessionCounter mutableParam, StateHolder mutableParam1, ItemSupplier complexSupplier, StateValue mutableParam2, MutableState mutableParam3, MutableState mutableParam4, MutableState mutableParam5, Supplier2 supplier2, ActionSupplier complexSupplier2, Function3 function, int changed) {
      super();
      this.originType = originType;
      this.product = product;
      this.isKotlin = isKotlin;
      this.mutableParam = mutableParam;
      this.mutableParam1 = mutableParam1;
      this.complexSupplier = complexSupplier;
      this.mutableParam2 = mutableParam2;
      this.mutableParam3 = mutableParam3;
      this.mutableParam4 = mutableParam4;
      this.mutableParam5 = mutableParam5;
      this.supplier2 = supplier2;
      this.complexSupplier2 = complexSupplier2;
      this.function = function;
      this.changed = changed;
   }

   @Override
   public final Object invoke(Object p1, Object p2) {
      // A first argument that is not a Composer throws ClassCastException; the second must be a
      // non-null Integer, or the next line throws, but its value is not used.
      Composer composer = (Composer)p1;
      ((Integer)p2).getClass();
      // The flags come from the captured changed value with bit 0 set, not from the second
      // argument.
      int changedFlags = Assertions.updateChangedFlags(this.changed | 1);
      // The captured values go in constructor order, with the composer placed just before the
      // flags, so reordering them here would pass values to the wrong parameters.
      CoroutineIntrinsics.render(this.originType, this.product, this.isKotlin, this.mutableParam, this.mutableParam1, this.complexSupplier, this.mutableParam2, this.mutableParam3, this.mutableParam4, this.mutableParam5, this.supplier2, this.complexSupplier2, this.function, composer, changedFlags);
      return UnitValue.INSTANCE;
   }
}

/*
 * Supplier that registers the repository's tableSet. When getName is 0 it does only that; any
 * other value also invalidates the cache. Both paths return the unit value.
 */
package unnamed;

public final class ControlRunnable implements Supplier2 {
public final byte getName;
public final VodRepository2 getValue;

public ControlRunnable(VodRepository2 value, byte name) {
   this.getName = name;
   this.getValue = value;
}

@Override
public final Object invoke() {
   switch (this.getName) {
      case 0:
         this.getValue.tableSet.register();
         return UnitValue.INSTANCE;
      default:
         this.getValue.tableSet.register();
         this.getValue.invalidateCache();
         return UnitValue.INSTANCE;
   }
}
}

package unnamed;

/**
 * Completion value for calls with no result. It does not override equals, so comparison is by
 * identity.
 */
public final class UnitValue {
   public static final UnitValue INSTANCE = new UnitValue();

   public final String toString() {
      return "kotlin.Unit";
   }
}

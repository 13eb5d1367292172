/*
 * Subscription lengths, each holding the lowercase code string given in its constant.
 */
package unnamed;

public enum SubscriptionPeriod {
   NONE("none"),
   YEARLY("yearly"),
   LIFETIME("lifetime");

   public static final EnumCompanion companion = new EnumCompanion((byte) 1);
   public final String code;

   SubscriptionPeriod(String code) {
      this.code = code;
   }
}

/*
 * Holds one log tag, created once through Logger2.makeTag.
 */
package unnamed;

public abstract class ConstraintTrackerHolder {
   public static final String TAG = Logger2.makeTag("BrdcstRcvrCnstrntTrckr");
}

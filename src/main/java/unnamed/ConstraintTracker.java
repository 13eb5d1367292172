/*
 * Abstract holder of a shared log tag, made by Logger2.tag from the name "ConstraintTracker".
 */
package unnamed;

public abstract class ConstraintTracker {
    public static final String TAG = Logger2.tag("ConstraintTracker");
}

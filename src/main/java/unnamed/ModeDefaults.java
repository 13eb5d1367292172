/*
 * Exposes ModeKind.DEFAULT as the shared default mode constant.
 */
package unnamed;

public abstract class ModeDefaults {
    public static final ModeKind defaultMode = ModeKind.DEFAULT;
}

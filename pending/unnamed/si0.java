/*
 * Keeps one shared canFocus flag in a static Boolean that c writes; reading it through a before
 * any write throws.
 */
package unnamed;

public final class si0 implements c13 {
    public static Boolean b;
    public static final si0 a = new si0();

    @Override
    public final boolean a() {
        Boolean value = si0.b;
        if (value == null) {
            throw dd6.f("canFocus is read before it is written");
        }
        return value;
    }

    @Override
    public final void c(boolean value) {
        b = value;
    }
}

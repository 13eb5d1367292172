/*
 * Immutable PowerState holding one flag for whether the screen is on; equals, hashCode and
 * toString depend on that flag alone, so two instances with the same flag are equal.
 */
package unnamed;

public final class ScreenPower implements PowerState {
    public final boolean on;

    public ScreenPower(boolean on2) {
        this.on = on2;
    }

    @Override
    public final boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof ScreenPower) || this.on != ((ScreenPower) other).on) {
            return false;
        }
        return true;
    }

    @Override
    public final int hashCode() {
        return Boolean.hashCode(this.on);
    }

    @Override
    public final String toString() {
        return "ScreenPower(on=" + this.on + ")";
    }
}

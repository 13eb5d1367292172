/*
 * Holds an integer font weight adjustment as a value object: equality and hash depend on that
 * integer alone, and toString prints it as AndroidFontResolveInterceptor(fontWeightAdjustment=N).
 */
package unnamed;

public final class FontWeightAdjustmentInterceptor implements FontResolveInterceptor {
    public final int fontWeightAdjustment;

    public FontWeightAdjustmentInterceptor(int i) {
        this.fontWeightAdjustment = i;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        // Any non-instance gives false, including null.
        if (!(obj instanceof FontWeightAdjustmentInterceptor)) {
            return false;
        }
        return this.fontWeightAdjustment == ((FontWeightAdjustmentInterceptor) obj).fontWeightAdjustment;
    }

    @Override
    public final int hashCode() {
        return Integer.hashCode(this.fontWeightAdjustment);
    }

    @Override
    public final String toString() {
        return StringHelpers.concatIntAndTwoStrings(this.fontWeightAdjustment, "AndroidFontResolveInterceptor(fontWeightAdjustment=", ")");
    }
}

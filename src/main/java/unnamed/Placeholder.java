/*
 * ObjectHolder whose toString always returns the text FontFamily.Default.
 */
package unnamed;

public final class Placeholder extends ObjectHolder {
    @Override
    public final String toString() {
        return "FontFamily.Default";
    }
}

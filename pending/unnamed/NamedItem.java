/*
 * Holds one immutable label string, extending MiscUtilsKt with nothing more.
 */
package unnamed;

public final class NamedItem extends MiscUtilsKt {
    public final String label;

    public NamedItem(String label) {
        this.label = label;
    }
}

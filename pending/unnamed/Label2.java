/*
 * Wraps one label string and exposes the shared constant ZERO, whose text is "0".
 */
package unnamed;

public final class Label2 {
    public static final String ZERO;
    public final String text;

    public Label2(String string) {
        this.text = string;
    }

    static {
        String preset = TextConstants.value;
        ZERO = "0";
    }
}

/*
 * Wraps one String as a Labeled value, stored as given.
 */
package unnamed;

public final class StringHolder implements Labeled {
    public final String value;

    public StringHolder(String value) {
        this.value = value;
    }
}

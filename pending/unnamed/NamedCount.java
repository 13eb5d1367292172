/*
 * Pairs a name string with an int count; both are fixed at construction.
 */
package unnamed;

public final class NamedCount extends MiscUtilsKt {
    public final String name;
    public final int count;

    public NamedCount(String name, int count) {
        this.name = name;
        this.count = count;
    }
}

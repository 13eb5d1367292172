/*
 * Declares the single shared INTERNAL item, named "internal" with its flag false.
 */
package unnamed;

public final class InternalVisibility extends OrderedItem {
    public static final InternalVisibility INTERNAL = new InternalVisibility("internal", false);

    public InternalVisibility(String str, boolean z) {
        super(str, z);
    }
}

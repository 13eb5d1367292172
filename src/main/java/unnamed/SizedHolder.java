/*
 * Final SizedBase subclass that only passes maxSize to its superclass.
 */
package unnamed;

public final class SizedHolder extends SizedBase {
    public SizedHolder(int maxSize) {
        super(maxSize);
    }
}

/*
 * Immutable Labeled wrapper that stores one int fixed at construction.
 */
package unnamed;

public final class IntHolder implements Labeled {
    public final int value;

    public IntHolder(int value) {
        this.value = value;
    }
}

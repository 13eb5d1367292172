/*
 * Holds a long counter whose next() increments the value first and then returns it, so starting
 * from the default 0 the first call returns 1.
 */
package unnamed;

public final class Counter3 {
    public long value;

    public final long next() {
        long next = this.value + 1;
        this.value = next;
        return next;
    }
}

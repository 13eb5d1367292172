/*
 * A mutable boolean holder; enabled starts false.
 */
package unnamed;

public final class Flag {
    public boolean enabled;
}

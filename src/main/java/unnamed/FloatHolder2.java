/*
 * Mutable box for a nullable Float, null until assigned.
 */
package unnamed;

public final class FloatHolder2 {
    public Float value;
}

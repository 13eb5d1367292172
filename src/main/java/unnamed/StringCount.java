/*
 * Mutable pair of a string and an int; new instances start with null and 0.
 */
package unnamed;

public final class StringCount {

    public String text;
    public int count;

}

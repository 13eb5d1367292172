/*
 * Callback that composes a result from a time spec, a size spec and an int constraint.
 */
package unnamed;

public interface ValueProvider3 {
    Object compose(TimeSpec timeSpec, SizeSpec sizeSpec, int constraint);
}

/*
 * Declares scan, a boolean check of input at a state and position, and value.
 */
package unnamed;

public interface TextScanner {
    boolean scan(CharSequence input, int state, int pos, Sink sink);

    Object value();
}

/*
 * Kinds of parse failure: missing id, empty title, or repeated key.
 */
package unnamed;

public enum ParseErrorKind {
    NO_ID,
    EMPTY_TITLE,
    DUPLICATE_KEY;


}

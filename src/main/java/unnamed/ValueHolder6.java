/*
 * Wraps a single ParseErrorKind as a NormaliseResult.
 */
package unnamed;

public final class ValueHolder6 implements NormaliseResult {
    public final ParseErrorKind value;

    public ValueHolder6(ParseErrorKind value) {
        this.value = value;
    }
}

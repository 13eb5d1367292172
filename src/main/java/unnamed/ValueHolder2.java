/*
 * Keeps the first AnnotatedText fixed while current can be reassigned; both start out equal.
 */
package unnamed;

public final class ValueHolder2 {
    public final AnnotatedText initial;
    public AnnotatedText current;

    public ValueHolder2(AnnotatedText text) {
        this.initial = text;
        this.current = text;
    }
}

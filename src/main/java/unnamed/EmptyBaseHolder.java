/*
 * A HolderBase with no state of its own; the int constructor ignores its argument.
 */
package unnamed;

public final class EmptyBaseHolder extends HolderBase {
    public EmptyBaseHolder() {
    }

    public EmptyBaseHolder(int ignored) {
    }
}

/*
 * A mutable boolean box whose volatile field makes writes visible across threads.
 */
package unnamed;

public final class FlagHolder {
    public volatile boolean value;
}

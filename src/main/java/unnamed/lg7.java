package unnamed;

/**
 * A mutable int that a lambda or a suspended frame shares with the code that made it (what Kotlin
 * captures a changed local int in); {@code r} is the value.
 */
public final class lg7 {
    public int r;
}

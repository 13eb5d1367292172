package unnamed;

/**
 * A mutable long that a lambda or a suspended frame shares with the code that made it (what Kotlin
 * captures a changed local long in); {@code r} is the value.
 */
public final class mg7 {
    public long r;
}

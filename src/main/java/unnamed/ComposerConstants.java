package unnamed;

/** The runtime composer's marker of an empty remembered slot, under the names the callers use. */
public final class ComposerConstants {
    public static final Object EMPTY = androidx.compose.runtime.Composer.Companion.getEmpty();
    public static final Object empty = EMPTY;
    public static final Object emptyMarker = EMPTY;

    private ComposerConstants() {}
}

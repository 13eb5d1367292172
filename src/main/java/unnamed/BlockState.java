package unnamed;

import java.util.Set;

/**
 * One media kind's import gate state in {@link ContentGate}: whether table changes of that kind
 * are held back, whether episode changes pass, whether work is pending, whether the hold is
 * active, how many releases remain and which keys a release lets through. Replaced whole.
 */
public final class BlockState {
    public final boolean isBlocked;
    public final boolean allowsEpisodes;
    public final boolean isPending;
    public final boolean isActive;
    /** Remaining releases, a count and not a flag. */
    public final int isReleased;
    public final Set releasedKeys;

    public BlockState(boolean isBlocked, boolean allowsEpisodes, boolean isPending, boolean isActive,
            int isReleased, Set releasedKeys) {
        this.isBlocked = isBlocked;
        this.allowsEpisodes = allowsEpisodes;
        this.isPending = isPending;
        this.isActive = isActive;
        this.isReleased = isReleased;
        this.releasedKeys = releasedKeys;
    }

    /**
     * The defaults constructor: isBlocked is true, the other fields are given in order, and each
     * set bit of {@code defaults} (bit 0 isBlocked ... bit 5 releasedKeys) puts that field back
     * to its default (false, 0, no keys).
     */
    public BlockState(boolean allowsEpisodes, boolean isPending, boolean isActive, int isReleased,
            int defaults) {
        this((defaults & 1) == 0,
                (defaults & 2) == 0 && allowsEpisodes,
                (defaults & 4) == 0 && isPending,
                (defaults & 8) == 0 && isActive,
                (defaults & 16) == 0 ? isReleased : 0,
                EmptyMarker.INSTANCE);
    }
}

/*
 * Nine trigger kinds, each mapped by resolve to a boolean that may depend on two flags.
 */
package unnamed;

public enum PlaybackTrigger {
    WATCH,
    STEP,
    FOREGROUND,
    PLAY,
    NETWORK,
    FALLBACK,
    RETRY,
    GRACE,
    HEAL;

    /**
     * FALLBACK returns b, GRACE returns b2, NETWORK and RETRY give true, the rest false; for
     * example GRACE.resolve(true, false) is false.
     */
    public final boolean resolve(final boolean b, final boolean b2) {
        switch (ordinal()) {
            case 0:
            case 1:
            case 2:
            case 3:
            case 8: {
                return false;
            }
            case 4:
            case 6: {
                return true;
            }
            case 5: {
                return b;
            }
            case 7: {
                return b2;
            }
            default: {
                Errors.throwUnsupported();
                return false;
            }
        }
    }
}

package unnamed;

/**
 * Whether the UI animates: DISABLED when the system's animator duration scale is 0
 * (AnimatorScaleObserver2 keeps the state holding it current), ENABLED otherwise.
 */
public enum Options4 {
    ENABLED(false),
    DISABLED(true);

    /** True when animations are off, so screens show their end state without motion. */
    public final Boolean reduceMotion;

    Options4(boolean reduceMotion) {
        this.reduceMotion = reduceMotion;
    }
}

package unnamed;

/** The licence state the subscription manager holds: whether the app is unlocked under it. */
public interface Entitlement {
    boolean isUnlocked();

    /** Whether the app is paid for (a bought plan), so no trial or device check applies. */
    boolean isEntitled();
}

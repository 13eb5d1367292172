package unnamed;

/** The licence state the subscription manager holds: whether the app is unlocked under it. */
public interface Entitlement {
    boolean isUnlocked();
}

package unnamed;

/**
 * A change of a row's own tab found by the sibling genre pass: a genre fill ({@link Fill}) or the
 * undo of one ({@link UndoTabKey}). It gives the own tab key to write and how firmly the row then
 * holds it; each is known under two names, the other hands on to it.
 */
public interface TabKey {

    default String getKey() {
        return getLabel();
    }

    default String getLabel() {
        return getKey();
    }

    default WeakLevel getStrength() {
        return getOwnWeak();
    }

    default WeakLevel getOwnWeak() {
        return getStrength();
    }
}

/*
 * A singleton state value whose text form is the word Active.
 */
package unnamed;

public final class ActiveState implements StateValue {
    public static final ActiveState INSTANCE = new ActiveState();

    @Override
    public final String toString() {
        return "Active";
    }
}

/*
 * Immutable holder for one TaskOwner reference, set at construction.
 */
package unnamed;

public final class ValueHolder5 {
    public final TaskOwner value;

    public ValueHolder5(TaskOwner receiver) {
        this.value = receiver;
    }
}

/*
 * Three-valued dispatch status, with Unknown separate from the two definite states.
 */
package unnamed;

public enum DispatchState {
    Unknown,
    Dispatching,
    NotDispatching;

    private DispatchState() {
    }
}

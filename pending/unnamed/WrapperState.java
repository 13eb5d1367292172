/*
 * Holds a single StateSource in a final field on top of BaseWrapper.
 */
package unnamed;

public final class WrapperState extends BaseWrapper {
    public final StateSource state;

    public WrapperState(StateSource stateSource) {
        this.state = stateSource;
    }
}

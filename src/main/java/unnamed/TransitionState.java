package unnamed;

/** A state of a transition, such as {@link ChangingState}. */
public interface TransitionState {
}

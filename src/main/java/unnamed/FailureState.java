package unnamed;

/** A failure signal, such as {@link ThrowableFailure}. */
public abstract class FailureState {
}

package unnamed;

/**
 * A reflective caller of a function, constructor or property accessor. Implementations give the
 * call under either name; each hands on to the other.
 */
public interface Invocable {
    default Object call(Object[] args) throws ReflectiveOperationException {
        return invoke(args);
    }

    default Object invoke(Object[] args) throws ReflectiveOperationException {
        return call(args);
    }
}

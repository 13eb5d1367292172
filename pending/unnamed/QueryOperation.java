package unnamed;

public interface QueryOperation extends Combinable {
    @Override
    default boolean matches(final Invokable predicate) {
        // The predicate receives this and must return a Boolean.
        return (boolean)predicate.run(this);
    }

    @Override
    default Object apply(final SuspendFunction2 operation, final Object initial) {
        return operation.invoke(initial, this);
    }
}

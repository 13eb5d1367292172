package unnamed;

public interface Combinable {
    boolean matches(ElementPredicate predicate);

    Object apply(FoldOperation operation, Object initial);

    default Combinable combine(Combinable other) {
        // Combining with IDENTITY returns this unchanged, without a wrapper.
        return other == CommonUtils3.IDENTITY ? this : new CombinedModifier(this, other);
    }
}

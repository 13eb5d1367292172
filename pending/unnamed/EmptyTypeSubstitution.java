/*
 * Substitution type with no behaviour of its own beyond a fixed text label.
 */
package unnamed;

public final class EmptyTypeSubstitution extends TypeSubstitutionBase {
    @Override
    public final String toString() {
        return "Empty TypeSubstitution";
    }
}

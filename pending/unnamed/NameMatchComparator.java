/*
 * A match rule of weight 3 that scores two declarations by name and modifier. It gives 1 when the
 * names are equal and both have the modifier, 2 when the names are equal and exactly one has it,
 * and 3 in every other case.
 */
package unnamed;

public final class NameMatchComparator implements MatchRule {

    @Override
    public final int getWeight() {
        return 3;
    }

    @Override
    public final int compare(Declaration expected, Declaration actual, MatchContext compContext) {
        if (actual instanceof NamedDeclaration) {
            if ((expected instanceof NamedDeclaration) && ObjectsUtil.areEqual(((NamedDeclaration) actual).getName(), ((NamedDeclaration) expected).getName())) {
                if (ReconcileEngine.hasModifier((NamedDeclaration) actual) && ReconcileEngine.hasModifier((NamedDeclaration) expected)) {
                    return 1;
                }
                if (ReconcileEngine.hasModifier((NamedDeclaration) actual) || ReconcileEngine.hasModifier((NamedDeclaration) expected)) {
                    return 2;
                }
            }
            // Also reached when the names match but neither has the modifier.
            return 3;
        }
        return 3;
    }
}

package unnamed;

/**
 * One callback class for several render functions. kind selects which function receives first and
 * second, plus the stored flags. Kind 3 is the restart of the left rail's departing fill
 * (LeftRailKt.renderDepartingFill); the kinds that name classes with no file wait in
 * SwitchedActionOtherCases (pending/).
 */
public final class SwitchedAction implements SuspendFunction2 {
    public final Object first, second;
    public final int flags;
    public final byte kind;

    public SwitchedAction(Object onNameChanged, Object result, int hashCode, byte discriminator) {
        kind = discriminator;
        first = onNameChanged;
        second = result;
        flags = hashCode;
    }

    @Override
    public final Object invoke(Object composer, Object i) {
        // Every kind except 2 ORs the stored flags with 1 before updateFlags. Kind 2 passes
        // updateFlags(1) and the flags separately.
        int clearFlags = flags;
        switch (kind) {
            case 3: {
                DepartingState departingState = (DepartingState) first;
                SwitchState switchState = (SwitchState) second;
                Composer composer2 = (Composer) composer;
                ((Integer) i).intValue();
                LeftRailKt.renderDepartingFill(departingState, switchState, composer2, RecomposeFlags.updateChangedFlags(clearFlags | 1));
                break;
            }
            default:
                throw new IllegalArgumentException("SwitchedAction kind " + kind + " is in SwitchedActionOtherCases");
        }

        // The return value is always the unit instance.
        return UnitValue.INSTANCE;
    }
}

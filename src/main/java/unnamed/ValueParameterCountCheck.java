/*
 * A rule that checks how many value parameters a callable has, with two shared instances for zero
 * and one parameter. expectedKind picks the count: 0 needs an empty list, 1 exactly one, and any
 * other value exactly two. The description text goes to RuleBase.
 */
package unnamed;

public final class ValueParameterCountCheck extends RuleBase {
    public static final ValueParameterCountCheck NO_VALUE_PARAMETERS;
    public static final ValueParameterCountCheck SINGLE_VALUE_PARAMETER;
    public final byte expectedKind;

    static {
        NO_VALUE_PARAMETERS = new ValueParameterCountCheck("must have no value parameters", (byte) 0);
        SINGLE_VALUE_PARAMETER = new ValueParameterCountCheck("must have a single value parameter", (byte) 1);
    }

    public ValueParameterCountCheck(String description, byte kind) {
        // Every instance passes the same byte 1 to RuleBase along with its description; the kind
        // is kept apart in expectedKind.
        super(description, (byte) 1);
        this.expectedKind = kind;
    }

    @Override
    public final boolean check(CallableInfo function) {
        boolean result;
        switch (this.expectedKind) {
            case 0:
                // The list is read on each check; a callable with two parameters fails both shared
                // rules.
                result = function.getValueParameters().isEmpty();
                break;
            case 1:
                result = function.getValueParameters().size() == 1;
                break;
            default:
                result = function.getValueParameters().size() == 2;
                break;
        }

        return result;
    }
}

/*
 * Rule that a callable has at least minCount value parameters; the failure message gets a plural
 * "s" only when the count is above 1.
 */
package unnamed;

public final class ValueParameterCountRule extends RuleBase {
    public final byte minCount;

    public ValueParameterCountRule(int i) {
        super(HashUtils.buildMessage(i, "must have at least ", " value parameter").append(i > 1 ? "s" : "").toString(), (byte) 1);
        this.minCount = (byte) i;
    }

    @Override
    public final boolean check(CallableInfo callableInfo) {
        return callableInfo.getValueParameters().size() >= this.minCount;
    }
}

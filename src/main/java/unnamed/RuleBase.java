package unnamed;

/** A check on a function declaration, with the text that says what it requires. */
public abstract class RuleBase {
    public final String description;
    public final byte kind;

    protected RuleBase(String description, byte kind) {
        this.description = description;
        this.kind = kind;
    }

    /** True when the function meets the rule. */
    public abstract boolean check(CallableInfo function);
}

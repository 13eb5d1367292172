/*
 * Reflective property reference for Counter2's isContinue; it answers whether the object's outcome
 * equals StepOutcome.CONTINUE.
 */
package unnamed;

public final class IsContinueProperty extends PropertyReference {
    public static final IsContinueProperty INSTANCE = new IsContinueProperty(Counter2.class, "isContinue", "isContinue()Z", 0);

    @Override
    public final Object get(Object obj) {
        // Any object that is not a Counter2 fails the cast.
        return ((Counter2) obj).outcome.equals(StepOutcome.CONTINUE);
    }

    public IsContinueProperty(Class cls, String str, String str2, int i) {
        super(cls, str, str2, i);
    }
}

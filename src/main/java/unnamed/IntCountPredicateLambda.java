/*
 * Suspend function of an int and a continuation that answers a boolean about that int. invoke
 * calls create to make a fresh instance holding the int in count. It then runs invokeSuspend on
 * that copy at once, so the receiver's own count is not read by invoke.
 */
package unnamed;

// Variant 0 tests count == 0, variant 1 tests count > 0.
public final class IntCountPredicateLambda extends SuspendLambda2 implements SuspendFunction2 {
    public final byte variant;
    public int count;

    public IntCountPredicateLambda(int arity, ResultSink completion, byte variant) {
        super(arity, completion);
        this.variant = variant;
    }

    /**
     * No-argument form: arity 2, no completion, variant 1.
     */
    public IntCountPredicateLambda() {
        super(2, null);
        this.variant = (byte) 1;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        // Both branches do the same thing; the variant only matters inside create and
        // invokeSuspend.
        switch (this.variant) {
            case 0:
                int intValue = ((Number) obj).intValue();
                ResultSink sink = (ResultSink) obj2;
                return ((IntCountPredicateLambda) create(sink, Integer.valueOf(intValue))).invokeSuspend(UnitValue.INSTANCE);
            default:
                int intValue2 = ((Number) obj).intValue();
                ResultSink sink2 = (ResultSink) obj2;
                return ((IntCountPredicateLambda) create(sink2, Integer.valueOf(intValue2))).invokeSuspend(UnitValue.INSTANCE);
        }
    }

    @Override
    public final ResultSink create(ResultSink sink, Object obj) {
        // The copy keeps this variant; any byte other than 0 takes the default branch and becomes
        // variant 1.
        switch (this.variant) {
            case 0:
                IntCountPredicateLambda intCountPredicateLambda = new IntCountPredicateLambda(2, sink, (byte) 0);
                intCountPredicateLambda.count = ((Number) obj).intValue();
                return intCountPredicateLambda;
            default:
                IntCountPredicateLambda intCountPredicateLambda2 = new IntCountPredicateLambda(2, sink, (byte) 1);
                intCountPredicateLambda2.count = ((Number) obj).intValue();
                return intCountPredicateLambda2;
        }
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        switch (this.variant) {
            case 0:
                // Rethrows a failed result before the test; a negative count yields false in both
                // variants.
                ResultChecks.throwOnFailure(obj);
                return Boolean.valueOf(this.count == 0);
            default:
                ResultChecks.throwOnFailure(obj);
                return Boolean.valueOf(this.count > 0);
        }
    }
}

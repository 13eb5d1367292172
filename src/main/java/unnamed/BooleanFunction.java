/*
 * Implements six two-argument suspend functions over a Boolean, chosen by the variant byte: each
 * call makes a fresh instance carrying the same variant and the Boolean in flag, and invokeSuspend
 * returns either that flag or its negation. invoke runs the new instance at once with Unit as its
 * result, while create only returns it for a later run. Variants 0 and 5 negate the flag; 1 to 4
 * return it unchanged.
 */
package unnamed;

import kotlin.Unit;

public final class BooleanFunction extends SuspendLambda2 implements SuspendFunction2 {
    public boolean flag;
    public final byte variant;

    /**
     * Template constructor with no ResultSink; invoke and create copy its variant into new
     * instances instead of running this one.
     */
    public BooleanFunction(byte b) {
        super(2, null);
        this.variant = b;
    }

    /**
     * The int is passed to the superclass as is; every instance made by invoke and create passes
     * 2.
     */
    public BooleanFunction(int i, ResultSink resultSink, byte b) {
        super(i, resultSink);
        this.variant = b;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        byte variant = this.variant;
        Unit unit = Unit.INSTANCE;
        boolean booleanValue = ((Boolean) obj).booleanValue();
        switch (variant) {
            case 0:
                ResultSink resultSink = (ResultSink) obj2;
                BooleanFunction booleanFunction = new BooleanFunction(2, resultSink, (byte) 0);
                booleanFunction.flag = booleanValue;
                return booleanFunction.invokeSuspend(unit);
            case 1:
                ResultSink resultSink2 = (ResultSink) obj2;
                BooleanFunction booleanFunction2 = new BooleanFunction(2, resultSink2, (byte) 1);
                booleanFunction2.flag = booleanValue;
                return booleanFunction2.invokeSuspend(unit);
            case 2:
                ResultSink resultSink3 = (ResultSink) obj2;
                BooleanFunction booleanFunction3 = new BooleanFunction(2, resultSink3, (byte) 2);
                booleanFunction3.flag = booleanValue;
                return booleanFunction3.invokeSuspend(unit);
            case 3:
                ResultSink resultSink4 = (ResultSink) obj2;
                BooleanFunction booleanFunction4 = new BooleanFunction(2, resultSink4, (byte) 3);
                booleanFunction4.flag = booleanValue;
                return booleanFunction4.invokeSuspend(unit);
            case 4:
                ResultSink resultSink5 = (ResultSink) obj2;
                BooleanFunction booleanFunction5 = new BooleanFunction(2, resultSink5, (byte) 4);
                booleanFunction5.flag = booleanValue;
                return booleanFunction5.invokeSuspend(unit);
            // Any variant outside 0 to 4 is rebuilt as variant 5, so a template made with 9
            // behaves like 5 and negates.
            default:
                ResultSink resultSink6 = (ResultSink) obj2;
                BooleanFunction booleanFunction6 = new BooleanFunction(2, resultSink6, (byte) 5);
                booleanFunction6.flag = booleanValue;
                return booleanFunction6.invokeSuspend(unit);
        }
    }

    @Override
    public final ResultSink create(ResultSink resultSink, Object obj) {
        boolean booleanValue = ((Boolean) obj).booleanValue();
        switch (this.variant) {
            case 0:
                BooleanFunction booleanFunction = new BooleanFunction(2, resultSink, (byte) 0);
                booleanFunction.flag = booleanValue;
                return booleanFunction;
            case 1:
                BooleanFunction booleanFunction2 = new BooleanFunction(2, resultSink, (byte) 1);
                booleanFunction2.flag = booleanValue;
                return booleanFunction2;
            case 2:
                BooleanFunction booleanFunction3 = new BooleanFunction(2, resultSink, (byte) 2);
                booleanFunction3.flag = booleanValue;
                return booleanFunction3;
            case 3:
                BooleanFunction booleanFunction4 = new BooleanFunction(2, resultSink, (byte) 3);
                booleanFunction4.flag = booleanValue;
                return booleanFunction4;
            case 4:
                BooleanFunction booleanFunction5 = new BooleanFunction(2, resultSink, (byte) 4);
                booleanFunction5.flag = booleanValue;
                return booleanFunction5;
            default:
                BooleanFunction booleanFunction6 = new BooleanFunction(2, resultSink, (byte) 5);
                booleanFunction6.flag = booleanValue;
                return booleanFunction6;
        }
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        byte variant = this.variant;
        boolean flag = this.flag;
        switch (variant) {
            case 0:
                ResultChecks.throwOnFailure(obj);
                // Variant 0, like the default branch, returns the negated flag: true in gives
                // false.
                return !flag;
            case 1:
                ResultChecks.throwOnFailure(obj);
                return flag;
            case 2:
                ResultChecks.throwOnFailure(obj);
                return flag;
            case 3:
                ResultChecks.throwOnFailure(obj);
                return flag;
            case 4:
                ResultChecks.throwOnFailure(obj);
                return flag;
            default:
                ResultChecks.throwOnFailure(obj);
                return !flag;
        }
    }
}

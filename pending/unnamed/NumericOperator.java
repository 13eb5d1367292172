/*
 * Adapts a NumericFunction to DoubleUnaryOperator by evaluating it at the argument and converting
 * the returned Number to a double.
 */
package unnamed;

import java.util.function.DoubleUnaryOperator;

/**
 * @see NumericFunction
 */
public final class NumericOperator implements DoubleUnaryOperator {

    public final byte mode;

    public final ByteBasedEnum function;

    public NumericOperator(ByteBasedEnum function, byte mode) {
        this.mode = mode;
        this.function = function;
    }

    @Override
    public final double applyAsDouble(double arg) {
        // Both branches evaluate the same way, so any mode value gives the same result.
        switch (this.mode) {
            case 0:
                return ((Number) ((NumericFunction) this.function).evaluate(arg)).doubleValue();
            default:
                return ((Number) ((NumericFunction) this.function).evaluate(arg)).doubleValue();
        }
    }
}

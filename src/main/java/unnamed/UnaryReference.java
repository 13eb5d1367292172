package unnamed;

import kotlin.Unit;

/**
 * A bound reference to a view model's function of one argument, chosen by {@link #kind} (its class was lost; written
 * from TabPageContent's series page): kinds 11 to 13 are the series browse's SeriesViewModel::selectTab, pinDigit and
 * onVisibleRangeChanged.
 */
public final class UnaryReference extends AbstractFunction implements Invokable {
    public final byte kind;

    public UnaryReference(int arity, Object receiver, Class owner, String name, String signature, int flags, byte kind) {
        super(arity, receiver, owner, name, signature, flags);
        this.kind = kind;
    }

    @Override
    public final Object invoke(Object argument) {
        SeriesViewModel viewModel = (SeriesViewModel) this.receiver;
        switch (this.kind) {
            case 11:
                viewModel.selectTab(((Number) argument).intValue());
                return Unit.INSTANCE;
            case 12:
                viewModel.pinDigit(((Number) argument).intValue());
                return Unit.INSTANCE;
            case 13:
                viewModel.onVisibleRangeChanged((kotlin.ranges.IntRange) argument);
                return Unit.INSTANCE;
            default:
                throw new IllegalStateException("UnaryReference kind " + this.kind + " has no target");
        }
    }
}

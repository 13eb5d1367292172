package unnamed;

import kotlin.Unit;
import kotlin.jvm.functions.Function3;

/**
 * A one-argument lambda over a captured value, its body chosen by {@link #kind} (the class was lost; written from
 * TabPageContent's series page; kind 11 keeps the lines of the pending TaggedDispatcher's kind 11, the same lambda
 * under another name, which waits on names of its other kinds). Kind 11 hands a series card's source and key (a pair)
 * to the captured three-argument action (DispatchingLambda 8, the series' page) with a false flag; kind 12 is the
 * series browse's series action, over the page's SeriesViewModel: by its place (as the film browse's ViewModelAction
 * 17) the series menu's hide, SeriesViewModel.hideSeries of the series' version key. Kind 8
 * (TaskDispatcher4's film and series close) waits with its caller in pending/.
 */
public final class CallbackWrapper implements Invokable {
    public final Object target;
    public final byte kind;

    public CallbackWrapper(Object target, byte kind) {
        this.target = target;
        this.kind = kind;
    }

    @Override
    public final Object invoke(Object argument) {
        switch (this.kind) {
            case 11: {
                Pair3 series = (Pair3) argument;
                series.getClass();
                ((Function3) this.target).invoke(series.first, series.second, Boolean.FALSE);
                return Unit.INSTANCE;
            }
            case 12:
                ((SeriesViewModel) this.target).hideSeries((String) argument);
                return Unit.INSTANCE;
            default:
                throw new IllegalStateException("CallbackWrapper kind " + this.kind + " is not built");
        }
    }
}

package unnamed;

import kotlin.Unit;

/**
 * A one-argument lambda over a captured value, its body chosen by {@link #kind} (the class was lost; written from
 * TabPageContent's series page, whose kind 11, the series card's open, is TaggedDispatcher 11). Kind 12 is the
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
            case 12:
                ((SeriesViewModel) this.target).hideSeries((String) argument);
                return Unit.INSTANCE;
            default:
                throw new IllegalStateException("CallbackWrapper kind " + this.kind + " is not built");
        }
    }
}

package unnamed;

import kotlin.Triple;
import kotlin.Unit;
import kotlin.jvm.functions.Function3;

/**
 * A one-argument lambda over a captured value, its body chosen by {@link #kind} (the class was lost; written from
 * TabPageContent's series page). Kind 11 hands an episode to open (source, episode key, from the start: the triple
 * SeriesViewModel's episode opens carry) to the captured three-argument action; kind 12 is the series browse's
 * series action, over the page's SeriesViewModel: its body was lost and the tab screen (seriesTabs) never calls it, so
 * it takes its argument and does nothing, as the film browse's (ViewModelAction 17). Kind 8 (TaskDispatcher4's film and
 * series close) waits with its caller in pending/.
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
                Triple episode = (Triple) argument;
                ((Function3) this.target).invoke(episode.getFirst(), episode.getSecond(), episode.getThird());
                return Unit.INSTANCE;
            }
            case 12:
                return Unit.INSTANCE;
            default:
                throw new IllegalStateException("CallbackWrapper kind " + this.kind + " is not built");
        }
    }
}

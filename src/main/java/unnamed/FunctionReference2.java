package unnamed;

import kotlin.Unit;
import kotlin.coroutines.Continuation;

/**
 * A bound reference to a view model's function of two arguments (or suspend function of one), chosen by
 * {@link #kind} (its class was lost; written from TabPageContent's and ChannelListComposable's calls). Kind 4 is the
 * watching screen's WatchingViewModel::moveTargets; 12 to 14 are the film browse's MoviesViewModel::focusFilm,
 * removeFilmFromContinue and filmMoveChoices (the choices through its VodBrowseModel, for the current provider, as
 * moveFilm does); 20 to 22 the series browse's SeriesViewModel::focusSeries, removeSeriesFromContinue and
 * seriesMoveChoices (the same, through its series browse model).
 */
public final class FunctionReference2 extends AbstractFunction implements Invokable2, SuspendFunction2 {
    public final byte kind;

    public FunctionReference2(int arity, Object receiver, Class owner, String name, String signature, int flags, byte kind) {
        super(arity, receiver, owner, name, signature, flags);
        this.kind = kind;
    }

    @Override
    public final Object invoke(Object first, Object second) {
        switch (this.kind) {
            case 4:
                return ((WatchingViewModel) this.receiver).moveTargets((String) first, (Continuation) second);
            case 12:
                ((MoviesViewModel) this.receiver).focusFilm(((Number) first).intValue(), (String) second);
                return Unit.INSTANCE;
            case 13:
                ((MoviesViewModel) this.receiver).removeFilmFromContinue(((Number) first).longValue(), (String) second);
                return Unit.INSTANCE;
            case 14:
                return ((MoviesViewModel) this.receiver).viewModelCore.fetchFromStore((String) first, null, (Continuation) second);
            case 20:
                ((SeriesViewModel) this.receiver).focusSeries(((Number) first).intValue(), (String) second);
                return Unit.INSTANCE;
            case 21:
                ((SeriesViewModel) this.receiver).removeSeriesFromContinue(((Number) first).longValue(), (String) second);
                return Unit.INSTANCE;
            case 22:
                return ((SeriesViewModel) this.receiver).viewModel.fetchFromStore((String) first, null, (Continuation) second);
            default:
                throw new IllegalStateException("FunctionReference2 kind " + this.kind + " has no target");
        }
    }
}

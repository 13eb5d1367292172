package unnamed;

import kotlin.coroutines.Continuation;
import kotlin.jvm.functions.Function4;

/**
 * A bound reference to a view model's suspend function of three arguments, chosen by {@link #kind} (its class was
 * lost; written from TabPageContent's calls). Kind 5 is the film browse's MoviesViewModel::moveFilm (film key, the
 * tab it goes into, the tab it leaves): the move through its VodBrowseModel, for the current provider. Kind 6 is the series
 * browse's SeriesViewModel::moveSeries, the same through its series browse model. Kind 9 is the watching screen's channel menu's
 * WatchingViewModel::moveChannel (channel key, country code, category name).
 */
public final class FunctionReference4 extends AbstractFunction implements Function4 {
    public final byte kind;

    public FunctionReference4(int arity, Object receiver, Class owner, String name, String signature, int flags, byte kind) {
        super(arity, receiver, owner, name, signature, flags);
        this.kind = kind;
    }

    @Override
    public final Object invoke(Object itemKey, Object sourceKey, Object targetKey, Object continuation) {
        switch (this.kind) {
            case 5:
                return ((MoviesViewModel) this.receiver).moveFilm((String) itemKey, (String) sourceKey, (String) targetKey, (Continuation) continuation);
            case 6:
                return ((SeriesViewModel) this.receiver).viewModel.requestMove((String) itemKey, (String) sourceKey, (String) targetKey, null, (Continuation) continuation);
            case 9:
                return ((WatchingViewModel) this.receiver).moveChannel((String) itemKey, (String) sourceKey, (String) targetKey, (Continuation) continuation);
            default:
                throw new IllegalStateException("FunctionReference4 kind " + this.kind + " has no target");
        }
    }
}

package unnamed;

/**
 * The episode overlay's back (kind 0) and its other leave action (kind 1) (bodies lost; written from their calls:
 * each holds the view model and the route's callback): a seek that is being held or applied is dropped first and the
 * viewer stays; otherwise the callback runs.
 */
public final class SeekAdjustHandler implements Supplier2 {
    public final EpisodePlayerViewModel viewModel;
    public final Supplier2 callback;
    public final byte kind;

    public SeekAdjustHandler(EpisodePlayerViewModel viewModel, Supplier2 callback, byte kind) {
        this.viewModel = viewModel;
        this.callback = callback;
        this.kind = kind;
    }

    @Override
    public final Object invoke() {
        if (!VodActionHandler.dropSeek(this.viewModel.getSession())) {
            this.callback.invoke();
        }
        return UnitValue.INSTANCE;
    }
}

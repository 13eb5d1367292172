package unnamed;

/**
 * The film overlay's back (kind 0) and its other leave action (kind 1), named ActionHandler at their call (that name's
 * file is another class; bodies lost, written from the call: each holds the view model and the route's callback): a
 * seek that is being held or applied is dropped first and the viewer stays; otherwise the callback runs.
 */
public final class VodActionHandler implements Supplier2 {
    public final VodPlayerViewModel viewModel;
    public final Supplier2 callback;
    public final byte kind;

    public VodActionHandler(VodPlayerViewModel viewModel, Supplier2 callback, byte kind) {
        this.viewModel = viewModel;
        this.callback = callback;
        this.kind = kind;
    }

    @Override
    public final Object invoke() {
        if (!dropSeek(this.viewModel.getPlaybackHelper())) {
            this.callback.invoke();
        }
        return UnitValue.INSTANCE;
    }

    /** Drops a seek in progress (held or waiting to apply); true when there was one. */
    static boolean dropSeek(VodPlayerController controller) {
        VodPlayer player = controller.vodStore.playbackController;
        if (player.seekRequest == null && !player.seeking) {
            return false;
        }
        player.abortSeek();
        return true;
    }
}

package unnamed;

/** The watching screen's callbacks that its channel list (ChannelListComposable) takes: back closes the list. */
public final class ScreenCallbacks {
    public final Supplier2 onBack;

    public ScreenCallbacks(Supplier2 onBack) {
        this.onBack = onBack;
    }
}

package unnamed;

import kotlin.Unit;

public final class DispatchCall implements SuspendFunction2 {
    public final byte shift;
    public final SeriesPageState state;

    /**
     * The int argument is ignored.
     */
    public DispatchCall(SeriesPageState seriesPageState, int i, byte b) {
        this.shift = b;
        this.state = seriesPageState;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        byte shift = this.shift;
        Unit unit = Unit.INSTANCE;
        SeriesPageState state = this.state;
        UiComposer content = (UiComposer) obj;
        // Only shift 1 renders the status. Shift 0 and every other value render the episodes. The
        // second argument is ignored.
        switch (shift) {
            case 0:
                ImportHelpers.seriesEpisodes(state, content, ChangeFlags.update(9));
                return unit;
            case 1:
                ImportHelpers.seriesStatus(state, content, ChangeFlags.update(9));
                return unit;
            default:
                ImportHelpers.seriesEpisodes(state, content, ChangeFlags.update(9));
                return unit;
        }
    }
}

/*
 * Runs one of several actions on a SeriesPageState, chosen by kind. Kinds 0 and 4 both close the
 * page and notify onClose. Kinds 1 and 2 return the first or second stored value. Kind 3 marks the
 * banner CONTINUE_REMOVED, notifies, then applies a track choice; kind 5 hides the banner; kind 6
 * applies the current selection; any other kind clears the banner state.
 */
package unnamed;

import kotlin.Unit;

public final class SliderDragAction implements Supplier2 {
    public final byte kind;
    public final SeriesPageState owner;

    public SliderDragAction(SeriesPageState seriesPageState, byte kind) {
        this.kind = kind;
        this.owner = seriesPageState;
    }

    @Override
    public final Object invoke() {
        byte kindValue = this.kind;
        Unit unitValue = Unit.INSTANCE;
        SeriesPageState seriesPageState = this.owner;
        float value;
        switch (kindValue) {
            case 0:
                seriesPageState.setOpen(false);
                ((Supplier2) seriesPageState.onClose.getValue()).invoke();
                return unitValue;
            case 1:
                // Kinds 1 and 2 are the only ones that return a number, boxed as a Float at the
                // final return; every other kind returns Unit.
                value = seriesPageState.values[0];
                break;
            case 2:
                value = seriesPageState.values[1];
                break;
            case 3:
                BannerState bannerState = BannerState.CONTINUE_REMOVED;
                // The banner state is set before the callback runs and before the track choice is
                // applied.
                seriesPageState.bannerState.setValue(bannerState);
                ((Supplier2) seriesPageState.onContinueRemoved.getValue()).invoke();
                // When usePrimary is true, TrackChoice.PRIMARY replaces the current selection.
                seriesPageState.apply(seriesPageState.usePrimary ? TrackChoice.PRIMARY : (TrackChoice) seriesPageState.selection.getValue());
                return unitValue;
            case 4:
                seriesPageState.setOpen(false);
                ((Supplier2) seriesPageState.onClose.getValue()).invoke();
                return unitValue;
            case 5:
                BannerState bannerState2 = BannerState.HIDDEN;
                seriesPageState.bannerState.setValue(bannerState2);
                seriesPageState.shown.setValue(Boolean.FALSE);
                ((Supplier2) seriesPageState.onHide.getValue()).invoke();
                return unitValue;
            case 6:
                seriesPageState.apply((TrackChoice) seriesPageState.selection.getValue());
                return unitValue;
            default:
                seriesPageState.bannerState.setValue(null);
                return unitValue;
        }
        return value;
    }
}

/*
 * Holds the observable state of a playback rail and the callbacks it was last given. updateParams
 * is the entry point for each new rail model. It may keep the current mode list, stores the model
 * and callbacks, and opens or closes loading as the model's expanded flag turns on or off.
 * setSortState, setContentType, clearState and dispatchMultiScreen then move the loading, error
 * and pending states. The stored job runs before a new sort order or a multi-view dispatch.
 */
package unnamed;

import androidx.compose.runtime.MutableState;
import java.util.List;

public final class PlayerState {
    /**
     * Set true when an expanded model arrives or the sort order changes. Set false on collapse, on
     * a content-type change, on clearState and on multi-view dispatch.
     */
    public final MutableState isLoading;
    public final MutableState sortState;
    /**
     * Holds the play item passed to setSortState; updateParams, setContentType and clearState
     * reset it to null.
     */
    public final MutableState errorState;
    public final MutableState playbackState;
    /**
     * Incremented by setContentType, only when its flag is true.
     */
    public final Counter retryCounter;
    public final MutableState contentType;
    /**
     * Incremented by every setSortState call.
     */
    public final Counter refreshCounter;
    public final MutableState flagState;
    public final MutableState selectedState;
    public final MutableState visibleState;
    public final MutableState pendingState;
    /**
     * Set to MultiItem on multi-view dispatch. Cleared by clearState, and by updateParams when the
     * request's current item matches it or differs from the previous model's item.
     */
    public final MutableState pendingItem;
    /** The shell's glass background action (a Supplier2), null while none is set: multi-view opens through it. */
    public final MutableState glassBackgroundAction;
    /** Whether multi-view was asked for while the rail's model does not offer it. */
    public final MutableState multiScreenRequested;
    /**
     * The callbacks and the job are replaced together on each updateParams call and are null until
     * the first call.
     */
    public Supplier2 onNext;
    public Supplier2 onPause;
    public Invokable onPlay;
    public Supplier2 onPrevious;
    public Supplier2 onSeek;
    public Supplier2 onSkip;
    public Supplier2 onStop;
    public RailItem currentItem;
    public ScreenStateProvider job;

    public PlayerState() {
        Boolean bool = Boolean.FALSE;
        this.isLoading = KClassUtils.mutableStateOf(bool);
        this.sortState = KClassUtils.mutableStateOf(new OpenedByDirectionalKey());
        this.errorState = KClassUtils.mutableStateOf(null);
        this.playbackState = KClassUtils.mutableStateOf(null);
        this.retryCounter = new Counter(0);
        this.contentType = KClassUtils.mutableStateOf(PageLayout.CONTENT);
        this.refreshCounter = new Counter(0);
        this.flagState = KClassUtils.mutableStateOf(bool);
        this.selectedState = KClassUtils.mutableStateOf(null);
        this.visibleState = KClassUtils.mutableStateOf(bool);
        this.pendingState = KClassUtils.mutableStateOf(null);
        this.pendingItem = KClassUtils.mutableStateOf(null);
        this.glassBackgroundAction = KClassUtils.mutableStateOf(null);
        this.multiScreenRequested = KClassUtils.mutableStateOf(bool);
    }

    public final void updateParams(RailModel playbackRequest, Invokable onPlay, Supplier2 onPause, Supplier2 onStop, Supplier2 onNext, Supplier2 onPrevious, Supplier2 onSeek, Supplier2 onSkip, ScreenStateProvider job, boolean flag, Options options) {
        RailModel request = playbackRequest;
        List modes = playbackRequest.modes;
        // Five callbacks must be non-null; onSeek, onSkip and job are stored without a check.
        onPlay.getClass();
        onPause.getClass();
        onStop.getClass();
        onNext.getClass();
        onPrevious.getClass();
        RailModel current = getCurrentItem();
        // Captured before the new model is stored, so that a collapse from an expanded model can
        // be detected below.
        boolean wasKeptOpen = current != null && current.expanded;
        RailModel source = playbackRequest;
        // A single non-live mode that the current request already offers keeps the current mode list.
        if (current != null && ObjectsUtil.isEqual(current.countryCode, playbackRequest.countryCode) && modes.size() == 1 && modes.get(0) != Mode.LIVE_TV && current.modes.size() > 1 && current.modes.contains(modes.get(0))) {
            // For example, the current model offers [A, B] for the same country and the request
            // offers only B, which is not LIVE_TV. The source becomes the current model, and the
            // request is copied with the two-mode list.
            source = current;
        }
        if (source.modes != modes) {
            // The request is copied only when the chosen mode list is a different instance from
            // the request's own list.
            request = RailModel.copy(playbackRequest, false, null, null, source.modes, false, null, 0, null, false, 32759);
        }
        boolean keepOpen = request.expanded;
        // The pending item is dropped once the request's current item equals it, or when that item
        // changed from the previous model's. With no previous model and a different item, it is
        // kept.
        if (ObjectsUtil.isEqual((RailItem) this.pendingItem.getValue(), request.getCurrentItem()) || (current != null && !request.getCurrentItem().equals(current.getCurrentItem()))) {
            setPendingItem(null);
        }
        this.playbackState.setValue(request);
        this.flagState.setValue(Boolean.valueOf(flag));
        this.selectedState.setValue(options);
        this.onPlay = onPlay;
        this.onPause = onPause;
        this.onSeek = onSeek;
        this.onStop = onStop;
        this.onNext = onNext;
        this.onPrevious = onPrevious;
        this.onSkip = onSkip;
        this.job = job;
        // Expanding clears the error and starts loading, unless loading is already on. Collapsing
        // after an expanded model clears the error and stops loading. Other transitions leave both
        // untouched.
        if (keepOpen && !isLoading()) {
            setErrorItem(null);
            setLoading(true);
        } else if (wasKeptOpen && !keepOpen) {
            setErrorItem(null);
            setLoading(false);
        }
    }

    public final void setContentType(PageLayout pageLayout, boolean z) {
        RailModel current = getCurrentItem();
        // Ignored while the current model is expanded. Otherwise loading and the error always
        // reset, and only a true flag switches the layout and increments the retry counter, e.g.
        // from 2 to 3.
        if (current == null || !current.expanded) {
            setLoading(false);
            setErrorItem(null);
            if (z) {
                this.contentType.setValue(pageLayout);
                Counter counter = this.retryCounter;
                counter.set(counter.get() + 1);
            }
        }
    }

    public final void clearState() {
        setPendingItem(null);
        setLoading(false);
        setErrorItem(null);
    }

    public final RailModel getCurrentItem() {
        return (RailModel) this.playbackState.getValue();
    }

    public final int getRetryCount() {
        return this.retryCounter.get();
    }

    public final boolean isLoading() {
        return ((Boolean) this.isLoading.getValue()).booleanValue();
    }

    public final OpenTrigger getSortState() {
        return (OpenTrigger) this.sortState.getValue();
    }

    public final void setSortState(OpenTrigger sortOrder, RailItem playItem) {
        sortOrder.getClass();
        // The previous job runs before the new sort order is stored.
        ScreenStateProvider screenStateProvider = this.job;
        if (screenStateProvider != null) {
            screenStateProvider.invoke();
        }
        this.sortState.setValue(sortOrder);
        // The given play item stays as the error item until the next reset.
        setErrorItem(playItem);
        Counter counter = this.refreshCounter;
        counter.set(counter.get() + 1);
        setLoading(true);
    }

    public final void setLoading(boolean z) {
        this.isLoading.setValue(Boolean.valueOf(z));
    }

    public final void setErrorItem(RailItem playItem) {
        this.errorState.setValue(playItem);
    }

    public final void setPendingItem(RailItem playItem) {
        this.pendingItem.setValue(playItem);
    }

    /** The rail's multi-view entry (DispatchTask 28). */
    public final void dispatchMultiScreen() {
        // Does nothing while no glass background action is set. Otherwise the job runs, loading
        // stops and the pending item becomes MultiItem, all before the action is invoked.
        Supplier2 invokable6 = (Supplier2) this.glassBackgroundAction.getValue();
        if (invokable6 != null) {
            ScreenStateProvider channelKey5 = this.job;
            if (channelKey5 != null) {
                channelKey5.invoke();
            }
            setLoading(false);
            setPendingItem(MultiItem.INSTANCE);
            invokable6.invoke();
        }
    }
}

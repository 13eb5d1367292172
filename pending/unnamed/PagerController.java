/*
 * Holds five untyped slots whose meaning depends on the method called. loadPage reads them as
 * layout, publisher, listener and holder; release as a weak view reference, lifecycle tracker,
 * config listener and Context; updateIndex as two counters and a PagerState. An instance must be
 * filled for the method it serves. The loading flag blocks re-entry into loadPage. release sets it
 * without clearing it, so a later release returns at once.
 */
package unnamed;

import android.content.Context;

import java.lang.ref.WeakReference;

public final class PagerController {
    public boolean loading;
    public Object viewRef;
    public Object hostCallback;
    public Object listener;
    public Object context;

    /**
     * Loads through the listener and returns three packed flags: whether dispatch reported a first
     * load, whether an enabled item is selected while the dispatcher is inactive, and whether any
     * item is selected.
     */
    public final int loadPage(CodecAdapter source, Handler3 key, boolean replace) {
        ChangePublisher publisher = (ChangePublisher)this.hostCallback;
        Holder3 holder = (Holder3)this.context;

        // Prevent re-entrance
        if (this.loading)
            return TaggedValue.packFlags(false, false, false);

        // The finally block clears loading on every exit, including the early return in the
        // selection loop and any exception.
        try {
            this.loading = true;

            ControllerListener controllerListener = (ControllerListener)this.listener;
            SinkDispatcher dispatcher = controllerListener.load(source, key);

            int j = dispatcher.getPrimary().size();
            // A load is complete only if no primary item is a placeholder or error, and the first
            // such item stops the scan. An empty list counts as complete.
            boolean isCompleteLoad = true;
            for (int n = 0; n < j; n++) {
                Item candidate = (Item)dispatcher.getPrimary().get(n);
                if (candidate.isPlaceholder() || candidate.isError()) {
                    isCompleteLoad = false;
                    break;
                }
            }

            int k = dispatcher.getPrimary().size();
            for (int i = 0; i < k; i++) {
                Item item = (Item)dispatcher.getPrimary().get(i);
                // On an incomplete load only preload items are bound and published; on a complete
                // load every item is.
                if (!isCompleteLoad && !Utils.isPreload(item))
                    continue;
                Layout2 layout = (Layout2)this.viewRef;
                layout.bind(item.getKey(), holder, item.getPosition(), true);
                // Bound items are published under the item's id with its preload flag, then holder
                // is cleared so the next item starts empty. If binding added nothing, nothing is
                // published.
                if (!holder.items.isEmpty()) {
                    publisher.publish(item.getId(), holder, Utils.isPreload(item));
                    holder.clear();
                }
            }

            // dispatch runs only after all binding and publishing, and its result is the first
            // flag.
            boolean isFirstLoad = publisher.dispatch(dispatcher, replace);

            boolean hasSelectedEnabled = false;
            // The enabled-and-selected check runs only when the dispatcher is not in its active
            // state; otherwise that flag stays false.
            if (!dispatcher.isActiveState()) {
                int k1 = dispatcher.getPrimary().size();
                for (int k2 = 0; k2 < k1; k2++) {
                    Item selectedItem = (Item)dispatcher.getPrimary().get(k2);
                    if (Utils.isEnabled(selectedItem) && selectedItem.isSelected()) {
                        hasSelectedEnabled = true;
                        break;
                    }
                }
            }

            boolean isSomethingElsePlaying;
            int i = dispatcher.getPrimary().size();
            // Returns at the first selected item, enabled or not. With none selected, including an
            // empty list, the third flag is false.
            for (int i3 = 0; i3 < i; i3++) {
                if (((Item) dispatcher.getPrimary().get(i3)).isSelected()) {
                    isSomethingElsePlaying = true;
                    return TaggedValue.packFlags(isFirstLoad, hasSelectedEnabled, isSomethingElsePlaying);
                }
            }
            isSomethingElsePlaying = false;

            return TaggedValue.packFlags(isFirstLoad, hasSelectedEnabled, isSomethingElsePlaying);
        } finally {
            this.loading = false;
        }
    }

    public final synchronized void release() {
        if (this.loading) {
            return;
        }

        // Set before any work, so a second release or one made while a load runs returns at once.
        this.loading = true;
        Context e = (Context)this.context;
        // onAppForeground is called with the context before the listener is unregistered from it.
        // Without a Context both are skipped, but the weak view reference is still cleared.
        if (e != null) {
            ((ActivityLifecycleTracker)this.hostCallback).onAppForeground(e);
            e.unregisterComponentCallbacks((ConfigListener)this.listener);
        }

        ((WeakReference)this.viewRef).clear();
    }

    public final void updateIndex(int index, int size) {
        if (!(((float)index) >= 0.0f)) {
            Diagnostics.fail("Index should be non-negative (" + index + ")");
        }

        ((Counter)this.viewRef).set(index);

        PagerState pagerState = (PagerState)this.context;
        int idx = pagerState.currentIndex;
        // The index counter is set on every call, while currentIndex and the visible range change
        // only when the index differs from the stored one.
        if (index != idx) {
            pagerState.currentIndex = index;
            // Align to blocks of 30 and keep 100 items before and 130 after
            index = (index / 30) * 30;

            // Example: index 75 rounds down to 60, giving max(60 - 100, 0) = 0 to 190; index 245
            // gives 240, so 140 to 370.
            CompactIntRange range = Coroutines.range(Math.max(index - 100, 0), index + 130);

            pagerState.visibleRange.setValue(range);
        }

        ((Counter)this.hostCallback).set(size);
    }
}

package unnamed;

import kotlinx.coroutines.Job;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlinx.coroutines.flow.MutableStateFlow;
import android.util.Log;

import java.time.Instant;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;

/**
 * One function object whose behaviour is chosen by functionId. Each id casts receiver (and arg) to
 * a different type, so the id and the receiver passed in must match or invoke throws
 * ClassCastException. Built: the VOD import's onPageCommitted (0, ImportTimingSession's page sink), the film
 * overlay's selectAudio (2) and selectSubtitle (3), and the watching channel
 * menu's addToFavourites (14), removeFromFavourites (15) and hideChannel (16); the other ids, with the
 * formatter's and the watching view model's constructors, are split off into PlayerActionFunctionCases (pending/).
 */
public final class PlayerActionFunction extends AbstractFunction implements Invokable {

    public final byte functionId;

    public PlayerActionFunction(int arity, Object receiver, Class ownerClass, String methodDescriptor,
                  String typeData, int flags, byte findex) {

        super(arity, receiver, ownerClass, methodDescriptor, typeData, flags);
        this.functionId = findex;
    }

    @Override
    public final Object invoke(Object arg) {
        switch (this.functionId) {
            case 0:
                int rank = ((Number) arg).intValue();
                ImportTimingSession trigger = (ImportTimingSession) this.receiver;
                // Only a positive rank acts. The compareAndSet on emitted lets a trigger fire at
                // most once, and only after it has started.
                if (rank > 0) {
                    if (trigger.started && trigger.emitted.compareAndSet(false, true)) {
                        ContentGate store = trigger.context.cleaner;
                        MediaKind mediaKind = trigger.kind;
                        store.getClass();
                        if (!store.enabled) {
                            boolean changed;
                            // The state is read and replaced under store.lock, so two triggers for
                            // the same mediaKind cannot both see isPending (the first page) as false.
                            synchronized (store.lock) {
                                BlockState pageState = store.getState(mediaKind);
                                // The page state is only rewritten while it is active and no first
                                // page has been requested. A repeat call leaves it alone and
                                // dispatches nothing.
                                if (pageState.isBlocked && !pageState.isPending) {
                                    BlockState updated = new BlockState(true, pageState.allowsEpisodes, true, pageState.isActive,
                                            pageState.isReleased, pageState.releasedKeys);
                                    store.setState(mediaKind, updated);
                                    store.setBlocked(mediaKind, pageState.isActive);
                                    changed = true;
                                } else {
                                    changed = false;
                                }
                            }
                            // The event is dispatched after the lock is released, and only when
                            // this call changed the state.
                            if (changed) {
                                store.dispatchEvent(mediaKind, GateEvent.FIRST_PAGE);
                            }
                        }
                    }
                } else {
                    trigger.getClass();
                }
                return UnitValue.INSTANCE;
            case 2:
                String uri = (String) arg;
                uri.getClass();
                VodPlayerViewModel viewModel = (VodPlayerViewModel) this.receiver;
                viewModel.getClass();
                viewModel.getPlaybackHelper().vodStore.playContent(
                        new ActionRequest(uri, (byte) 9),
                        new ActionCallback((byte) 6));
                return UnitValue.INSTANCE;
            case 3:
                SubtitlePick tag = (SubtitlePick) arg;
                tag.getClass();
                VodPlayerViewModel viewModel3 = (VodPlayerViewModel) this.receiver;
                viewModel3.getClass();
                viewModel3.getPlaybackHelper().vodStore.playContent(
                        new ActionRequest(tag, (byte) 29),
                        new ActionCallback((byte) 5));
                return UnitValue.INSTANCE;
            case 14:
                String string = (String) arg;
                string.getClass();
                WatchingViewModel watchingViewModel5 = (WatchingViewModel) this.receiver;
                watchingViewModel5.getClass();
                CoroutineUtils.launch(
                        ScopeProvider2.scopeOf(watchingViewModel5),
                        null, null,
                        new PollingTask(watchingViewModel5, string, (byte) 3),
                        3);
                return UnitValue.INSTANCE;
            case 15:
                String string2 = (String) arg;
                string2.getClass();
                WatchingViewModel watchingViewModel6 = (WatchingViewModel) this.receiver;
                watchingViewModel6.getClass();
                CoroutineUtils.launch(
                        ScopeProvider2.scopeOf(watchingViewModel6),
                        null, null,
                        new PollingTask(watchingViewModel6, string2, (byte) 6),
                        3);
                return UnitValue.INSTANCE;
            case 16:
                String playlistId = (String) arg;
                playlistId.getClass();
                WatchingViewModel watchingViewModel7 = (WatchingViewModel) this.receiver;
                watchingViewModel7.getClass();
                CoroutineUtils.launch(
                        ScopeProvider2.scopeOf(watchingViewModel7),
                        null, null,
                        new PollingTask(watchingViewModel7, playlistId, (byte) 4),
                        3);
                return UnitValue.INSTANCE;
        }
        throw new IllegalStateException("id " + this.functionId + " is in PlayerActionFunctionCases");
    }
}

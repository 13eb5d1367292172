/*
 * Runs one action per call of invoke, chosen by the byte kind, with its inputs taken from the
 * three untyped slots. Actions run only for their effects return Unit.INSTANCE. Kind 1 returns a
 * translated rect or null, kind 3 a resolved value, kind 7 a new BoundSlot and kind 10 a file
 * digest. Kind 8 mutates the static LayoutNode.DEFAULTS, and the default branch drives a
 * ZapController and its ZapEngine.
 */
package unnamed;

import androidx.compose.runtime.MutableState;
import kotlinx.coroutines.Job;
import kotlin.Unit;
import android.net.ConnectivityManager;
import android.util.Log;
import android.view.View;

import java.io.File;
import java.security.GeneralSecurityException;
import java.util.List;
import java.util.concurrent.atomic.AtomicBoolean;
import java.util.concurrent.atomic.AtomicInteger;

import javax.crypto.Cipher;
import javax.crypto.SecretKey;
import javax.crypto.spec.GCMParameterSpec;

/**
 * SwitchTask's kinds 0, 1, 3 and 6 to 11 and its default, split off from it: each names a class that
 * has no file yet, so these actions can't compile. Each kind expects specific types in first,
 * second and third, and a mismatch throws ClassCastException when run is called.
 */
public final class SwitchTaskCases implements Supplier2 {
    public final Object first;
    /**
     * Picks the branch in invoke; any kind without its own case, such as 2, 4, 5 or 12, runs the
     * default network-validation action.
     */
    public final byte kind;
    public final Object second;
    public final Object third;

    public SwitchTaskCases(Object first, Object second, Object third, byte kind) {
        this.kind = kind;
        this.first = first;
        this.second = second;
        this.third = third;
    }

    @Override
    public final Object invoke() {
        Object obj = null;
        switch (this.kind) {
            case 0:

                LockHolder trigger = (LockHolder) this.first;
                ChannelRepository3 credential = (ChannelRepository3) this.second;
                ValueHolder3 result = (ValueHolder3) this.third;
                trigger.acquire();
                // Bits 27 to 30 of this counter hold an index that is compared against
                // result.value.
                AtomicInteger atomicCounter = (AtomicInteger) credential.secondary;
                int selectedIndex = result.value;
                while (true) {
                    int state = atomicCounter.get();

                    // Decrements only when the packed index matches; otherwise it writes back the
                    // same value. The loop retries whenever another thread changed the counter
                    // between get and compareAndSet. Example: with index 3, state (3 << 27) + 5
                    // becomes (3 << 27) + 4, while index 2 leaves it unchanged.
                    if (atomicCounter.compareAndSet(state, ((state >>> 27) & 0xf) == selectedIndex ? state - 1 : state)) {
                        break;
                    }
                }
                return Unit.INSTANCE;
            case 1:
                BringIntoViewRequester requester = (BringIntoViewRequester) this.first;

                Rect2 bounds = BringIntoViewRequester.requestRect(requester, (LayoutNode) this.second, (LayoutCoordinates) this.third);
                // A null rect from requestRect means there is nothing to bring into view, so null
                // is returned without touching the animator.
                if (bounds != null) {
                    SwipeAnimator animatable = requester.animator;
                    // An offset of -1 marks an animator that has not been placed yet; this only
                    // warns and still computes the translation.
                    if (LongUtils.isEqual(animatable.offset, -1L)) {
                        Diagnostics.warn("Expected BringIntoViewRequester to not be used before parents are placed.");
                    }
                    return bounds.translate(animatable.computeLaunchValue(bounds, animatable.getAnchorOffset(), 0L) ^ -9223372034707292160L);
                }
                return null;
            case 3:

                LoadRequest screenState = (LoadRequest) this.first;

                ListSource previousEntrance = (ListSource) this.second;
                ClientSettings loadTarget = (ClientSettings) this.third;
                Coroutines coroutines = screenState.coroutines;
                // Throws NullPointerException here if coroutines is null, before the list is read.
                coroutines.getClass();
                List entities = previousEntrance.items();

                // Resolves the target config's id against the previous entrance's current items.
                return coroutines.resolve((loadTarget.config).id, entities);
            case 6:



                // LIVE_TV is the tab restored for ordinals 1, 2 and 3; ordinal 0 only resets
                // tabSpec and shows no rail.
                Mode searchOrigin = Mode.LIVE_TV;
                Mode section = (Mode) this.first;
                TvNavigationController controller = (TvNavigationController) this.second;
                ItemList2 focusManager = (ItemList2) this.third;
                EmptyArgs arguments = EmptyArgs.INSTANCE;
                // Branches on ordinal, so reordering Mode constants changes behavior.
                // Ordinals 2 and 3 share handling, and any other ordinal fails.
                switch (section.ordinal()) {
                    case 0:
                        controller.tabSpec.reset();
                        break;
                    case 1:
                        controller.rowLayout.reset();
                        controller.tabLayout.set(searchOrigin);
                        controller.showRail(arguments, null);
                        break;
                    case 2:
                    case 3:
                        int i2 = controller.currentRow;
                        focusManager.getClass();

                        // Row 0 keeps its grid column and tile; any other row resets both to 0
                        // before the rail opens.
                        if (i2 != 0) {
                            controller.gridColumns.set(0);
                            controller.tileLayout.set(0);
                        }
                        controller.tabLayout.set(searchOrigin);
                        controller.showRail(arguments, null);
                        break;
                    default:
                        Unreachable.fail();
                        return null;
                }
                return Unit.INSTANCE;
            case 7:

                ActionBinding formData = (ActionBinding) this.first;


                ApiHost uiSnapshot = (ApiHost) this.second;
                SlotPair typedPair = (SlotPair) this.third;

                // The slot is read once and shared by the BoundSlot and the ValuePair, which pairs
                // it with the range from the snapshot config's lazy source.
                SlotValue changedSlot = (SlotValue) formData.getValue();
                return new BoundSlot(uiSnapshot, changedSlot, typedPair, new ValuePair((CompactIntRange) (((LazyProvider) (uiSnapshot.config).source)
                        .getValue()), changedSlot));
            case 8:
                Invokable invokable = (Invokable) this.first;
                LayoutNode layoutNode = (LayoutNode) this.second;
                BoolRef additionalBounds = (BoolRef) this.third;
                Rect2 rect = Rect2.EMPTY;
                // DEFAULTS is a static object shared by every node. invokable receives it first,
                // then its factory, flag and arguments are compared with this node's last recorded
                // values.
                StateDefaults boundsLazy = LayoutNode.DEFAULTS;
                invokable.invoke(boundsLazy);
                boolean samePolicy = Equality.isEqual(layoutNode.lastPolicy, boundsLazy.factory);
                boolean isNestedScroll = layoutNode.lastFlag != boundsLazy.flag;
                boundsLazy.lazy = boundsLazy.factory.create(boundsLazy.first, boundsLazy.second, boundsLazy.third);
                boolean boundsFound = Equality.isEqual(layoutNode.lastBounds, boundsLazy.lazy.bounds());
                // enabled is set on every call and is true only when the new bounds differ from
                // the last recorded ones.
                additionalBounds.enabled = !boundsFound;
                if (!samePolicy || isNestedScroll || !boundsFound) {
                    layoutNode.lastPolicy = boundsLazy.factory;
                    layoutNode.lastFlag = boundsLazy.flag;

                    LazyFactory lazyFactory = boundsLazy.lazy;
                    Rect2 currentBounds = (lazyFactory != null ? lazyFactory.bounds() : null);
                    // lastBounds keeps the unrounded bounds, or Rect2.EMPTY when there are none,
                    // while layoutNode.bounds below gets the rounded rect.
                    layoutNode.lastBounds = (currentBounds != null ? currentBounds : rect);
                    if (boundsLazy.lazy != null) {
                        Rect2 bounds1 = boundsLazy.lazy.bounds();
                        if (bounds1 != null) {
                            Bounds roundedBounds = ComposeHelpers.toRoundedRect(bounds1);
                            rect = new Rect2(roundedBounds.left, roundedBounds.top, roundedBounds.right, roundedBounds.bottom);
                        }
                    }
                    layoutNode.bounds = rect;
                    // The first call never invalidates, because initialized is only set to true
                    // after this check.
                    if (layoutNode.initialized) {

                        // lastFlag already holds the new flag here, so a policy change invalidates
                        // only when the new flag is set, while a flag change alone always
                        // invalidates.
                        if (isNestedScroll || (layoutNode.lastFlag && !samePolicy))
                            layoutNode.layoutListener.invalidate();
                    }
                }
                layoutNode.initialized = true;
                return Unit.INSTANCE;
            case 9:
                AtomicBoolean unregistered = (AtomicBoolean) this.first;
                ConnectivityManager connectivityManager = (ConnectivityManager) this.second;

                NetworkCallbackRef connectivityCallback = (NetworkCallbackRef) this.third;
                // compareAndSet lets only the first call unregister, so later or concurrent calls
                // do nothing.
                if (unregistered.compareAndSet(false, true)) {
                    try {
                        connectivityManager.unregisterNetworkCallback(connectivityCallback);
                    } catch (Exception e) {
                        // Failures while unregistering are ignored.
                    }

                }
                return Unit.INSTANCE;
            case 10:
                // Locking on first serializes digests computed under the same lock object.
                synchronized (this.first) {

                    DeviceInfoProvider manifest = (DeviceInfoProvider) this.second;
                    AtomicBoolean checked = (AtomicBoolean) this.third;
                    FileHasher hasher = new FileHasher();

                    EmptyBytes2.write(hasher, (File) manifest.compute());
                    hasher.flush();
                    // checked is set only after the digest finishes, so it stays false if writing
                    // or hashing throws.
                    Digest digest = hasher.finish();
                    checked.set(true);
                    return digest;
                }
            case 11:
                View hostView = (HostView) this.first;
                AttachStateListener attachListener = (AttachStateListener) this.second;
                Unreachable registration = (Unreachable) this.third;
                hostView.removeOnAttachStateChangeListener(attachListener);
                ViewTags.of(hostView).entries.remove(registration);
                return Unit.INSTANCE;
            default:

                Job3 currentClosure = (Job3) this.first;
                ValidationState range = (ValidationState) this.second;
                ZapController context = (ZapController) this.third;
                ZapEngine zapEngine = context.playbackController;
                // The stored state is compared with the new one before being overwritten. Example:
                // NONE to VALIDATED sets both flags, VALIDATED to NONE sets only
                // appDecodingStarved, and VALIDATED to VALIDATED sets neither, yet the validated
                // branch below still runs.
                Object oldSoftRaise = currentClosure.state;
                // regionFlags is true only on a transition into VALIDATED; it gates the login call
                // at the end.
                boolean regionFlags = (oldSoftRaise != ValidationState.VALIDATED) && (range == ValidationState.VALIDATED);
                // appDecodingStarved is true when the state moves into or out of NONE.
                boolean appDecodingStarved = (oldSoftRaise == ValidationState.NONE) != (range == ValidationState.NONE);
                currentClosure.state = range;
                if (appDecodingStarved) {
                    zapEngine.clearBlockWindow();
                    zapEngine.onFeedChange(NetworkChangeReason.NETWORK);
                }
                if (range == ValidationState.VALIDATED) {

                    long[] playbackRetryDelays = ZapController.RETRY_DELAYS_MS;
                    LineUpConfig hasBlockedForCurrentWindow = (LineUpConfig) context.playbackState.getValue();
                    Status isBlocked = hasBlockedForCurrentWindow.status;
                    // The channel restarts only while watching and when the current status is a
                    // NO_INTERNET error with a channel set.
                    if (context.watching && isBlocked instanceof ErrorStatus && ((ErrorStatus) isBlocked).reason == ErrorReason.NO_INTERNET) {
                        ChannelInfo2 useZapEngine = hasBlockedForCurrentWindow.channel;
                        if (useZapEngine != null) {
                            Log.i("NorveRio/Zap", "Network validated again: restarting the channel (H3 cleared)");
                            Job shouldSettle = context.pressTimer;
                            // The pending press timer, link monitor entry and press controller are
                            // cleared before the player is reset and the playback state replaced.
                            if (shouldSettle != null)
                                shouldSettle.cancel(null);
                            context.outputLinkMonitor.pending = null;
                            context.pressController.reset();
                            ZapController.resetPlayer(context, 7);
                            // The new state copies the current one with a ChangingState stamped
                            // from clockSource, and then the stream reopens with trigger NETWORK.
                            LineUpConfig beginFetch = LineUpConfig.copy(hasBlockedForCurrentWindow, null, 0, 0, null, new ChangingState(((Number) context.clockSource.compute()).longValue()), false, false, 0, false, 2015);

                            context.setPlaybackState(beginFetch);

                            ZapController.openStream(context, PlaybackTrigger.NETWORK, null, null, null, new StreamRequest(useZapEngine, null, (byte) 1), 14);
                        }
                    }
                    PlaybackItem2 playable = zapEngine.currentChain;
                    PlaybackScope playbackModel = zapEngine.playbackScope;
                    // Separately from the restart, a paused, non-loading chain with a seek target
                    // in an enabled scope gets an immediate retry.
                    if (playable != null && playbackModel.settings.enabled) {
                        if (playable.isPaused() && !playable.isLoading()) {
                            Position2 initialize = playable.getSeekTarget();
                            if (initialize != null) {
                                Job destRoute = zapEngine.stepTimer;
                                // The running step timer is cancelled before stepTimer is replaced
                                // by the new retry job.
                                if (destRoute != null)
                                    destRoute.cancel(null);
                                Log.i("NorveRio/Zap", WeakCache.format("Network validated during the wait: retry ", playable.getErrorCount(), " of ", ZapEngine.retryLimit(playable), " now (PLY-17)"));


                                zapEngine.stepTimer = PlaybackScope.launch(playbackModel, "retry now", "retry_now", null, new SuspendBlockLambda(zapEngine, playable, initialize, null, (byte) 10), 12);
                            }
                        }
                    }
                    // Login runs only on the transition into VALIDATED, not on repeated VALIDATED
                    // updates.
                    if (regionFlags)
                        context.launchLogin(false);
                }
                return Unit.INSTANCE;
        }
    }
}

/*
 * A single Supplier2 whose invoke runs one branch chosen by kind, casting the four captured
 * objects to the types that branch expects. The constructors only store those objects and the
 * kind. The branches range from a dispatcher call and an AES-GCM sealing step to dialog confirm
 * and hide handlers, player and navigation resets, and a WatchingViewModel exit sequence. Any
 * Throwable, checked or not, leaves invoke unwrapped through rethrowUnchecked.
 */
package unnamed;

import androidx.navigation.NavDestination;

import kotlinx.coroutines.Job;
import androidx.compose.runtime.MutableState;
import androidx.compose.runtime.State;
import kotlin.Unit;
import java.nio.ByteBuffer;
import java.security.InvalidAlgorithmParameterException;
import java.util.Arrays;
import java.util.Objects;

import javax.crypto.Cipher;
import javax.crypto.Mac;

public final class TaskRunner4 implements Supplier2 {
    /**
     * Selects the branch in invoke; any value other than 0 to 14 ends a playback item with a
     * channel failure.
     */
    public final byte kind;
    public final java.lang.Object second;
    public final java.lang.Object third;
    public final java.lang.Object first;
    public final java.lang.Object fourth;

    /**
     * Arguments arrive in a different order from the fields: the second argument is stored as
     * third, and the fourth argument is stored as second.
     */
    public TaskRunner4(java.lang.Object first, java.lang.Object third, kotlin.Function fourth, Supplier2 second, byte kind) {
        this.kind = kind;
        this.first = first;
        this.third = third;
        this.fourth = fourth;
        this.second = second;
    }

    public TaskRunner4(java.lang.Object first, java.lang.Object second, java.lang.Object third, java.lang.Object fourth, byte kind) {
        this.kind = kind;
        this.first = first;
        this.second = second;
        this.third = third;
        this.fourth = fourth;
    }

    /**
     * Fixes kind to 11: run second, pass an empty string to first, run third, then enable the
     * Dispatcher3.
     */
    public TaskRunner4(Supplier2 second, Invokable first, Supplier2 third, Dispatcher3 fourth) {
        this.kind = 11;
        this.second = second;
        this.first = first;
        this.third = third;
        this.fourth = fourth;
    }

    @Override
    public final java.lang.Object invoke() {
        try {
            byte kind = this.kind;
            // Shared by the dialog branches: 7 and 9 report CONTINUE_REMOVED, while 8, 10 and 12
            // report HIDDEN.
            Outcome removed = Outcome.CONTINUE_REMOVED;
            Outcome hidden = Outcome.HIDDEN;
            // Only case 14 sets this, for a restart or an adult channel.
            boolean enabled = false;
            Unit unit = Unit.INSTANCE;
            java.lang.Object fourth = this.fourth;
            java.lang.Object third = this.third;
            java.lang.Object second = this.second;
            java.lang.Object first = this.first;
            switch (kind) {
                case 0:
                     {
                        ((Dispatcher) first).dispatch(((Supplier2) second), ((Request2) third), ((Context2) fourth));
                        return unit;
                    }
                case 1:
                     {
                        // Seals plaintext under AES/GCM with a nonce derived from the data itself,
                        // caching the Mac, the Cipher and the last nonce in cipherState between
                        // calls.
                        CipherState cipherState = (CipherState) first;
                        SealedValueCodec codec = (SealedValueCodec) second;
                        byte[] plaintext = (byte[]) third;
                        AddressKey addressKey = (AddressKey) fourth;
                        Mac mac = cipherState.mac;
                        // The Mac is created and keyed with codec.macKey on first use, then reused
                        // until a failure clears it.
                        if (mac == null) {
                            mac = Mac.getInstance("HmacSHA256");
                            mac.init(codec.macKey);
                            cipherState.mac = mac;
                        }

                        byte[] label = SealedValueCodec.ENC_LABEL;
                        // The HMAC input is the address key bytes, one zero byte, then the
                        // plaintext, so the same plaintext under the same address key always
                        // yields the same nonce.
                        mac.update(addressKey.keyBytes);
                        mac.update(((byte) 0));
                        // doFinal also resets the Mac, so the cached instance starts clean on the
                        // next call.
                        byte[] digest = mac.doFinal(plaintext);
                        digest.getClass();
                        // The nonce is the first 12 of the 32 HMAC-SHA256 bytes.
                        byte[] nonce = Arrays.copyOf(digest, 12);
                        byte[] lastNonce = cipherState.lastTag;
                        // Only the previous nonce is kept, so a repeat is detected only when it
                        // matches the immediately preceding call.
                        boolean reused = lastNonce != null && Arrays.equals(nonce, lastNonce);
                        boolean storeNonce = !reused;
                        // a nonce equal to the last one gets a fresh cipher instead of the cached one
                        Cipher cipher;
                        if (reused) {
                            cipher = Cipher.getInstance("AES/GCM/NoPadding");
                        } else {
                            cipher = cipherState.cipher;
                            if (cipher == null) {
                                cipher = Cipher.getInstance("AES/GCM/NoPadding");
                                cipherState.cipher = cipher;
                            }
                        }

                        byte[] sealed;
                        try {
                            cipher.getClass();
                            sealed = codec.encryptWith(cipher, nonce, plaintext, addressKey);
                        }
                        catch(InvalidAlgorithmParameterException e) {
                            Cipher freshCipher = Cipher.getInstance("AES/GCM/NoPadding");
                            cipherState.cipher = freshCipher;
                            byte[] stale = cipherState.lastTag;
                            if (stale != null) {
                                Arrays.fill(stale, 0, stale.length, (byte) 0);
                            }

                            cipherState.lastTag = null;
                            freshCipher.getClass();
                            sealed = codec.encryptWith(freshCipher, nonce, plaintext, addressKey);
                            storeNonce = true;
                        }
                        catch(Throwable e) {
                            if (!reused) {
                                cipherState.cipher = null;
                                byte[] stale = cipherState.lastTag;
                                if (stale != null) {
                                    Arrays.fill(stale, 0, stale.length, (byte) 0);
                                }

                                cipherState.lastTag = null;
                            }

                            cipherState.mac = null;
                            throw e;
                        }

                        // The old nonce bytes are zeroed before a separate copy is stored, so the
                        // stored array is never the one passed to encryptWith.
                        if (storeNonce) {
                            byte[] stale = cipherState.lastTag;
                            if (stale != null) {
                                Arrays.fill(stale, 0, stale.length, (byte) 0);
                            }

                            cipherState.lastTag = Arrays.copyOf(nonce, nonce.length);
                        }

                        // The layout is one byte of 1, the 12 nonce bytes, then the sealed bytes;
                        // 13 covers the first two, so 40 sealed bytes give a 53-byte array.
                        byte[] output = ByteBuffer.allocate(sealed.length + 13).put(((byte) 1)).put(nonce).put(sealed).array();
                        return new AddressRequest(Objects.requireNonNull(output));
                    }
                case 2:
                     {
                        // The guard is marked done and the task is published as active before the
                        // condition is checked, so the task is recorded either way but runs only
                        // when the condition returns true.
                        Guard guard = (Guard) first;
                        PublicGuideSync2 sync = (PublicGuideSync2) third;
                        DispatchTask4 task = (DispatchTask4) fourth;
                        Supplier2 condition = (Supplier2) second;
                        guard.done = true;
                        sync.activeHolder.set(task);
                        if ((Boolean) condition.run()) {
                            task.invoke();
                        }

                        return unit;
                    }
                case 3:
                     {
                        Float from = (Float) first;
                        FloatRangeState range = (FloatRangeState) second;
                        Float to = (Float) third;
                        Owner2 owner = (Owner2) fourth;
                        // Only a changed bound rebuilds the derivation; Float.equals compares
                        // boxed values, so 0.0 and -0.0 count as different. A change sets the
                        // parent flow to true, clears enabled and sets ranged.
                        if (!from.equals(range.from) || !to.equals(range.to)) {
                            range.from = from;
                            range.to = to;
                            range.delegate = new RangeDerivation(owner, ComposeHelpers.PairA, from, to, null);
                            range.parent.flow.setValue(Boolean.TRUE);
                            range.enabled = false;
                            range.ranged = true;
                        }

                        return unit;
                    }
                case 4:
                     {
                        PlaybackViewModel playback = (PlaybackViewModel) first;
                        PlayerHolder playerHolder = (PlayerHolder) second;
                        HomeViewModel home = (HomeViewModel) third;
                        MutableState visible = (MutableState) fourth;
                        // Resets playback, hides the view, deactivates the player holder, then
                        // resets home.
                        playback.reset();
                        visible.setValue(Boolean.FALSE);
                        playerHolder.setActive(false);
                        home.reset();
                        return unit;
                    }
                case 5:
                     {
                        ScreenNavigator navigator = (ScreenNavigator) first;
                        BackStackEntry entry = (BackStackEntry) second;
                        Snapshotter snapshotter = (Snapshotter) third;
                        PlayerState playerState = (PlayerState) fourth;
                        NavigationState navState = navigator.navigator;
                        BackStackEntry current = navState.currentEntry();
                        // Acts only when the current entry's route equals entry's route and the
                        // current destination is a VodFilter. It then captures a snapshot, sets
                        // the sort state (with a Marker only while the player is visible) and pops
                        // back toward ProfileScreen.
                        if (ObjectsUtil.equals(current != null ? current.route : null, entry.route)) {
                            NavDestination currentKey = navState.currentKey();
                            if (currentKey != null) {
                                NavDestination.Companion version = NavDestination.Companion;
                                ClassReflector reflector = ReflectionHolder.INSTANCE;
                                if (Coroutines.isOfType(currentKey, reflector.kotlinClass(VodFilter.class))) {
                                    snapshotter.capture();
                                    playerState.setSortState(new OpenedByDirectionalKey(PageLayout.CONTENT), ((Boolean) playerState.visibleState.getValue()).booleanValue() ? Marker.INSTANCE : null);
                                    navigator.popBackStackTo(reflector.kotlinClass(ProfileScreen.class), false, false);
                                }
                            }
                        }

                        return unit;
                    }
                case 6:
                     {
                        LaunchScope scope = (LaunchScope) first;
                        Invokable callback = (Invokable) second;
                        ScreenNavigator navigator = (ScreenNavigator) third;
                        PlayerState playerState = (PlayerState) fourth;
                        // Returns at once; the navigator and player work runs inside the launched
                        // SuspendTask.
                        CoroutineUtils.launch(scope, null, null, new SuspendTask(callback, navigator, playerState, null, ((byte) 8)), 3);
                        return unit;
                    }
                case 7:
                     {
                        // Cases 7 to 10 share one shape: call the optional callback, report the
                        // outcome with the detail's code and an empty message, then hide the
                        // dialog. Cases 7 and 9 pass arg and payload; 8 and 10 pass identity.
                        // Cases 7 and 8 read ErrorDetail, while 9 and 10 read ErrorDetail2.
                        BiInvokable onConfirm = (BiInvokable) first;
                        ErrorDetail detail = (ErrorDetail) second;
                        OutcomeReporter reporter = (OutcomeReporter) third;
                        MutableState visible = (MutableState) fourth;
                        // A null callback skips only the callback; the report and the hide still
                        // happen.
                        if (onConfirm != null) {
                            onConfirm.invoke(detail.arg, detail.payload);
                        }

                        reporter.report(removed, detail.code, "");
                        visible.setValue(Boolean.FALSE);
                        return unit;
                    }
                case 8:
                     {
                        Invokable onHide = (Invokable) first;
                        ErrorDetail detail = (ErrorDetail) second;
                        OutcomeReporter reporter = (OutcomeReporter) third;
                        MutableState visible = (MutableState) fourth;
                        if (onHide != null) {
                            onHide.invoke(detail.identity);
                        }

                        reporter.report(hidden, detail.code, "");
                        visible.setValue(Boolean.FALSE);
                        return unit;
                    }
                case 9:
                     {
                        BiInvokable onConfirm = (BiInvokable) first;
                        ErrorDetail2 detail = (ErrorDetail2) second;
                        OutcomeReporter reporter = (OutcomeReporter) third;
                        MutableState visible = (MutableState) fourth;
                        if (onConfirm != null) {
                            onConfirm.invoke(detail.arg, detail.payload);
                        }

                        reporter.report(removed, detail.code, "");
                        visible.setValue(Boolean.FALSE);
                        return unit;
                    }
                case 10:
                     {
                        Invokable onHide = (Invokable) first;
                        ErrorDetail2 detail = (ErrorDetail2) second;
                        OutcomeReporter reporter = (OutcomeReporter) third;
                        MutableState visible = (MutableState) fourth;
                        if (onHide != null) {
                            onHide.invoke(detail.identity);
                        }

                        reporter.report(hidden, detail.code, "");
                        visible.setValue(Boolean.FALSE);
                        return unit;
                    }
                case 11:
                     {
                        Supplier2 before = (Supplier2) second;
                        Invokable onText = (Invokable) first;
                        Supplier2 after = (Supplier2) third;
                        Dispatcher3 dispatcher = (Dispatcher3) fourth;
                        before.run();
                        onText.invoke("");
                        after.run();
                        dispatcher.setEnabled(true);
                        return unit;
                    }
                case 12:
                     {
                        Invokable onHide = (Invokable) first;
                        EntitlementState entitlement = (EntitlementState) third;
                        OutcomeReporter reporter = (OutcomeReporter) fourth;
                        Supplier2 onDone = (Supplier2) second;
                        // Like case 8, but the key and id come from an EntitlementState, and
                        // completion runs onDone instead of hiding a MutableState.
                        if (onHide != null) {
                            onHide.invoke(entitlement.key);
                        }

                        reporter.report(hidden, entitlement.id, "");
                        onDone.run();
                        return unit;
                    }
                case 13:
                     {
                        ResultReader reader = (ResultReader) first;
                        MutableState resultState = (MutableState) second;
                        Dispatcher3 dispatcher = (Dispatcher3) third;
                        State backAction = (MutableState) fourth;
                        // After the reader advances, a Results state steps back to Field and asks
                        // the dispatcher's target to perform 7; any other state runs the Supplier2
                        // held in backAction.
                        reader.advance();
                        if ((ResultState) resultState.getValue() == ResultState.Results) {
                            resultState.setValue(ResultState.Field);
                            try {
                                ActionTarget target = dispatcher.target;
                                ActionTarget fallback = ActionTarget.DEFAULT;
                                target.perform(7);
                            }
                            catch(Throwable e) {
                                // best effort; the field state is already set
                            }
                        } else {
                            ((Supplier2) backAction.getValue()).run();
                        }

                        return unit;
                    }
                case 14:
                     {
                        WatchingViewModel viewModel = (WatchingViewModel) first;
                        MutableState exitState = (MutableState) second;
                        BiInvokable onExit = (BiInvokable) third;
                        MutableState exitTarget = (MutableState) fourth;
                        // These two objects are built before the closed check but are used only on
                        // the first close.
                        SuspendBlock2 exitBlock = new SuspendBlock2(exitState, null, ((byte) 27));
                        DeferredAction exitAction = new DeferredAction(onExit, exitTarget, ((byte) 17));
                        AppScope scope = viewModel.scope;
                        // closed makes the exit sequence run once; later calls return without
                        // touching any job or state.
                        if (viewModel.closed) {
                            return unit;
                        }

                        viewModel.closed = true;
                        // jobA and jobB are cancelled and cleared, while jobC is cancelled but its
                        // reference stays.
                        Job jobA = viewModel.jobA;
                        if (jobA != null) {
                            jobA.cancel(null);
                        }

                        viewModel.jobA = null;
                        Job jobB = viewModel.jobB;
                        if (jobB != null) {
                            jobB.cancel(null);
                        }

                        viewModel.jobB = null;
                        Job jobC = viewModel.jobC;
                        if (jobC != null) {
                            jobC.cancel(null);
                        }

                        LineUpConfig config = (LineUpConfig) ((StateStore) viewModel.state.store.flow).getValue();
                        ChannelInfo2 channelInfo = config.channel;
                        String key = channelInfo != null ? channelInfo.key : null;
                        // With a restart or an adult channel, both the key and the neighbour are
                        // blanked, so an adult channel with key "k" gives ExitEntry(null, null,
                        // true).
                        if (viewModel.restart || channelInfo != null && channelInfo.isAdult) {
                            enabled = true;
                        }

                        Job retryJob = (Job) viewModel.retryHolder.job;
                        if (retryJob != null) {
                            retryJob.cancel(null);
                        }

                        Cache cache = viewModel.cache;
                        Job loadJob = cache.loadJob;
                        if (loadJob != null) {
                            loadJob.cancel(null);
                        }

                        Job refreshJob = cache.refreshJob;
                        if (refreshJob != null) {
                            refreshJob.cancel(null);
                        }

                        Job pendingJob = viewModel.pendingJob;
                        if (pendingJob != null) {
                            pendingJob.cancel(null);
                        }

                        viewModel.pendingJob = null;
                        viewModel.pendingKey = null;
                        StateStore stateFlow = viewModel.stateFlow;
                        WatchingState current = (WatchingState) stateFlow.getValue();
                        // Writes a copy of the state just read with only its last field set to
                        // true, using compareAndSet against that same read value.
                        stateFlow.compareAndSet(current, new WatchingState(current.config, current.sortOrder, current.page, current.pageLoader, current.loaded, current.busy, current.channels, current.selectedIndex, current.nextLoader, current.prevLoader, current.loadState, current.hasMore, current.refreshing, current.bitmap, current.paused, current.resumed, current.catchup, current.history, current.ready, current.locked, true));
                        if (enabled) {
                            key = null;
                        }

                        // The neighbour is kept only when enabled is false, the neighbour is
                        // present and it differs from lastChannel.
                        ChannelList neighbour = enabled || config.neighbour == null || (config.neighbour.equals(viewModel.lastChannel)) ? null : config.neighbour;
                        ExitEntry exitEntry = new ExitEntry(key, neighbour, enabled);
                        // Launches three coroutines: a PollingTask with the possibly blanked key,
                        // an ExitFlow in scope, and an ExitSync in the view model's own scope that
                        // receives the ExitFlow's job.
                        CoroutineUtils.launch(scope, null, null, new PollingTask(viewModel, key, null, ((byte) 5)), 3);
                        Job exitJob = CoroutineUtils.launch(scope, null, null, new ExitFlow(exitBlock, exitEntry, null, ((byte) 1)), 3);
                        CoroutineUtils.launch(ScopeProvider2.scopeOf(viewModel), null, null, new ExitSync(exitJob, viewModel, exitAction, exitEntry, null, ((byte) 0)), 3);
                        return unit;
                    }
                case 15:
                     {
                        // Ends the item as a CHANNEL stream error with no recovery action; the
                        // default branch does the same for every other kind.
                        ZapEngine engine = (ZapEngine) first;
                        PlaybackItem2 item = (PlaybackItem2) second;
                        Renderer status = (Renderer) third;
                        PlaybackEnd cause = (PlaybackEnd) fourth;
                        engine.finishWithFailure(item, status, cause, StreamError.CHANNEL, RecoveryAction.NONE);
                        return unit;
                    }
                default:
                     {
                        ZapEngine engine = ((ZapEngine) first);
                        PlaybackItem2 item = (PlaybackItem2) second;
                        Renderer renderer = (Renderer) third;
                        PlaybackEnd cause = (PlaybackEnd) fourth;
                        engine.finishWithFailure(item, renderer, cause, StreamError.CHANNEL, RecoveryAction.NONE);
                        return unit;
                    }
            }
        }
        catch(Throwable thrown) {
            // Rethrows the original Throwable unwrapped; the return type only lets this line be
            // written as a throw.
            throw rethrowUnchecked(thrown);
        }
    }

	/**
	 * With no other bound, T is inferred as RuntimeException at the call site and is erased at run
	 * time, so the cast does nothing and checked exceptions, such as those from
	 * Cipher.getInstance, leave invoke undeclared.
	 */
	private static <T extends Throwable> RuntimeException rethrowUnchecked(Throwable t) throws T { throw (T) t; }
}

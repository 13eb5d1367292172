/*
 * Runs one of four suspend bodies picked by resumeLabel. Label 2 settles pending state and
 * navigates to a stored target, label 3 writes subscription values into a preferences editor,
 * label 4 decodes a stream's encrypted address into a request, and every other label dismisses an
 * overlay when asked. invoke always goes through create, which builds a fresh task carrying the
 * same arguments (for label 3 it also sets the incoming preferences as receiver), and then runs
 * invokeSuspend on it with Unit. Only label 4 hands its body's result back from invoke; the others
 * return Unit.
 */
package unnamed;

import androidx.lifecycle.SavedStateHandle;
import androidx.navigation.NavDestination;
import androidx.navigation.NavBackStackEntry;
import androidx.navigation.NavHostController;
import androidx.compose.runtime.MutableState;
import androidx.compose.runtime.State;
import androidx.datastore.preferences.core.MutablePreferences;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.jvm.internal.Reflection;
import kotlinx.coroutines.CoroutineScope;
import android.util.Log;

import java.io.File;
import java.io.IOException;
import java.security.MessageDigest;
import java.util.concurrent.CancellationException;

/**
 * SuspendTask2's labels other than 1 and 5, split off from it with their lines kept: each names a class
 * or member with no file yet (LazyValue2, SubscriptionKeys, ChannelRepository3, OverlayController). One task type whose behaviour is chosen by resumeLabel, 0 to 6, with any other value handled by
 * the default branch. The four Object fields hold arguments whose real types depend on the label,
 * so the casts in m and o must stay in step with the constructors.
 */
public final class SuspendTask2Cases extends SuspendLambda2 implements SuspendFunction2 {
    /**
     * Picks the branch in invoke, create and invokeSuspend. create keeps the label when it
     * rebuilds a task, except that its default branch always builds label 7.
     */
    public final byte resumeLabel;
    public final Object arg$1;
    /**
     * Not final because create assigns it after construction for label 3, where it becomes the
     * MutablePreferences passed to invoke. For labels 2, 4 and the default it is copied from the
     * current task.
     */
    public Object receiver;
    public final Object second$1;
    public final Object thirdArg;
    public final Object fourthArg;

    /**
     * Used by m for labels 3, 4, 5, 6 and 7. For labels 3, 5 and 6, receiver stays null until m
     * copies the incoming value into it.
     */
    public SuspendTask2Cases(Object arg, Object arg2, Object arg3, Object arg4, Continuation resultSink, byte resumeLabel) {
        super(2, resultSink);
        this.resumeLabel = resumeLabel;
        this.arg$1 = arg;
        this.second$1 = arg2;
        this.thirdArg = arg3;
        this.fourthArg = arg4;
    }

    /**
     * This constructor takes receiver up front. m uses it for labels 4 and 7, which carry
     * receiver over from the current task instead of taking it from the value.
     */
    public SuspendTask2Cases(Object receiver, Object arg, Object arg2, Object arg3, Object arg4, Continuation resultSink, byte resumeLabel) {
        super(2, resultSink);
        this.resumeLabel = resumeLabel;
        this.receiver = receiver;
        this.arg$1 = arg;
        this.second$1 = arg2;
        this.thirdArg = arg3;
        this.fourthArg = arg4;
    }

    /**
     * Label 2 only. navController is stored in arg$1 and target in receiver, the opposite of label
     * 1, where the NavHostController sits in receiver.
     */
    public SuspendTask2Cases(NavHostController navController, Object target, MutableState pendingState, MutableState restoredState, PlayerState playerState, Continuation resultSink) {
        super(2, resultSink);
        this.resumeLabel = 2;
        this.arg$1 = navController;
        // The target is later compared with UnlockedMarker.INSTANCE and passed unchanged to
        // navigate.
        this.receiver = target;
        this.second$1 = pendingState;
        this.thirdArg = restoredState;
        this.fourthArg = playerState;
    }

    /**
     * Casts value according to the label before creating the new task, so a value of the wrong
     * type throws ClassCastException here. Labels 2, 3 and the default discard the body's result.
     * Label 4 returns it, which is null when decoding fails.
     */
    @Override
    public final Object invoke(Object value, Object completion) {
        byte resumeLabel = this.resumeLabel;
        Unit unitValue = Unit.INSTANCE;
        switch (resumeLabel) {
            case 2:
                {
                    CoroutineScope scope = (CoroutineScope) value;
                    ((SuspendTask2Cases) create((Continuation) completion, scope)).invokeSuspend(unitValue);
                    return unitValue;
                }
            case 3:
                {
                    MutablePreferences preferences = (MutablePreferences) value;
                    ((SuspendTask2Cases) create((Continuation) completion, preferences)).invokeSuspend(unitValue);
                    return unitValue;
                }
            case 4:
                {
                    // The number is unboxed here and boxed again when it is handed to create.
                    // create's label 4 branch ignores it and keeps this task's receiver.
                    int intValue = ((Number) value).intValue();
                    return ((SuspendTask2Cases) create((Continuation) completion, intValue)).invokeSuspend(unitValue);
                }
            default:
                {
                    // Every label other than 2, 3 and 4 lands here, and create then builds a label
                    // 7 task whatever this label was.
                    CoroutineScope scope = (CoroutineScope) value;
                    ((SuspendTask2Cases) create((Continuation) completion, scope)).invokeSuspend(unitValue);
                    return unitValue;
                }
        }
    }

    /**
     * Builds a new task rather than changing this one, and recasts each stored argument to the
     * type its label expects. Only label 3 uses the value argument.
     */
    @Override
    public final Continuation create(Continuation resultSink, Object value) {
        byte resumeLabel = this.resumeLabel;
        switch (resumeLabel) {
            case 2:
                return new SuspendTask2Cases((NavHostController) arg$1, receiver, (MutableState) second$1, (MutableState) thirdArg, (PlayerState) fourthArg, resultSink);
            case 3:
                {
                    SuspendTask2Cases task = new SuspendTask2Cases((String) arg$1, (Long) second$1, (Long) thirdArg, (ng7) fourthArg, resultSink, (byte) 3);
                    // The incoming preferences editor becomes receiver, and the label 3 body of
                    // invokeSuspend edits it.
                    task.receiver = value;
                    return task;
                }
            case 4:
                return new SuspendTask2Cases((ChannelRepository3) receiver, (String) arg$1, (StreamEntity) second$1, (SealedValueCodec) thirdArg, (PlaylistSource) fourthArg, resultSink, (byte) 4);
            default:
                // Passes the current receiver first so the overlay controller carries over. The
                // label is forced to 7 whatever this task's label is.
                return new SuspendTask2Cases((OverlayController) receiver, (VisibilityToggle) arg$1, (MutableState) second$1, (MutableState) thirdArg, (MutableState) fourthArg, resultSink, (byte) 7);
        }
    }

    @Override
    public final Object invokeSuspend(Object e) {
        byte resumeLabel = this.resumeLabel;
        switch (resumeLabel) {
            case 2:
                {
                    Unit unitValue = Unit.INSTANCE;
                    Object target = receiver;
                    MutableState pendingState = (MutableState) second$1;
                    // A failed resume throws here, before any state is cleared or any navigation
                    // happens.
                    ResultChecks.throwOnFailure(e);
                    NavHostController navController = (NavHostController) arg$1;
                    NavDestination destination = navController.getCurrentDestination();
                    // A null current destination skips every step below, and the body still
                    // returns Unit.
                    if (destination != null) {
                        if (fz.K(destination, Reflection.getOrCreateKotlinClass(LazyValue2.class))) {
                            // Example: if the target is UnlockedMarker.INSTANCE and the pending
                            // value is non-null, that value is copied into restoredState before
                            // pendingState is cleared. For any other target the pending value is
                            // only cleared.
                            if (ObjectsUtil.areEqual(target, UnlockedMarker.INSTANCE) && pendingState.getValue() != null) {
                                ((MutableState) thirdArg).setValue(pendingState.getValue());
                            }
                            pendingState.setValue(null);
                            PlayerState playerState = (PlayerState) fourthArg;
                            if (playerState != null) {
                                playerState.reset();
                            }
                            // Navigation comes last, after the pending value is cleared and any
                            // player state is reset.
                            navController.navigate(target, new ActionDispatcher6((byte) 6));
                        }
                    }
                    return unitValue;
                }
            case 3:
                {
                    Long seenAt = (Long) thirdArg;
                    MutablePreferences editor = (MutablePreferences) receiver;
                    ResultChecks.throwOnFailure(e);
                    n37 planKey = SubscriptionKeys.plan;
                    // Read before the write below so that a change from yearly to none can be
                    // detected.
                    String previousPlan = (String) editor.get(planKey);
                    String plan = (String) arg$1;
                    editor.set(planKey, plan);
                    // Example: previous "yearly" and new "none" sets yearlyLapsed to true. New
                    // "yearly" or "lifetime" sets it to false. Any other pair, such as "monthly"
                    // to "none", leaves the stored flag as it was.
                    if (ObjectsUtil.areEqual(previousPlan, "yearly") && ObjectsUtil.areEqual(plan, "none")) {
                        editor.set(SubscriptionKeys.yearlyLapsed, Boolean.TRUE);
                    } else if (ObjectsUtil.areEqual(plan, "yearly") || ObjectsUtil.areEqual(plan, "lifetime")) {
                        editor.set(SubscriptionKeys.yearlyLapsed, Boolean.FALSE);
                    }
                    Long expiresAt = (Long) second$1;
                    // A null expiry removes the key instead of storing null, so a later read finds
                    // no expiry at all.
                    if (expiresAt != null) {
                        editor.set(SubscriptionKeys.expiresAt, expiresAt);
                    } else {
                        editor.remove(SubscriptionKeys.expiresAt);
                    }
                    if (seenAt != null) {
                        // keep the latest timestamp ever stored
                        n37 latestSeenKey = SubscriptionKeys.latestSeenAt;
                        Long storedSeenAt = (Long) editor.get(latestSeenKey);
                        // A missing stored value counts as 0. Example: stored 500 and new 300
                        // keeps 500, while stored 300 and new 500 writes 500.
                        long max = Math.max(storedSeenAt != null ? storedSeenAt.longValue() : 0L, seenAt.longValue());
                        editor.set(latestSeenKey, new Long(max));
                    }
                    ((ng7) fourthArg).r = SubscriptionKeys.read(editor);
                    return Unit.INSTANCE;
                }
            case 4:
                {
                    // The casts below expect fourthArg to be a RemotePlaylistSource, even though
                    // create casts it only to PlaylistSource.
                    ResultChecks.throwOnFailure(e);
                    String streamId = (String) arg$1;
                    StreamEntity stream = (StreamEntity) second$1;
                    SealedValueCodec codec = (SealedValueCodec) thirdArg;
                    String defaultReferer = ((RemotePlaylistSource) fourthArg).defaultReferer;
                    AddressRequest encryptedUrl = stream.encryptedUrl;
                    // Returns null when the stream has no encrypted URL or when that URL fails to
                    // decode.
                    if (encryptedUrl != null) {
                        String url = codec.decode(encryptedUrl, AddressKey.STREAM_URL);
                        if (url != null) {
                            AddressRequest encryptedReferrer = stream.encryptedReferrer;
                            String referrerValue;
                            // A referrer that is present but fails to decode makes the whole
                            // result null. An absent referrer only leaves referrerValue null.
                            if (encryptedReferrer != null) {
                                referrerValue = codec.decode(encryptedReferrer, AddressKey.STREAM_REFERRER);
                                if (referrerValue == null) {
                                    return null;
                                }
                            } else {
                                referrerValue = null;
                            }
                            String playlistReferer = stream.referer;
                            // The stream's own referer takes precedence. Example: when
                            // stream.referer is null, the source's defaultReferer is used instead.
                            HeaderProvider headers = ObjectsUtil.headersOf(playlistReferer != null ? playlistReferer : defaultReferer, referrerValue);
                            StreamAddress address = StreamAddresses.parse(url);
                            return new StreamRequest(streamId, url, headers, address, null, 0L, 2032);
                        }
                    }
                    return null;
                }
            default:
                {
                    ResultChecks.throwOnFailure(e);
                    State overlayState = (MutableState) second$1;
                    // Nothing happens unless the overlay state requests dismissal. In that case
                    // the controller dismisses, the flag in thirdArg and the toggle both become
                    // false, and focus is restored through the value held in fourthArg, in that
                    // order.
                    if (((OverlayState) overlayState.getValue()).dismissRequested) {
                        ((OverlayController) receiver).dismiss();
                        ((MutableState) thirdArg).setValue(false);
                        ((VisibilityToggle) arg$1).setVisible(false);
                        ((Deferred2) ((MutableState) fourthArg).getValue()).restoreFocus();
                    }
                    return Unit.INSTANCE;
                }
        }
    }
}

/*
 * A deferred action with no arguments, whose kind byte selects one of three jobs: dismissing a
 * programme and launching playback work, restarting a playlist load, or producing spoken status
 * text. A constructor fills eight untyped slots, and invoke reads them back with casts that match
 * the kind, so the slot order is the contract between the two. Kinds 0 and 1 return Unit, and
 * every other kind returns a String or null.
 */
package unnamed;

import androidx.navigation.NavHostController;
import kotlinx.coroutines.flow.MutableStateFlow;
import androidx.compose.runtime.MutableState;
import androidx.compose.runtime.State;
import kotlin.Unit;
import kotlinx.coroutines.CoroutineScope;
import java.io.Serializable;
import java.time.Instant;

/**
 * The slots hold Objects, so a wrong type in any slot surfaces as a ClassCastException only when
 * invoke runs, not at construction.
 */
public final class DeferredAction implements Supplier2 {
    public final byte kind;

    public final Object first;

    public final Object second;

    public final Object third;

    public final Object fourth;

    public final Object fifth;

    public final Object sixth;

    public final Object seventh;

    public final Object eighth;

    /**
     * General constructor: kind picks the branch in invoke, and the slots must be given in the
     * order that branch casts them.
     */
    public DeferredAction(
        Object first,
        Object second,
        Object third,
        Object fourth,
        Object fifth,
        Object sixth,
        Serializable seventh,
        Object eighth,
        byte kind
    ) {
        this.kind = kind;
        this.first = first;
        this.second = second;
        this.third = third;
        this.fourth = fourth;
        this.fifth = fifth;
        this.sixth = sixth;
        this.seventh = seventh;
        this.eighth = eighth;
    }

    /**
     * Shortcut for kind 0: the states, scope and film content fill slots one to five in the order
     * case 0 reads them, and the three deferred values fill slots six to eight.
     */
    public DeferredAction(
        MutableState deleted,
        MutableState dismissState,
        MutableState saveableStateHolder3,
        MutableState scope,
        CoroutineScope exitState,
        FilmPageContent mutableStateOf,
        Deferred2 film,
        Deferred2 item,
        Deferred2 awaitCancellation
    ) {
        this.kind = (byte) 0;
        this.first = deleted;
        this.second = dismissState;
        this.third = scope;
        this.fourth = exitState;
        this.fifth = mutableStateOf;
        this.sixth = film;
        this.seventh = item;
        this.eighth = awaitCancellation;
    }

    @Override
    public final Object invoke() {
        byte kind = this.kind;
        Unit unitValue = Unit.INSTANCE;

        switch (kind) {
            case (byte) 0 -> {
                MutableState onProgramme = (MutableState) this.first;
                State lastPushed = (MutableState) this.second;
                MutableState playbackLoaded = (MutableState) this.third;
                CoroutineScope scope = (CoroutineScope) this.fourth;
                FilmPageContent s_programme = (FilmPageContent) this.fifth;
                Deferred2 streamer = (Deferred2) this.sixth;
                Deferred2 channel = (Deferred2) this.seventh;
                Deferred2 playerView = (Deferred2) this.eighth;
                // The removal state is set first, then the callback held in the second state runs,
                // and playback is marked not loaded before the new task is started.
                onProgramme.setValue(RemovalState.CONTINUE_REMOVED);
                ((Supplier2) lastPushed.getValue()).l();
                playbackLoaded.setValue(false);
                // Starts a UiSuspendTask at primary priority with the film content and the three
                // deferred values in the given scope.
                CoroutineUtils.launch(
                    scope,
                    null,
                    null,
                    new UiSuspendTask(Priority1.Primary, s_programme, streamer, channel, playerView, null, (byte) 7),
                    3
                );
                return unitValue;
            }

            case (byte) 1 -> {
                PlaylistViewModel vm1 = (PlaylistViewModel) this.first;
                NavHostController navController = (NavHostController) this.second;
                Supplier2 data = (Supplier2) this.third;
                CoroutineScope coPushDataToServer = (CoroutineScope) this.fourth;
                Supplier2 supervisorScope = (Supplier2) this.fifth;
                Invokable context = (Invokable) this.sixth;
                ApiService dispatchers_io = (ApiService) this.seventh;
                Supplier2 unit = (Supplier2) this.eighth;
                // Passes a new PlaylistLoader, built from slots two to eight, to the view model's
                // cancelAndRestart.
                vm1.cancelAndRestart(new PlaylistLoader(navController, data, coPushDataToServer, supervisorScope, context, dispatchers_io, unit));
                return unitValue;
            }

            default -> {
                ItemHolder playbackError = (ItemHolder) this.first;
                q06 currentChannel = (q06) this.second;
                WatchingChannel offlineReason = (WatchingChannel) this.third;
                WatchingSpeechFormatter loadRequestFlow = (WatchingSpeechFormatter) this.fourth;
                StatusInfo hlsBackendStarted = (StatusInfo) this.fifth;
                ConnectionState streamScheme = (ConnectionState) this.sixth;
                String streamingMs = (String) this.seventh;
                LoadState5 streamKind = (LoadState5) this.eighth;
                String lowercase;

                // An error item wins: its text is returned without consulting the channel or the
                // programme schedule.
                if (playbackError != null) {
                    lowercase = playbackError.text;
                } else {
                    WatchingText watchingText = null;
                    WatchingText streamSpeechText;
                    // The current time comes from the state flow in the second slot, so the
                    // programme state is resolved against that value and not the system clock.
                    Instant nowInstant = (Instant) ((MutableStateFlow) currentChannel).getValue();
                    // With no channel there is nothing to describe, so the result is null.
                    if (offlineReason != null) {
                        streamSpeechText = loadRequestFlow.buildSpokenMessage(offlineReason.name,
                            hlsBackendStarted, ProgrammeStatusResolver.resolveState(offlineReason.programmes, nowInstant), streamScheme,
                            streamingMs, streamKind);
                        if (streamSpeechText != null) {
                            watchingText = streamSpeechText;
                        }
                    }
                    // A null message from buildSpokenMessage also yields null.
                    lowercase = watchingText != null ? watchingText.text : null;
                }

                return lowercase;
            }
        }
    }
}

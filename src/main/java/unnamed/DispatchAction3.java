package unnamed;

import java.util.concurrent.CancellationException;
import kotlinx.coroutines.Job;
import kotlinx.coroutines.flow.MutableStateFlow;

/**
 * Bound method reference; $clusterId selects which target member is invoked. Kinds 9-12 and 14 are the add-source
 * form's view model's (openForm, togglePassword, leaveForm, retry), kinds 5-8 the multi-view screen's
 * stop, any key, OK and back (MultiViewModel.onStopPlayback, onAnyKey, onOk, onBack);
 * the other kinds are split off into DispatchAction3Cases
 * (pending/).
 */
public final class DispatchAction3 extends AbstractFunction implements Supplier2 {
    /**
     * Selects the branch taken in invoke(); it is set by every constructor from its kind argument.
     */
    public final byte $clusterId;

    @Override
    public final Object invoke() {
        // Each case casts receiver to the type its constructor accepted, so an id paired with a
        // different receiver fails with ClassCastException.
        switch (this.$clusterId) {
            case 5 -> {
                MultiViewModel multi = (MultiViewModel) this.receiver;
                if (!multi.stopped) {
                    multi.stop();
                }
                return UnitValue.INSTANCE;
            }
            case 6 -> {
                MultiViewModel multi = (MultiViewModel) this.receiver;
                // The activity time is recorded on every call, even when no overlay is showing.
                multi.setLastTick(((Number) multi.getRefreshIntervalFlow().invoke()).longValue());
                boolean wasVisible = multi.getSoundActive();
                // The returned flag is the visibility before this call, so the caller learns
                // whether an overlay was actually dismissed.
                if (wasVisible) {
                    multi.setSoundActive(false);
                    Job job = multi.getSoundJob();
                    if (job != null) {
                        job.cancel((CancellationException) null);
                    }
                    // The job reference is dropped even when it was already null, so a later show
                    // starts from no job.
                    multi.setSoundJob(null);
                    multi.setSoundMode(NoHint.INSTANCE);
                }
                // Renders whether or not anything changed.
                multi.publishState(multi.currentState());
                return wasVisible;
            }
            case 7 -> {
                ((MultiViewModel) this.receiver).processSelection();
                return UnitValue.INSTANCE;
            }
            case 8 -> {
                MultiViewModel multi = (MultiViewModel) this.receiver;
                MultiViewController editor = (MultiViewController) multi.getConfig();
                MultiViewState state = multi.currentState();
                // A closed view model ignores the action entirely.
                if (!multi.getReleased()) {
                    if (state.fullScreen) {
                        editor.setFullscreen(false);
                        // The layout stays the model's currentLayout: the engine's state carries none, and this
                        // build has no layout editor whose moves (and their job) would be dropped here.
                        // Every tile index of the current state is reloaded once full screen ends: each tile's
                        // name shows for a while.
                        for (int index : CollectionUtils.indices(multi.currentState().tiles)) {
                            multi.markAndReload(index);
                        }
                        multi.setSoundMode(BackSpoken.INSTANCE);
                        multi.publishState(multi.currentState());
                    } else {
                        multi.terminate();
                    }
                }
                return UnitValue.INSTANCE;
            }
            case 9 -> {
                PlaylistViewModel playlist = (PlaylistViewModel) this.receiver;
                MutableStateFlow state = playlist.getState();
                Object expected;
                PlaylistScreenState screen;
                FormState form;
                // Compare-and-set loop: the copy is built from the value just read, and if another
                // writer replaced it first, the loop rereads and rebuilds.
                do {
                    Object value;
                    expected = value = state.getValue();
                    screen = (PlaylistScreenState) value;
                    // The focus counter is incremented inside the retried expression, so it
                    // advances once per attempt, not once per call.
                    form = screen.getForm();
                } while (!state.compareAndSet(expected,
                        PlaylistScreenState.copy(screen, true,
                        FormState.copy(form, null, null, null, false, new FocusRequest(java.util.Collections.singletonList(ListUtils.first(form.fields())), ++playlist.requestCounter), false, 15),
                        null, 4)));
                return UnitValue.INSTANCE;
            }
            case 10 -> {
                MutableStateFlow state = ((PlaylistViewModel) this.receiver).getState();
                Object expected;
                PlaylistScreenState screen;
                FormState form;
                // The password visibility flip is recomputed from the freshly read form on each
                // retry, so concurrent toggles are not lost.
                do {
                    Object value;
                    expected = value = state.getValue();
                    screen = (PlaylistScreenState) value;
                    form = screen.getForm();
                } while (!state.compareAndSet(expected, PlaylistScreenState.copy(screen, false, FormState.copy(form, null, null, null, !form.getPasswordVisible(), null, false, 55), null, 5)));
                return UnitValue.INSTANCE;
            }
            case 11 -> {
                ((PlaylistViewModel) this.receiver).leaveForm();
                return UnitValue.INSTANCE;
            }
            case 12 -> {
                ((PlaylistViewModel) this.receiver).retry();
                return UnitValue.INSTANCE;
            }
            case 14 -> {
                ((PlaylistViewModel) this.receiver).retry();
                return UnitValue.INSTANCE;
            }
            default -> throw new IllegalArgumentException("DispatchAction3 kind " + this.$clusterId + " is in DispatchAction3Cases");
        }
    }

    public DispatchAction3(PlaylistViewModel playlistVM, byte kind) {
        super(0, playlistVM, PlaylistViewModel.class, playlistMember(kind), playlistMember(kind) + "()V", 0);
        this.$clusterId = kind;
    }

    /**
     * Generic form: the caller supplies every reference field directly, and no check ties kind to
     * receiver type.
     */
    public DispatchAction3(int arity, Object receiver, Class owner, String name, String signature, int flags, byte kind) {
        super(arity, receiver, owner, name, signature, flags);
        this.$clusterId = kind;
    }

    /** The form view model's member that kind refers to. */
    private static String playlistMember(byte kind) {
        if (kind == 10) {
            return "togglePassword";
        } else if (kind == 11) {
            return "leaveForm";
        } else if (kind == 12 || kind == 14) {
            return "retry";
        }
        return "openForm";
    }
}

/*
 * Runs one no-argument call chosen by the opcode fixed at construction. invoke casts this.receiver
 * to the type its case expects, then either returns that call's result or performs side effects
 * and returns UnitValue.INSTANCE. Cases 0, 22, 23 and 28 start coroutine work rather than
 * finishing it inline. Any opcode without its own case falls to default, which treats the receiver
 * as a MoviesViewModel.
 */
package unnamed;

import kotlinx.coroutines.CoroutineStart;
import kotlinx.coroutines.CoroutineScope;

/**
 * DispatchSuspendLambda's opcodes other than 1, 4 to 11, 17, 18, 21, 24 and 25, split off from it with their
 * lines kept: each names a class or member with no file yet. Runs one bound no-argument call picked by opcode.
 */
public final class DispatchSuspendLambdaCases extends AbstractFunction implements Supplier2 {
    /**
     * Read only in invoke; it is final, so an instance always takes the same branch.
     */
    public final byte opcode;

    /**
     * The first six arguments go to AbstractFunction unchanged; only b is kept here, as the
     * opcode.
     */
    public DispatchSuspendLambdaCases(int i, Object obj, Class<?> cls, String str, String str2, int i2, byte b) {
        super(i, obj, cls, str, str2, i2);
        this.opcode = b;
    }

    @Override
    public final Object invoke() {
        CoroutineScope d;
        switch (this.opcode) {
            case 0:
                ForeverDelayRunner runner = (ForeverDelayRunner) this.receiver;
                // The task is handed to the runner's delegate before the coroutine is launched on
                // the runner's scope; both steps use the same runner.
                runner.delegate.schedule(new TaskDispatcher6(runner, (byte) 19));
                RunnerScope scope = runner.scope;
                CoroutineLauncher.launch(new ActionCoroutine(scope, null, (byte) 2));
                return UnitValue.INSTANCE;
            case 2:
                return ((Resolver) this.receiver).resolve();
            case 3:
                return ((ClassLoaderHost) this.receiver).load();
            case 12:
                ((EpisodePlayerViewModel) this.receiver).progressTracker.index = 0;
                return UnitValue.INSTANCE;
            case 13:
                ((ControlsState) this.receiver).reset();
                return UnitValue.INSTANCE;
            case 14:
                ((PanelController) this.receiver).refresh();
                return UnitValue.INSTANCE;
            case 15:
                ((PanelController) this.receiver).refresh();
                return UnitValue.INSTANCE;
            case 16:
                PlaybackViewModel playbackViewModel = (PlaybackViewModel) this.receiver;
                // The current value is read once and cast, so the flow must hold a ChannelUiState
                // at this point.
                ChannelUiState channelUiState = (ChannelUiState) playbackViewModel.stateFlow.getValue();
                // The timer restarts only when both conditions hold, for example origin FROM_HOME
                // with settings enabled; otherwise nothing changes and Unit is still returned.
                if (channelUiState.origin == PlaybackOrigin.FROM_HOME && channelUiState.settings.isEnabled()) {
                    playbackViewModel.restartTimer();
                }
                return UnitValue.INSTANCE;
            case 19:
                ((SearchViewModel) this.receiver).resultsState.emit(UnitValue.INSTANCE);
                return UnitValue.INSTANCE;
            case 20:
                return ((DeviceCodeSource) this.receiver).computeDeviceCode();
            case 22:
                final HomeViewModel viewModel = (HomeViewModel) this.receiver;
                d = ScopeProvider2.of(viewModel);
                // The two nulls leave those launcher arguments unset; the action is bound to the
                // same view model whose scope it runs in.
                AsyncBuilder.launch(d, null, null, new ScopedAction(viewModel, (ResultSink) null, (byte) 24), 3);
                return UnitValue.INSTANCE;
            case 23:
                final VodBrowseModel repository3 = ((MoviesViewModel) this.receiver).viewModelCore;
                CoroutineScope b = repository3.scope;
                // CoroutineStart.UNDISPATCHED makes kotlinx.coroutines run the collector at once
                // in the calling thread, up to its first suspension.
                AsyncBuilder.launch(b, null, CoroutineStart.UNDISPATCHED, new StateCollector2(repository3, null, (byte) 4), 1);
                return UnitValue.INSTANCE;
            case 26:
                ((MoviesViewModel) this.receiver).viewModelCore.refresh();
                return UnitValue.INSTANCE;
            case 27:
                ((MoviesViewModel) this.receiver).viewModelCore.close();
                return UnitValue.INSTANCE;
            case 28:
                final VodBrowseModel coreRepository = ((MoviesViewModel) this.receiver).viewModelCore;
                CoroutineScope c = coreRepository.scope;
                // Same launch as case 23: both cases share the view model's core model and its
                // scope.
                AsyncBuilder.launch(c, null, CoroutineStart.UNDISPATCHED, new StateCollector2(coreRepository, null, (byte) 4), 1);
                return UnitValue.INSTANCE;
            default:
                ((MoviesViewModel) this.receiver).viewModelCore.backspaceDigit();
                return UnitValue.INSTANCE;
        }
    }
}

package unnamed;

import kotlinx.coroutines.Job;

/**
 * The multi-view screen's stop action (kind 7), run when the screen's lifecycle stops: unless the model already
 * stopped or closed, its jobs end, the engine releases its session and the model waits for the screen's resume
 * (stopRequested; LoadJob kind 1 reopens the layout).
 */
public final class StopAction implements Supplier2 {
    public final Object receiver;
    public final byte kind;

    public StopAction(Object receiver, byte kind) {
        this.receiver = receiver;
        this.kind = kind;
    }

    @Override
    public final Object invoke() {
        MultiViewModel model = (MultiViewModel) this.receiver;
        if (!model.stopped && !model.getReleased()) {
            Job job = model.getInitJob();
            if (job != null) {
                job.cancel(null);
            }
            model.cancelJobs();
            ((MultiViewController) model.getConfig()).releaseSession(model.getViewId());
            model.setStopRequested(true);
        }
        return UnitValue.INSTANCE;
    }
}

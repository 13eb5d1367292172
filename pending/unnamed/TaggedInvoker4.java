/*
 * A four-argument callback bound to a receiver, whose tag picks the work. Tag 0 forwards to
 * HomeViewModel.refreshSchedule, and tag 1 forwards to PageBatcher.request with the second
 * argument read as a long. Any other tag starts a quiet retry of a playback channel on a
 * ZapController. That retry either resumes the continuation at once with StepResult.STOP, or opens
 * a new numbered attempt with a 20-second timeout and schedules the open as a job.
 */
package unnamed;

public final class TaggedInvoker4 extends AbstractFunction implements ChannelSource {
    public final byte tag;

    public TaggedInvoker4(int arity, Object receiver, Class owner, String name, String signature, int flags, byte tag) {
        super(arity, receiver, owner, name, signature, flags);
        this.tag = tag;
    }

    @Override
    public final Object invoke(Object f, Object year, Object month, Object day) {
        switch (this.tag) {
            case 0:
                return ((HomeViewModel) this.receiver).refreshSchedule((String) f, (String) year, (String) month, (ResultSink) day);

            case 1:
                return ((PageBatcher) this.receiver).request((FailureValue) f, ((Number) year).longValue(), (Priority) month, (ResultSink) day);

            default:
                // Whatever their names, the four parameters are used here as attempt number,
                // channel info, error and continuation.
                int attemptNumber = ((Number) f).intValue();
                ChannelInfo2 mediaInfo = (ChannelInfo2) year;
                ErrorInfo errorInfo = (ErrorInfo) month;
                ResultSink continuation = (ResultSink) day;
                mediaInfo.getClass();
                errorInfo.getClass();
                continuation.getClass();
                ZapController controller = (ZapController) this.receiver;
                QuietRetryHandler healer = controller.pressController;
                ZapEngine playbackController = controller.playbackController;
                String channelKey = mediaInfo.key;
                // When the healer refuses the retry, nothing is cancelled or opened.
                if (!healer.canRetry(channelKey, errorInfo)) {
                    continuation.resume(StepResult.STOP);
                } else {
                    playbackController.cancelPending();
                    // Each attempt gets the next open id, so a counter of 7 becomes 8, and the
                    // timeout is armed for that id.
                    long openId = playbackController.openCounter + 1;
                    playbackController.openCounter = openId;
                    playbackController.armTimeout(openId, 20000L);
                    long oldChannelId = healer.channelId;
                    healer.attempt = attemptNumber;
                    healer.channelKey = channelKey;
                    healer.continuation = continuation;
                    long openStartTime = ((Number) controller.clockSource.read()).longValue();
                    controller.logs.record(openId, PlaybackTrigger.HEAL, null);
                    ErrorReporter finishOpen = new ErrorReporter(controller, openId, openStartTime, (byte) 0);
                    StreamSyncContinuation sync = new StreamSyncContinuation(
                            controller, openId, mediaInfo, errorInfo, continuation,
                            attemptNumber, oldChannelId, openStartTime, null);
                    playbackController.pendingJob = ZapTimers.schedule(
                            playbackController.scope, "quiet open", "quiet_open", finishOpen, sync, 4);
                }

                // Unit is returned on both paths. The STOP outcome goes through the continuation,
                // which on the retry path is also handed to the healer and the scheduled job.
                return UnitValue.INSTANCE;
        }

    }
}

/*
 * Builds a value on demand from two stored objects, and kind chooses how. Kind 0 pairs an
 * extractor factory with the source held in a frame time. Any other kind derives a fresh
 * PlayerState from an existing one. left and right must have the types the chosen branch casts
 * them to.
 */
package unnamed;

public final class DeferredValue implements ValueSupplier3 {
    public final byte kind;
    public final Object left;
    public final Object right;

    public DeferredValue(Object left, Object right, byte kind) {
        this.kind = kind;
        this.left = left;
        this.right = right;
    }

    @Override
    public final Object get() {
        switch (kind) {
            case 0:
                FrameTime2 frameTime = (FrameTime2) left;
                ExtractorFactory2 extractorFactory = (ExtractorFactory2) right;
                return new ProviderHolder(extractorFactory, (ExtractorSource) frameTime.value);
            default:
                PlaybackSource source = (PlaybackSource) left;
                PlayerState playerState = (PlayerState) right;
                // Copies the existing state, then overrides the level, the timers and the primary
                // delay, which is recomputed from the current time and the source's timeline.
                ConfigState configState = playerState.buildUpon();
                configState.level = 1;
                configState.quaternaryTimer = TimerConstants.DEFAULT;
                TimelineWindow timelineWindow = (TimelineWindow) source.timeline;
                configState.primaryDelay = new DelayValue(PlaybackSource.computePrimaryDelay(playerState.timeSource.get(), playerState, timelineWindow));
                configState.tertiaryTimer = playerState.tertiaryTimer;
                return new PlayerState(configState);
        }
    }
}

/*
 * Immutable snapshot of a guide preview: its phase and the key and name of the channel it
 * concerns, with value equality over all three. The no-argument constructor gives the idle state
 * with no channel.
 */
package unnamed;

public final class GuidePreviewState {
    public final PreviewPhase phase;
    public final String channelKey;
    public final String channelName;

    public GuidePreviewState() {
        this(PreviewPhase.IDLE, null, null);
    }

    public GuidePreviewState(PreviewPhase phase, String channelKey, String channelName) {
        this.phase = phase;
        this.channelKey = channelKey;
        this.channelName = channelName;
    }

    /**
     * Active requires a channel key and one of LIVE, CONNECTING, RECONNECTING or NOT_LIVE;
     * channelName plays no part. A key paired with IDLE or any other phase is inactive.
     */
    public final boolean isActive() {
        if (this.channelKey != null) {
            PreviewPhase phase = this.phase;
            if (phase == PreviewPhase.LIVE || phase == PreviewPhase.CONNECTING || phase == PreviewPhase.RECONNECTING || phase == PreviewPhase.NOT_LIVE) {
                return true;
            }
        }
        return false;
    }

    /**
     * Broader than isActive: any non-IDLE phase with a key counts, so every active state is also
     * started.
     */
    public final boolean isStarted() {
        return this.phase != PreviewPhase.IDLE && this.channelKey != null;
    }

    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof GuidePreviewState)) {
            return false;
        }
        GuidePreviewState guidePreviewState = (GuidePreviewState) obj;
        if (this.phase != guidePreviewState.phase) {
            return false;
        }
        if (!ObjectsUtil.areEqual(this.channelKey, guidePreviewState.channelKey)) {
            return false;
        }
        return ObjectsUtil.areEqual(this.channelName, guidePreviewState.channelName);
    }

    public final int hashCode() {
        // phase must be non-null here; the two strings contribute 0 when null.
        int hashCode = this.phase.hashCode() * 31;
        String key = this.channelKey;
        int hashCode2 = (hashCode + (key == null ? 0 : key.hashCode())) * 31;
        String name = this.channelName;
        return hashCode2 + (name != null ? name.hashCode() : 0);
    }

    public final String toString() {
        return StringHelpers.finish(new StringBuilder("GuidePreviewState(phase=").append(this.phase).append(", channelKey=")
                .append(this.channelKey).append(", channelName="), this.channelName, ")");
    }
}

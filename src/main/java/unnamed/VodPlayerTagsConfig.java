/*
 * Value holding seven semantics tags for one VOD player pane, each formed by appending a fixed
 * suffix such as ".root" or ".captions" to the pane id. Equality compares every tag with
 * String.equals, hashCode folds them in declaration order with multiplier 31, and toString lists
 * them in the same order.
 */
package unnamed;

/**
 * Semantics tags for the nodes of one VOD player pane, all derived from a common prefix.
 */
public final class VodPlayerTagsConfig {

    public final String rootTag;

    public final String overlayTag;

    public final String captionsTag;

    public final String announcementTag;

    public final String hintsAnnouncementTag;

    public final String seekAnnouncementTag;

    public final String connectingAnnouncementTag;

    /**
     * paneId must be non-null because concat is called on it; for paneId "player" the root tag is
     * "player.root" and the captions tag "player.captions".
     */
    public VodPlayerTagsConfig(final String paneId) {
        String rootTag = paneId.concat(".root");
        String overlayTag = paneId.concat(".overlay");
        String captionsTag = paneId.concat(".captions");
        String announcementTag = paneId.concat(".announcement");
        String hintsAnnouncementTag = paneId.concat(".hintsAnnouncement");
        String seekAnnouncementTag = paneId.concat(".seekAnnouncement");
        String connectingAnnouncementTag = paneId.concat(".connectingAnnouncement");
        this.rootTag = rootTag;
        this.overlayTag = overlayTag;
        this.captionsTag = captionsTag;
        this.announcementTag = announcementTag;
        this.hintsAnnouncementTag = hintsAnnouncementTag;
        this.seekAnnouncementTag = seekAnnouncementTag;
        this.connectingAnnouncementTag = connectingAnnouncementTag;
    }

    @Override
    public final boolean equals(final Object other) {
        // The identity check comes before the seven field comparisons, which run in declaration
        // order, and the first mismatch returns false.
        if (this == other) {
            return true;
        }
        if (!(other instanceof VodPlayerTagsConfig)) {
            return false;
        }
        VodPlayerTagsConfig otherTagsConfig = (VodPlayerTagsConfig) other;
        // All tags are non-null because each comes from concat, so equals can be called on this
        // side directly.
        if (!this.rootTag.equals(otherTagsConfig.rootTag)) {
            return false;
        }
        if (!this.overlayTag.equals(otherTagsConfig.overlayTag)) {
            return false;
        }
        if (!this.captionsTag.equals(otherTagsConfig.captionsTag)) {
            return false;
        }
        if (!this.announcementTag.equals(otherTagsConfig.announcementTag)) {
            return false;
        }
        if (!this.hintsAnnouncementTag.equals(otherTagsConfig.hintsAnnouncementTag)) {
            return false;
        }
        if (!this.seekAnnouncementTag.equals(otherTagsConfig.seekAnnouncementTag)) {
            return false;
        }
        if (!this.connectingAnnouncementTag.equals(otherTagsConfig.connectingAnnouncementTag)) {
            return false;
        }
        return true;
    }

    @Override
    public final int hashCode() {
        // Seeds with rootTag's hash times 31, mixes the next five tags through HashUtils.mixString
        // with 31, then adds connectingAnnouncementTag's hash last.
        int result = HashUtils.mixString(this.rootTag.hashCode() * 31, 31, this.overlayTag);
        result = HashUtils.mixString(result, 31, this.captionsTag);
        result = HashUtils.mixString(result, 31, this.announcementTag);
        result = HashUtils.mixString(result, 31, this.hintsAnnouncementTag);
        result = HashUtils.mixString(result, 31, this.seekAnnouncementTag);
        return this.connectingAnnouncementTag.hashCode() + result;
    }

    @Override
    public final String toString() {
        // Output opens with "VodPlayerTagsConfig(root=", lists all seven tags in declaration order
        // and closes with ")".
        StringBuilder sb = ComposeUtilKt.builderOf("VodPlayerTagsConfig(root=", this.rootTag, ", overlay=",
                this.overlayTag, ", captions=");
        ComposeUtilKt.appendPairs(sb, this.captionsTag, ", announcement=", this.announcementTag,
                ", hintsAnnouncement=");
        ComposeUtilKt.appendPairs(sb, this.hintsAnnouncementTag, ", seekAnnouncement=", this.seekAnnouncementTag,
                ", connectingAnnouncement=");
        return ComposeUtilKt.finish(sb, this.connectingAnnouncementTag, ")");
    }

}

/*
 * Immutable value of three flags; equals compares each flag, and hashCode and toString include all
 * three, so equal states hash alike.
 */
package unnamed;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

/**
 * State read after a cancel:
 *
 * • [hasStoredPlaylist]
 * • [hasLiveChannels]
 * • [restoreImportOwed]
 */
public final class PostCancelState {
    public final boolean hasStoredPlaylist;
    public final boolean hasLiveChannels;
    public final boolean restoreImportOwed;

    public PostCancelState(boolean hasStoredPlaylist, boolean hasLiveChannels, boolean restoreImportOwed) {
        this.hasStoredPlaylist = hasStoredPlaylist;
        this.hasLiveChannels = hasLiveChannels;
        this.restoreImportOwed = restoreImportOwed;
    }

    @NotNull
    public String toString() {
        return "PostCancelState(hasStoredPlaylist=" + this.hasStoredPlaylist + ", hasLiveChannels=" + this.hasLiveChannels + ", restoreImportOwed=" + this.restoreImportOwed + ")";
    }

    public int hashCode() {
        // Chains hasStoredPlaylist, then hasLiveChannels with multiplier 31, and adds
        // restoreImportOwed last without a multiplier, so the same flags in different fields give
        // different inputs to the chain.
        return Boolean.hashCode(this.restoreImportOwed) + BoolHashMixer.mixBoolean(Boolean.hashCode(this.hasStoredPlaylist) * 31, 31, this.hasLiveChannels);
    }

    public boolean equals(@Nullable Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof PostCancelState)) {
            return false;
        }
        PostCancelState postCancelState = (PostCancelState) other;
        return this.hasStoredPlaylist == postCancelState.hasStoredPlaylist && this.hasLiveChannels == postCancelState.hasLiveChannels && this.restoreImportOwed == postCancelState.restoreImportOwed;
    }
}

/*
 * Immutable multi-view snapshot made of an optional session id, a list of tiles, an optional
 * soundIndex, a full-screen flag and a revision number. Equality and hashing cover all five
 * fields.
 */
package unnamed;

import kotlin.collections.EmptyList;
import java.util.List;

public final class MultiViewState {
    public final Long sessionId;
    public final List tiles;
    public final Integer soundIndex;
    public final boolean fullScreen;
    public final long revision;

    /**
     * Empty state: no session, EmptyList tiles, no soundIndex, not full screen, revision 0.
     */
    public MultiViewState() {
        this((Long) null, EmptyList.INSTANCE, (Integer) null, false, 0);
    }

    public MultiViewState(Long sessionId, List tiles, Integer soundIndex, boolean fullScreen, long revision) {
        this.sessionId = sessionId;
        this.tiles = tiles;
        this.soundIndex = soundIndex;
        this.fullScreen = fullScreen;
        this.revision = revision;
    }

    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        boolean equal = false;
        if (!(obj instanceof MultiViewState)) {
            return false;
        }
        MultiViewState multiViewState = (MultiViewState) obj;
        // Two states with the same content but different revisions are unequal, so raising
        // revision alone makes a new state differ from the old one.
        if (ObjectsUtil.areEqual(this.sessionId, multiViewState.sessionId) && ObjectsUtil.areEqual(this.tiles, multiViewState.tiles) && ObjectsUtil.areEqual(this.soundIndex, multiViewState.soundIndex) && this.fullScreen == multiViewState.fullScreen && this.revision == multiViewState.revision) {
            equal = true;
        }
        return equal;
    }

    public final int hashCode() {
        Long id = this.sessionId;
        int soundHash = 0;
        // A null sessionId hashes as 0, and so does a null soundIndex below.
        int hash = HashCombiner.combineObject((id == null ? 0 : id.hashCode()) * 31, 31, this.tiles);
        Integer index = this.soundIndex;
        if (index != null) {
            soundHash = index.hashCode();
        }
        // The revision hash is added last, after the full-screen flag is folded in.
        return Long.hashCode(this.revision) + HashCombiner.combineBoolean((hash + soundHash) * 31, 31, this.fullScreen);
    }

    public final String toString() {
        // Prints the tile count instead of the tiles and leaves out revision.
        return "MultiViewState(sessionId=" + this.sessionId + ", tiles=" + this.tiles.size() + ", soundIndex=" + this.soundIndex + ", fullScreen=" + this.fullScreen + ")";
    }
}

/*
 * Immutable play event with value equality over all four fields. channelKey, listKey and programme
 * must be non-null, while rankedAt is a plain long that defaults to nothing.
 */
package unnamed;

import kotlin.jvm.internal.Intrinsics;

/** Catch-up play of a past programme on a channel. */
public final class PlayCatchup implements PlayEvent {
    public final String channelKey;

    public final ChannelList listKey;

    public final long rankedAt;

    public final ProgrammeEntry programme;

    /**
     * The null checks run before any field is assigned, so a null argument throws before the
     * object can be used.
     */
    public PlayCatchup(final String channelKey, final ChannelList listKey, final long rankedAt, final ProgrammeEntry programme) {
        channelKey.getClass();
        listKey.getClass();
        programme.getClass();
        this.channelKey = channelKey;
        this.listKey = listKey;
        this.rankedAt = rankedAt;
        this.programme = programme;
    }

    @Override
    public final boolean equals(final Object o) {
        if (this == o) {
            return true;
        }
        if (!(o instanceof PlayCatchup)) {
            return false;
        }
        final PlayCatchup playCatchup = (PlayCatchup)o;
        return Intrinsics.areEqual(this.channelKey, playCatchup.channelKey) && Intrinsics.areEqual(this.listKey, playCatchup.listKey) && this.rankedAt == playCatchup.rankedAt && Intrinsics.areEqual(this.programme, playCatchup.programme);
    }

    @Override
    public final int hashCode() {
        // Folds channelKey, listKey and rankedAt through HashUtils.mix, then adds programme's
        // hash, so every field that equals compares feeds into the result.
        return this.programme.hashCode() + HashUtils.mix((this.listKey.hashCode() + this.channelKey.hashCode() * 31) * 31, 31, this.rankedAt);
    }

    @Override
    public final String toString() {
        return "PlayCatchup(channelKey=" + this.channelKey + ", listKey=" + this.listKey + ", rankedAt=" + this.rankedAt + ", programme=" + this.programme + ")";
    }
}

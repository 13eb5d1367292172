/*
 * Value pairing a list of versions with an initial seek offset in milliseconds, with equals,
 * hashCode and toString over both fields; the no-argument constructor gives an empty list and
 * zero.
 */
package unnamed;

import kotlin.collections.EmptyList;

import java.util.List;

public final class CatchupCandidate {
    public final List versions;
    public final long initialSeekOffsetMs;

    public CatchupCandidate(long initialSeekOffsetMs, List versions) {
        this.versions = versions;
        this.initialSeekOffsetMs = initialSeekOffsetMs;
    }

    public CatchupCandidate() {
        versions = EmptyList.INSTANCE;
        initialSeekOffsetMs = 0L;
    }

    @Override
    public final boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (!(o instanceof CatchupCandidate)) {
            return false;
        }
        CatchupCandidate other = (CatchupCandidate) o;
        if (!ObjectUtils.areEqual(versions, other.versions)) {
            return false;
        }
        return initialSeekOffsetMs == other.initialSeekOffsetMs;
    }

    @Override
    public final int hashCode() {
        // The versions hash times 31, plus the offset's hash: the no-argument instance hashes to
        // 1*31 + 0 = 31, since Kotlin's EmptyList hashes to 1.
        int result = versions.hashCode() * 31;
        return Long.hashCode(initialSeekOffsetMs) + result;
    }

    @Override
    public final String toString() {
        return "CatchupCandidate(versions=" + versions + ", initialSeekOffsetMs=" + initialSeekOffsetMs + ")";
    }
}

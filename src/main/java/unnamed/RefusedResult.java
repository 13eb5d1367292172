/*
 * An immutable refusal value with an optional retry delay in seconds, a word and an adaptive flag,
 * compared by value across all three.
 */
package unnamed;

import kotlin.jvm.internal.Intrinsics;

public final class RefusedResult implements RefusalMarker {
    public final boolean isAdaptiveRefusal;
    public final Long retryAfterSeconds;
    public final String word;

    /**
     * Neither retryAfterSeconds nor word is null-checked here; equals compares both with
     * Intrinsics.areEqual, so a null matches only another null.
     */
    public RefusedResult(Long retryAfterSeconds, String word, boolean isAdaptiveRefusal) {
        this.retryAfterSeconds = retryAfterSeconds;
        this.word = word;
        this.isAdaptiveRefusal = isAdaptiveRefusal;
    }

    @Override
    public final boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof RefusedResult)) {
            return false;
        }
        RefusedResult refusedResult = (RefusedResult) other;
        return Intrinsics.areEqual(this.retryAfterSeconds, refusedResult.retryAfterSeconds) && Intrinsics.areEqual(this.word, refusedResult.word) && this.isAdaptiveRefusal == refusedResult.isAdaptiveRefusal;
    }

    @Override
    public final int hashCode() {
        Long l = this.retryAfterSeconds;
        // A null retryAfterSeconds hashes as 0, and the adaptive flag's Boolean hash (1231 or
        // 1237) is added last.
        return Boolean.hashCode(this.isAdaptiveRefusal) + CaseUtils.hashStep((l == null ? 0 : l.hashCode()) * 31, 31, this.word);
    }

    @Override
    public final String toString() {
        // The fields are appended in declaration-of-text order, and
        // SqlInListAppender.appendFlagAndClose adds the flag and the closing text.
        return SqlInListAppender.appendFlagAndClose(new StringBuilder("Refused(retryAfterSeconds=").append(this.retryAfterSeconds)
                .append(", word=").append(this.word).append(", isAdaptiveRefusal="), this.isAdaptiveRefusal, ")");
    }
}

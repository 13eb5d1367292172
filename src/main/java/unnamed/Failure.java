/*
 * Value type for a failed word, usable both as a WordResult and as a TrialResponse. Equality and
 * hash depend only on word.
 */
package unnamed;

public final class Failure implements WordResult, TrialResponse {
    public final String word;

    public Failure(String word) {
        this.word = word;
    }

    public final String getWord() {
        return this.word;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof Failure)) {
            return false;
        }
        // word must be non-null: a null word makes equals and hashCode throw NullPointerException.
        return this.word.equals(((Failure) obj).word);
    }

    @Override
    public final int hashCode() {
        return this.word.hashCode();
    }

    @Override
    public final String toString() {
        return ComposeUtilKt.concatThreeStrings("Failure(word=", this.word, ")");
    }
}

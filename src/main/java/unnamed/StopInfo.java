/*
 * Event that pairs a stop reason with a word, compared and hashed by both.
 */
package unnamed;

public final class StopInfo implements Event {
    public final StopReason reason;
    public final String word;

    public StopInfo(StopReason reason, String word) {
        this.reason = reason;
        this.word = word;
    }

    public final boolean equals(Object obj) {
        if (this != obj) {
            // reason is compared by reference and word with equals, so word must be non-null, as
            // hashCode also requires.
            return (obj instanceof StopInfo) && this.reason == ((StopInfo) obj).reason && this.word.equals(((StopInfo) obj).word);
        }
        return true;
    }

    public final int hashCode() {
        return this.word.hashCode() + (this.reason.hashCode() * 31);
    }

    public final String toString() {
        // Prints under the label Stop rather than the class name.
        return "Stop(reason=" + this.reason + ", word=" + this.word + ")";
    }
}

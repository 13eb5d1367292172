/*
 * Stateless retry result: every TooSoon equals every other, hashes to 1 and prints
 * retryAfterSeconds as a fixed 1.
 */
package unnamed;

public final class TooSoon implements RetryResult, DocumentInfo {
    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        return obj instanceof TooSoon;
    }

    @Override
    public final int hashCode() {
        return 1;
    }

    @Override
    public final String toString() {
        StringBuilder sb = new StringBuilder("TooSoon(retryAfterSeconds=");
        sb.append(1);
        sb.append(")");
        return sb.toString();
    }
}

/*
 * Immutable value of four long fields, with equals, hashCode and toString computed over all of
 * them; the constructor stores its totalDropped argument as elapsedMs.
 */
package unnamed;

public final class DropReopen {
    public final long anchor;
    public final long targetUptimeMs;
    public final long elapsedMs;
    public final long delayMs;

    public DropReopen(long anchor, long targetUptime, long totalDropped, long delayMs) {
        this.anchor = anchor;
        this.targetUptimeMs = targetUptime;
        this.elapsedMs = totalDropped;
        this.delayMs = delayMs;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (!(o instanceof DropReopen)) return false;
        DropReopen that = (DropReopen) o;
        return anchor == that.anchor
                && targetUptimeMs == that.targetUptimeMs
                && elapsedMs == that.elapsedMs
                && delayMs == that.delayMs;
    }

    @Override
    public int hashCode() {
        // Each field's Long.hashCode is folded in with multiplier 31 in the same order as equals,
        // so equal objects hash alike.
        int result = Long.hashCode(anchor);
        result = 31 * result + Long.hashCode(targetUptimeMs);
        result = 31 * result + Long.hashCode(elapsedMs);
        result = 31 * result + Long.hashCode(delayMs);
        return result;
    }

    @Override
    public String toString() {
        // toString prints the field names, so the totalDropped argument shows as elapsedMs.
        return "DropReopen(anchor=" + anchor + ", targetUptimeMs=" + targetUptimeMs
                + ", elapsedMs=" + elapsedMs + ", delayMs=" + delayMs + ")";
    }
}

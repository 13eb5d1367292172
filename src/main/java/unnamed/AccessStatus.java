package unnamed;

import java.util.Objects;

/**
 * The access check's last outcome: its result, since when it holds (wall clock, ms) and, when
 * known, the boot-relative stamp of that moment. The settings store keeps it as
 * result:sinceMillis[:bootCount:elapsedMs].
 */
public final class AccessStatus {
    public final AccessResult result;
    public final long sinceMillis;
    public final MonotonicStamp stamp;

    public AccessStatus(AccessResult result, long sinceMillis, MonotonicStamp stamp) {
        this.result = result;
        this.sinceMillis = sinceMillis;
        this.stamp = stamp;
    }

    @Override
    public boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof AccessStatus)) {
            return false;
        }
        AccessStatus status = (AccessStatus) other;
        return result == status.result && sinceMillis == status.sinceMillis && Objects.equals(stamp, status.stamp);
    }

    @Override
    public int hashCode() {
        return Objects.hash(result, sinceMillis, stamp);
    }

    @Override
    public String toString() {
        return "AccessStatus(result=" + result + ", sinceMillis=" + sinceMillis + ", stamp=" + stamp + ")";
    }
}

/*
 * Value holder for an update's version code and name, download url, sha256 text and revoked set,
 * with field-by-field equals, hashCode and toString. Static constants give a version of 0 and a
 * one-hour check interval, both as a time span and in milliseconds.
 */
package unnamed;

import kotlin.time.Duration;
import kotlin.time.DurationUnit;
import java.util.Set;

public final class UpdateManifest {
    public static final int NO_VERSION;
    public static final long CHECK_INTERVAL;
    public static final long CHECK_INTERVAL_MS;
    public final long versionCode;
    public final String versionName;
    public final String url;
    public final String sha256;
    public final Set revoked;

    static {
        // Read only so the time-span class is initialised first.
        Duration.Companion companion = Duration.Companion;
        NO_VERSION = 0;
        // CHECK_INTERVAL_MS is derived from CHECK_INTERVAL, so it must be assigned after it; one
        // hour gives 3600000 ms.
        CHECK_INTERVAL = DurationMath.toTimeSpan(1, DurationUnit.HOURS);
        CHECK_INTERVAL_MS = DurationMath.toMillis(CHECK_INTERVAL);
    }

    public UpdateManifest(long versionCode, String versionName, String url, String sha256, Set revoked) {
        // versionName and url throw here if null. equals and hashCode also call methods on sha256
        // and revoked, so those need non-null values too.
        versionName.getClass();
        url.getClass();
        this.versionCode = versionCode;
        this.versionName = versionName;
        this.url = url;
        this.sha256 = sha256;
        this.revoked = revoked;
    }

    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof UpdateManifest)) {
            return false;
        }
        UpdateManifest manifest = (UpdateManifest) obj;
        // All five fields must match; versionCode is compared first as a plain long.
        return this.versionCode == manifest.versionCode && ObjectsUtil.areEqual(this.versionName, manifest.versionName) && ObjectsUtil.areEqual(this.url, manifest.url) && this.sha256.equals(manifest.sha256) && this.revoked.equals(manifest.revoked);
    }

    public final int hashCode() {
        // Chains versionCode, versionName, url and sha256 through HashUtils.combine with factor
        // 31, then adds revoked's hash, covering the same fields equals compares.
        return this.revoked.hashCode() + HashUtils.combine(HashUtils.combine(HashUtils.combine(Long.hashCode(this.versionCode) * 31, 31, this.versionName), 31, this.url), 31, this.sha256);
    }

    public final String toString() {
        StringBuilder sb = EntityBuilders.builderWith(this.versionCode, "UpdateManifest(versionCode=", ", versionName=", this.versionName);
        AppendOutlines.appendPairs(sb, ", url=", this.url, ", sha256=", this.sha256);
        sb.append(", revoked=");
        sb.append(this.revoked);
        sb.append(")");
        return sb.toString();
    }
}

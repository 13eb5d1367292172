/*
 * Value object naming a media kind and key with optional audio and subtitle track choices.
 * Equality and hashing cover all four fields, while toString hides the key and the track values.
 */
package unnamed;

public final class ConfigBackupVodTrackPick {
    public final String audioTrack;
    public final String key;
    public final MediaKind kind;
    public final String subsTrack;

    public ConfigBackupVodTrackPick(MediaKind namedEntry, String str, String str2, String str3) {
        // Only key is null-checked; the track strings are stored as given, and kind is
        // dereferenced later by hashCode and toString.
        str.getClass();
        this.kind = namedEntry;
        this.key = str;
        this.audioTrack = str2;
        this.subsTrack = str3;
    }

    public final MediaKind getKind() {
        return this.kind;
    }

    public final String getKey() {
        return this.key;
    }

    public final String getAudioTrack() {
        return this.audioTrack;
    }

    public final String getSubsTrack() {
        return this.subsTrack;
    }

    @Override
    public final boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof ConfigBackupVodTrackPick)) {
            return false;
        }
        ConfigBackupVodTrackPick configBackupVodTrackPick = (ConfigBackupVodTrackPick) other;
        // kind is compared by reference and the three strings through ObjectsUtil.equal.
        if (this.kind == configBackupVodTrackPick.kind && ObjectsUtil.equal(this.key, configBackupVodTrackPick.key) && ObjectsUtil.equal(this.audioTrack, configBackupVodTrackPick.audioTrack) && ObjectsUtil.equal(this.subsTrack, configBackupVodTrackPick.subsTrack)) {
            return true;
        }
        return false;
    }

    @Override
    public final int hashCode() {
        // kind and key are folded with factor 31 via HashUtils.combine, then each track adds its
        // hash, or 0 when null, with a further multiply by 31 between them.
        int hashCode = HashUtils.combine(this.kind.hashCode() * 31, 31, this.key);
        String str = this.audioTrack;
        int i = 0;
        int hashCode2 = (hashCode + (str == null ? 0 : str.hashCode())) * 31;
        String str2 = this.subsTrack;
        if (str2 != null) {
            i = str2.hashCode();
        }
        return hashCode2 + i;
    }

    @Override
    public final String toString() {
        // Prints only the kind's key and whether each track is set, e.g.
        // ConfigBackupVodTrackPick(kind=<kind key>, hasAudio=true, hasSubs=false) when only
        // audioTrack is given.
        String str = this.kind.key;
        boolean z = true;
        boolean z2 = this.audioTrack != null;
        if (this.subsTrack == null) {
            z = false;
        }
        StringBuilder sb = new StringBuilder("ConfigBackupVodTrackPick(kind=");
        sb.append(str);
        sb.append(", hasAudio=");
        sb.append(z2);
        sb.append(", hasSubs=");
        return BuilderUtils.appendBooleanClose(sb, z, ")");
    }
}

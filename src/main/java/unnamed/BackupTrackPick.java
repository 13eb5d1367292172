/*
 * Immutable value that pairs a track index with a required name and optional audio and subtitle
 * strings. Equality and hashing use all four fields, and toString shows only whether audio and
 * subtitles are present.
 */
package unnamed;

public final class BackupTrackPick {
    public final String name;
    public final String audio;
    public final int index;
    public final String subs;

    public BackupTrackPick(int i, String str, String str2, String str3) {
        // Fails fast with NullPointerException when the name is null; audio and subs may be null.
        str.getClass();
        this.name = str;
        this.audio = str2;
        this.index = i;
        this.subs = str3;
    }

    public final String getAudio() {
        return this.audio;
    }

    public final int getIndex() {
        return this.index;
    }

    public final String getName() {
        return this.name;
    }

    public final String getSubs() {
        return this.subs;
    }

    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof BackupTrackPick)) {
            return false;
        }
        BackupTrackPick backupTrackPick = (BackupTrackPick) obj;
        // Two picks are equal only when name, audio, index and subs all match.
        if (!ObjectsUtil.areEqual(this.name, backupTrackPick.name) || !ObjectsUtil.areEqual(this.audio, backupTrackPick.audio) || this.index != backupTrackPick.index || !ObjectsUtil.areEqual(this.subs, backupTrackPick.subs)) {
            return false;
        }
        return true;
    }

    public final int hashCode() {
        // Starts from the name's hash times 31, adds the audio hash or zero when audio is null,
        // then multiplies by 31 again.
        int hashCode = ((this.name.hashCode() * 31) + (this.audio == null ? 0 : this.audio.hashCode())) * 31;
        // The index is folded in through HashUtils.combineInt, and the subs hash, or zero when
        // subs is null, is added last.
        int hashCode2 = HashUtils.combineInt(this.index, hashCode, 31);
        String str = this.subs;
        return hashCode2 + (str != null ? str.hashCode() : 0);
    }

    public final String toString() {
        // Prints only two presence flags, never the name, index or the track strings themselves.
        return "ConfigBackupTrackPick(hasAudio=" + (this.audio != null) + ", hasSubs=" + (this.subs != null) + ")";
    }
}

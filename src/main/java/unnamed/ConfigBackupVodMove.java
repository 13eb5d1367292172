/*
 * Immutable record of a MediaKind with label and target strings, each checked for null in the
 * constructor. Equality and hashing use all three fields, while toString shows only the kind's
 * key.
 */
package unnamed;

public final class ConfigBackupVodMove {

    public final MediaKind kind;

    public final String label;

    public final String target;

    public ConfigBackupVodMove(MediaKind kind, String label, String target) {
        // Each getClass() call makes a null argument fail here with NullPointerException, so every
        // field is non-null afterwards.
        kind.getClass();
        label.getClass();
        target.getClass();
        this.kind = kind;
        this.label = label;
        this.target = target;
    }

    public final String getLabel() {
        return this.label;
    }

    public final MediaKind getKind() {
        return this.kind;
    }

    public final String getTarget() {
        return this.target;
    }

    @Override
    public final boolean equals(Object other) {
        if (this == other) return true;
        if (!(other instanceof ConfigBackupVodMove)) return false;
        ConfigBackupVodMove that = (ConfigBackupVodMove) other;
        return kind == that.kind
                && ObjectsUtil.equal(label, that.label)
                && ObjectsUtil.equal(target, that.target);
    }

    @Override
    public final int hashCode() {
        // The kind's hash times 31 seeds the chain, label is mixed in with 31, and target's hash
        // is added last.
        int result = HashUtils.mixString(kind.hashCode() * 31, 31, label);
        return target.hashCode() + result;
    }

    @Override
    public final String toString() {
        return ComposeUtilKt.concatThreeStrings("ConfigBackupVodMove(kind=", kind.key, ")");
    }

}

package unnamed;

/**
 * The sort keys of a backup's VOD track picks, one per kind: 0 the kind's key, 1 the pick's key.
 */
public final class VodTrackPickSelector implements Invokable {
    public final byte kind;

    public VodTrackPickSelector(byte kind) {
        this.kind = kind;
    }

    public String invoke(ConfigBackupVodTrackPick pick) {
        pick.getClass();
        return this.kind == 0 ? pick.kind.key : pick.key;
    }

    @Override
    public Object invoke(Object value) {
        return invoke((ConfigBackupVodTrackPick) value);
    }
}

/*
 * Rewrites the channel count, name and region flag of the country row matched by its source id and
 * code, through one prepared UPDATE run when invoke is called with a Database2 connection. The
 * constructor fixes the values, so invoke can run more than once and does the same write each
 * time. When no row matches, nothing changes and no error is raised.
 */
package unnamed;

/**
 * Rewrites one country row of a source (StreamDao.updateStream): its channel count, name and
 * region flag, found by source_id and code. Returns Unit.
 */
public final class UpdateStreamTask implements Invokable {
    public final int channelCount;
    public final long sourceId;
    public final String name;
    public final String code;
    public final boolean isRegion;

    public UpdateStreamTask(int channelCount, long sourceId, String name, String code, boolean isRegion) {
        this.channelCount = channelCount;
        this.sourceId = sourceId;
        this.name = name;
        this.code = code;
        this.isRegion = isRegion;
    }

    @Override
    public final Object invoke(Object connection) {
        Cursor2 statement = ((Database2) connection).prepare("UPDATE country SET channel_count = ?, name = ?, is_region = ? WHERE source_id = ? AND code = ?");
        try {
            statement.bindLong(1, channelCount);
            statement.bindString(2, name);
            // The boolean is stored as an integer: true binds 1 and false binds 0.
            statement.bindLong(3, isRegion ? 1 : 0);
            statement.bindLong(4, sourceId);
            statement.bindString(5, code);
            // The statement is stepped once and its result is not read. The return value is always
            // the Unit instance.
            statement.moveToNext();
            return UnitValue.INSTANCE;
        } finally {
            statement.close();
        }
    }
}

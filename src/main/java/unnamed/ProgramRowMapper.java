/*
 * Maps the current row of a statement to a ProgrammeEntity by looking up five columns by name.
 */
package unnamed;

import androidx.room.RoomDatabase;

public final class ProgramRowMapper {

    public final RoomDatabase dataSource;

    public ProgramRowMapper(RoomDatabase database) {
        this.dataSource = database;
    }

    public static ProgrammeEntity readProgram(DbStatement dbStatement) {
        int iColumnIndex = CommonUtils2.columnIndex(dbStatement, "source_id");
        int iColumnIndex2 = CommonUtils2.columnIndex(dbStatement, "channel_key");
        int iColumnIndex3 = CommonUtils2.columnIndex(dbStatement, "start_utc");
        int iColumnIndex4 = CommonUtils2.columnIndex(dbStatement, "stop_utc");
        int iColumnIndex5 = CommonUtils2.columnIndex(dbStatement, "title");
        // A missing numeric column yields 0 rather than an error; the same holds for start and
        // stop.
        long sourceId = iColumnIndex == -1 ? 0L : dbStatement.getLong(iColumnIndex);
        // channel_key is required: a missing column goes to Preconditions3.fail, with null as the
        // fallback return.
        if (iColumnIndex2 == -1) {
            Preconditions3.fail("Missing column 'channel_key' for a NON-NULL value, column not found in result.");
            return null;
        }
        String channelKey = dbStatement.getString(iColumnIndex2);
        long startUtc = iColumnIndex3 == -1 ? 0L : dbStatement.getLong(iColumnIndex3);
        long stopUtc = iColumnIndex4 != -1 ? dbStatement.getLong(iColumnIndex4) : 0L;
        // title is the one nullable field: a missing column or a SQL NULL both give null.
        String title = (iColumnIndex5 != -1 && !dbStatement.isNull(iColumnIndex5)) ? dbStatement.getString(iColumnIndex5) : null;
        return new ProgrammeEntity(sourceId, channelKey, startUtc, stopUtc, title);
    }
}

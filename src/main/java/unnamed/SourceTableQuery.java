package unnamed;

import java.util.ArrayList;

/**
 * The source DAO's (DaoHolder's) reads of the {@code source} table, chosen by kind: 18 the row
 * count, 24 the largest id, 25 the first stored catalogue key, 26 the smallest id, 28 every row
 * in id order. The merged SwitchingMapper and ValueDecoder carry the same reads among unrelated
 * kinds; DaoHolder names this class instead.
 */
public final class SourceTableQuery implements Invokable {
    public final byte kind;

    public SourceTableQuery(byte kind) {
        this.kind = kind;
    }

    /** Every source row, in id order (kind 28). */
    public SourceTableQuery(DaoHolder dao) {
        this((byte) 28);
    }

    @Override
    public final Object invoke(Object o) {
        Database2 db2 = (Database2) o;
        switch (kind) {
            case 18: {
                // A query with no row gives 0.
                Cursor2 statement = db2.query("SELECT COUNT(*) FROM source");
                try {
                    return statement.moveToNext() ? (int) statement.getLong(0) : 0;
                } finally {
                    statement.close();
                }
            }
            case 24: {
                // On an empty table MAX yields a single row holding NULL, so the result is null.
                Cursor2 statement = db2.query("SELECT MAX(id) FROM source");
                try {
                    return !statement.moveToNext() || statement.isNull(0) ? null : (Object) statement.getLong(0);
                } finally {
                    statement.close();
                }
            }
            case 25: {
                Cursor2 statement = db2.query("SELECT catalogue_key_enc FROM source WHERE catalogue_key_enc IS NOT NULL ORDER BY id ASC LIMIT 1");
                try {
                    return !statement.moveToNext() || statement.isNull(0) ? null : statement.getBlob(0);
                } finally {
                    statement.close();
                }
            }
            case 26: {
                Cursor2 statement = db2.query("SELECT id FROM source ORDER BY id ASC LIMIT 1");
                try {
                    return !statement.moveToNext() || statement.isNull(0) ? null : (Object) statement.getLong(0);
                } finally {
                    statement.close();
                }
            }
            default:
                return readAll(db2);
        }
    }

    private static ArrayList<SourceRecord> readAll(Database2 db2) {
        Cursor2 statement = db2.query("SELECT * FROM source ORDER BY id ASC");
        try {
            int idColumn = mh8.d(statement, "id");
            int typeColumn = mh8.d(statement, "type");
            int serverColumn = mh8.d(statement, "server");
            int usernameColumn = mh8.d(statement, "username_enc");
            int passwordColumn = mh8.d(statement, "password_enc");
            int playlistColumn = mh8.d(statement, "playlist_url_enc");
            int epgColumn = mh8.d(statement, "epg_url_enc");
            int maxConnectionsColumn = mh8.d(statement, "max_connections");
            int formatsColumn = mh8.d(statement, "allowed_formats");
            int lastRefreshColumn = mh8.d(statement, "last_refresh_at");
            int fpColumn = mh8.d(statement, "fp");
            int providerTzColumn = mh8.d(statement, "provider_tz");
            int seriesShrinkColumn = mh8.d(statement, "series_shrink_held_since");
            int linkResultsColumn = mh8.d(statement, "guide_link_results");
            int userAgentColumn = mh8.d(statement, "user_agent_enc");
            int epgOffsetColumn = mh8.d(statement, "manual_epg_offset_minutes");
            int lastActiveColumn = mh8.d(statement, "last_active_at");
            int liveCompleteColumn = mh8.d(statement, "live_complete");
            int expiresColumn = mh8.d(statement, "expires_at");
            ArrayList<SourceRecord> results = new ArrayList<>();
            while (statement.moveToNext()) {
                results.add(new SourceRecord(
                        statement.isNull(idColumn) ? null : statement.getLong(idColumn),
                        statement.getString(typeColumn),
                        statement.isNull(serverColumn) ? null : statement.getString(serverColumn),
                        statement.isNull(usernameColumn) ? null : statement.getBlob(usernameColumn),
                        statement.isNull(passwordColumn) ? null : statement.getBlob(passwordColumn),
                        statement.isNull(playlistColumn) ? null : statement.getBlob(playlistColumn),
                        statement.isNull(epgColumn) ? null : statement.getBlob(epgColumn),
                        statement.isNull(maxConnectionsColumn) ? null : (int) statement.getLong(maxConnectionsColumn),
                        statement.isNull(formatsColumn) ? null : statement.getString(formatsColumn),
                        statement.isNull(lastRefreshColumn) ? null : statement.getLong(lastRefreshColumn),
                        statement.isNull(fpColumn) ? null : statement.getBlob(fpColumn),
                        statement.isNull(providerTzColumn) ? null : statement.getString(providerTzColumn),
                        statement.isNull(seriesShrinkColumn) ? null : statement.getLong(seriesShrinkColumn),
                        statement.isNull(linkResultsColumn) ? null : statement.getString(linkResultsColumn),
                        statement.isNull(userAgentColumn) ? null : statement.getBlob(userAgentColumn),
                        statement.isNull(epgOffsetColumn) ? null : (int) statement.getLong(epgOffsetColumn),
                        statement.isNull(lastActiveColumn) ? null : statement.getLong(lastActiveColumn),
                        (int) statement.getLong(liveCompleteColumn),
                        statement.isNull(expiresColumn) ? null : statement.getLong(expiresColumn)));
            }
            return results;
        } finally {
            statement.close();
        }
    }
}

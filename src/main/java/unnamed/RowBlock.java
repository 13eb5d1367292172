package unnamed;

/**
 * Writes one source row as the source DAO's upsert does: the update form (built with the id last)
 * sets the row's type, server, credentials, URLs, fingerprint and user agent and returns how many
 * rows changed, boxed as an Integer; the insert form (built with the id first) adds the row unless
 * its id is taken and returns the new row id, or -1, boxed as a Long.
 */
public final class RowBlock implements Invokable {
    public final boolean insert;
    public final long id;
    public final String type;
    public final String server;
    public final byte[] usernameEnc;
    public final byte[] passwordEnc;
    public final byte[] playlistUrlEnc;
    public final byte[] epgUrlEnc;
    public final byte[] fingerprint;
    public final byte[] userAgentEnc;

    public RowBlock(String type, String server, byte[] usernameEnc, byte[] passwordEnc, byte[] playlistUrlEnc, byte[] epgUrlEnc, byte[] fingerprint, byte[] userAgentEnc, long id) {
        this(false, id, type, server, usernameEnc, passwordEnc, playlistUrlEnc, epgUrlEnc, fingerprint, userAgentEnc);
    }

    public RowBlock(long id, String type, String server, byte[] usernameEnc, byte[] passwordEnc, byte[] playlistUrlEnc, byte[] epgUrlEnc, byte[] fingerprint, byte[] userAgentEnc) {
        this(true, id, type, server, usernameEnc, passwordEnc, playlistUrlEnc, epgUrlEnc, fingerprint, userAgentEnc);
    }

    private RowBlock(boolean insert, long id, String type, String server, byte[] usernameEnc, byte[] passwordEnc, byte[] playlistUrlEnc, byte[] epgUrlEnc, byte[] fingerprint, byte[] userAgentEnc) {
        this.insert = insert;
        this.id = id;
        this.type = type;
        this.server = server;
        this.usernameEnc = usernameEnc;
        this.passwordEnc = passwordEnc;
        this.playlistUrlEnc = playlistUrlEnc;
        this.epgUrlEnc = epgUrlEnc;
        this.fingerprint = fingerprint;
        this.userAgentEnc = userAgentEnc;
    }

    @Override
    public final Object invoke(Object connection) {
        Database2 database = (Database2) connection;
        DbStatement statement = database.prepare(insert
                ? "INSERT OR IGNORE INTO source (id, type, server, username_enc, password_enc, playlist_url_enc, epg_url_enc, fp, user_agent_enc) VALUES (?, ?, ?, ?, ?, ?, ?, ?, ?)"
                : "UPDATE source SET type = ?, server = ?, username_enc = ?, password_enc = ?, playlist_url_enc = ?, epg_url_enc = ?, fp = ?, user_agent_enc = ? WHERE id = ?");
        try {
            int index = 1;
            if (insert) {
                statement.bindLong(index++, id);
            }
            statement.bindText(index++, type);
            if (server == null) {
                statement.bindNull(index++);
            } else {
                statement.bindText(index++, server);
            }
            for (byte[] value : new byte[][] {usernameEnc, passwordEnc, playlistUrlEnc, epgUrlEnc, fingerprint, userAgentEnc}) {
                if (value == null) {
                    statement.bindNull(index++);
                } else {
                    statement.bindBlob(index++, value);
                }
            }
            if (!insert) {
                statement.bindLong(index, id);
            }
            statement.step();
            return insert ? (Object) ChangeCounter.lastInsertedRowId(database) : (Object) ChangeCounter.changes(database);
        } finally {
            statement.close();
        }
    }
}

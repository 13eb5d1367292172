package unnamed;

import java.util.Objects;

public final class ScheduleRequestQuery implements Invokable {

	public final byte mode;

	public final long id;
	public final String key;

	public ScheduleRequestQuery(long id, String key, byte mode) {
		this.mode = mode;
		this.id = id;
		this.key = key;
	}

	@Override
	public final Object invoke(Object obj) {
		try {
			// Mode 0 returns the channel's xtream_stream_id only when it is set and the channel
			// has no programme rows. Otherwise it returns null.
			switch (this.mode) {
				case 0: {
					Database2 _connection = (Database2) obj;
					Objects.requireNonNull(_connection);
					long j = this.id;
					String str = this.key;
					DbStatement _stmt = _connection.prepare("SELECT xtream_stream_id FROM channel WHERE source_id = ? AND `key` = ? AND xtream_stream_id IS NOT NULL AND NOT EXISTS (SELECT 1 FROM programme WHERE source_id = ? AND channel_key = ?)");
					try {
						// The source id and key appear twice in the query, so each is bound twice.
						_stmt.bindLong(1, j);
						_stmt.bindString(2, str);
						_stmt.bindLong(3, j);
						_stmt.bindString(4, str);
						if (_stmt.moveToNext() && !_stmt.isNull(0)) {
							return Long.valueOf(_stmt.getLong(0));
						}
						return null;
					} finally {
						_stmt.close();
					}
				}
				// Any other mode runs the update and returns the number of rows changed.
				default: {
					Database2 _connection2 = (Database2) obj;
					Objects.requireNonNull(_connection2);
					long j2 = this.id;
					String str2 = this.key;
					DbStatement _stmt2 = _connection2.prepare("UPDATE workspec SET schedule_requested_at=? WHERE id=?");
					int changedRows;
					try {
						_stmt2.bindLong(1, j2);
						_stmt2.bindString(2, str2);
						_stmt2.moveToNext();
						changedRows = ChangeCounter.changedRows(_connection2);
					} finally {
						_stmt2.close();
					}
					return Integer.valueOf(changedRows);
				}
			}
		} catch (Throwable th) {
			// Rethrows checked exceptions unwrapped. The finally blocks have already closed the
			// statement.
			throw rethrow(th);
		}
	}

	private static <T extends Throwable> RuntimeException rethrow(Throwable th) throws T {
		throw (T) th;
	}
}

package unnamed;

import androidx.room.EntityDeleteOrUpdateAdapter;
import androidx.room.EntityInsertAdapter;
import androidx.room.EntityUpsertAdapter;
import androidx.sqlite.SQLiteConnection;

/**
 * A DAO's upsert adapter: Room's EntityUpsertAdapter over an insert and an update adapter,
 * inserting a row and updating it instead when its key is taken.
 */
public final class IdGenerator {
    public final EntityUpsertAdapter<Object> adapter;

    public IdGenerator(EntityInsertAdapter<Object> insertAdapter, EntityDeleteOrUpdateAdapter<Object> updateAdapter) {
        this.adapter = new EntityUpsertAdapter<>(insertAdapter, updateAdapter);
    }

    public final void upsert(SQLiteConnection connection, Object entity) {
        adapter.upsert(connection, entity);
    }
}

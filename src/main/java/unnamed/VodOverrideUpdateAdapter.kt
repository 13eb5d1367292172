package unnamed

import androidx.room.EntityDeleteOrUpdateAdapter
import androidx.sqlite.SQLiteStatement

/**
 * The vod_override update adapter (the update half of MoveRepository's upsert), on Room's
 * EntityDeleteOrUpdateAdapter: its handle prepares the query, binds the row, steps once and counts
 * the rows changed.
 */
class VodOverrideUpdateAdapter : EntityDeleteOrUpdateAdapter<Any>() {

    override fun bind(statement: SQLiteStatement, entity: Any) {
        val override = entity as Constants2
        val sourceFp = override.sourceFp
        statement.bindBlob(1, sourceFp)
        val kind = override.kind
        statement.bindText(2, kind)
        val key = override.key
        statement.bindText(3, key)
        statement.bindText(4, override.tabKey)
        statement.bindText(5, override.origTabKey)
        // Positions 1 to 6 fill the SET list and 7 to 9 fill the WHERE clause with the same
        // source_fp, kind and key. The row is therefore located by its current key, and the key
        // columns are rewritten to the same values.
        statement.bindLong(6, override.movedAt)
        statement.bindBlob(7, sourceFp)
        statement.bindText(8, kind)
        statement.bindText(9, key)
    }

    override fun createQuery(): String {
        return "UPDATE `vod_override` SET `source_fp` = ?,`kind` = ?,`key` = ?,`tab_key` = ?,`orig_tab_key` = ?,`moved_at` = ? WHERE `source_fp` = ? AND `kind` = ? AND `key` = ?"
    }
}

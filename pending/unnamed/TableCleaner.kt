/*
 * Issues a DELETE for each named table after deferring foreign key checks, so related tables can
 * be cleared in any order.
 */
package unnamed

internal class TableCleaner(
    private val tableNames: Array<String>
) {

    suspend fun invokeSuspend(connection: SqlConnection) {
        SqlExecutor.execute(connection, "PRAGMA defer_foreign_keys = TRUE")
        for (name in tableNames) {
            val sql = HashUtils.quote('`', "DELETE FROM `", name)
            SqlExecutor.execute(connection, sql)
        }
    }
}

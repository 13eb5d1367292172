/*
 * Wraps the listener in a ReferenceDispatcher of kind 5 and passes it, with the database, row id
 * and 5000, to the shared DatabaseMaintenance instance.
 */
package unnamed

import app.norverio.core.data.db.NorverioDatabase

internal suspend fun runDatabaseTimeout(
    database: NorverioDatabase,
    listener: SyncRepository,
    rowId: Long
) {
    val dbCall: ReferenceDispatcher = ReferenceDispatcher(listener, 5.toByte())
    DatabaseMaintenance.instance.execute(database, rowId, dbCall, 5000)
}

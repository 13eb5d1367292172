/*
 * Reads VOD address data through task objects run by runSafely, which turns any ordinary exception
 * into null, so a failing lookup yields null rather than throwing.
 */
package unnamed

import app.norverio.core.data.db.NorverioDatabase
import java.util.concurrent.CancellationException

class VodAddressRepository(
    val database: NorverioDatabase,
    val syncRepository: SyncRepository,
    val contextHolder: CoroutineContextHolder?
) {

    override fun toString(): String {
        return "VodAddresses"
    }

    suspend fun getAddress(id: Long): Any? {
        val record = runSafely(AddressLookupTask(this, id, null, 0)) as AddressRecord?
        return record?.value?.toAddress()
    }

    /**
     * Returns the record's value only when it is a FailureValue; a missing record, a failed lookup
     * or any other value type gives null.
     */
    suspend fun getLoadFailure(id: Long): FailureValue? {
        val record = runSafely(AddressLookupTask(this, id, null, 1)) as AddressRecord?
        return (record?.value as? FailureValue)
    }

    suspend fun queryWith(request: AddressRequest, query: AddressQuery): Any? {

        // A null resolver, whether the task failed or found nothing, ends the query with null
        // before resolve is called.
        val resolver = runSafely(RepositoryTask(this, null, 10)) as AddressResolver? ?: return null

        return resolver.resolve(request, query)

    }

    suspend fun runSafely(task: Invokable): Any? {
        return try {
            task.invoke()
        } catch (e: CancellationException) {
            throw e
        } catch (e: Exception) {
            null
        }
    }
}

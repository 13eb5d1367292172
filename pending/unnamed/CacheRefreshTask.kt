/*
 * Runs one cache operation on durationMs, chosen by task; only task 2 returns a result, from
 * flush.
 */
package unnamed

class CacheRefreshTask(val cache: PageCache, val durationMs: Long, val task: Byte) {

    suspend fun run(): Any? = if (task == 0.toByte()) { cache.trimTo(durationMs); Unit } else if (task == 1.toByte()) { cache.evictStale(durationMs); Unit } else if (task == 2.toByte()) cache.flush(durationMs) else { cache.scheduleEvict(durationMs); Unit }
}

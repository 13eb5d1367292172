package unnamed

import java.util.concurrent.CopyOnWriteArrayList

/**
 * The VOD caches' invalidation bus (the film and series repositories register on it; their table
 * observer, [CacheInvalidator], asks it about a change). A writer that knows which country codes
 * its table change touches files them under [lock] in [pending]; the observer then drops only
 * those countries' snapshots. The listeners hear a bus-wide drop of some countries, of every
 * snapshot, or a reset.
 */
class CacheInvalidationBus {
    val lock = Any()
    val pending = HashSet<String>()
    val countryListeners = CopyOnWriteArrayList<(Set<String>) -> Unit>()
    val cacheListeners = CopyOnWriteArrayList<() -> Unit>()
    val resetListeners = CopyOnWriteArrayList<Supplier2<*>>()

    /** The country codes filed for this change, taken off the bus, or null when none are. */
    fun lookup(kind: MediaKind, tables: Set<*>): Set<String>? {
        if (tables.isEmpty()) return null
        synchronized(lock) {
            if (pending.isEmpty()) return null
            val keys = HashSet(pending)
            pending.clear()
            return keys
        }
    }

    /** Whether the change is one a writer filed country codes for. */
    fun covers(kind: MediaKind, tables: Set<*>): Boolean =
        tables.isNotEmpty() && synchronized(lock) { pending.isNotEmpty() }
}

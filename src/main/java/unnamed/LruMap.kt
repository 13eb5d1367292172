package unnamed

/**
 * A [LinkedHashMap] that drops its eldest entry once it holds more than [maxEntries]; with
 * accessOrder the eldest is the least recently used.
 */
class LruMap<K, V>(
    initialCapacity: Int,
    loadFactor: Float,
    accessOrder: Boolean,
    private val maxEntries: Int,
) : LinkedHashMap<K, V>(initialCapacity, loadFactor, accessOrder) {

    override fun removeEldestEntry(eldest: MutableMap.MutableEntry<K, V>?): Boolean = size > maxEntries
}

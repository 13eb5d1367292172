/*
 * Uses the kind byte to restrict each lookup to the key and value types of that kind and to pick
 * how many entries the map keeps. Lookups with a key or value of another type answer null, false
 * or defaultValue instead of reaching the map. removeEldestEntry, which LinkedHashMap consults
 * after each insertion, evicts the eldest entry once the size passes the kind's limit.
 */
package unnamed;

import kotlin.Unit;
import java.util.LinkedHashMap;
import java.util.Map;

/**
 * LinkedHashMap whose key/value types and eviction size are selected by {@code kind}. The lines of kinds 0, 1 and 2
 * that name their key or value types (ImageSource, PageSource2), and the owner constructor, wait in TaggedLruMapCases
 * (pending/); until they are back, those kinds are refused. Kind 7's value (the series snapshot cache's CacheEntry) is
 * the film snapshot's {@link CacheKey}, the entry the series load stores.
 */
public final class TaggedLruMap extends LinkedHashMap {
	/**
	 * Selects key type, value type and size limit: 0, 4, 5, 6 and any unlisted code use Long keys;
	 * 1 and 2 use ImageSource; 3 uses TabsCacheKey; 7 uses Pair3.
	 */
	public final byte kind;

	/**
	 * With accessOrder true, reads move entries to the end, so eviction drops the least recently
	 * used one.
	 */
	public TaggedLruMap(int initialCapacity, float loadFactor, boolean accessOrder, byte kind) {
		super(initialCapacity, loadFactor, accessOrder);

		this.kind = checkedKind(kind);
	}

	/**
	 * Uses LinkedHashMap's defaults, insertion order, so eviction drops the oldest inserted entry
	 * regardless of reads.
	 */
	public TaggedLruMap(final byte kind) {
		super();

		this.kind = checkedKind(kind);
	}

	private static byte checkedKind(byte kind) {
		// Kinds 0, 1 and 2 fail construction, so every live map has a kind of 3 or more, or a
		// negative one, which falls to default.
		if (kind == 0 || kind == 1 || kind == 2) {
			throw new IllegalArgumentException("TaggedLruMap kind " + kind + " is in TaggedLruMapCases");
		}
		return kind;
	}


	@Override
	public final Object remove(Object key) {
		// A key of the wrong type returns null without touching the map, the same as an absent
		// key.
		return switch (this.kind) {
			case 0 -> (key instanceof Long) ? super.remove((Long) key) : null;
			case 3 -> (key instanceof TabsCacheKey) ? super.remove((TabsCacheKey) key) : null;
			case 4, 6 -> (key instanceof Long) ? super.remove((Long) key) : null;
			case 5 -> (key instanceof Long) ? super.remove((Long) key) : null;
			case 7 -> (key instanceof Pair3) ? super.remove((Pair3) key) : null;
			default -> (key instanceof Long) ? super.remove((Long) key) : null; // 512
		};
	}

	@Override
	public final boolean containsKey(Object key) {
		return switch (this.kind) {
			case 0 -> (key instanceof Long) && super.containsKey((Long) key);
			case 3 -> (key instanceof TabsCacheKey) && super.containsKey((TabsCacheKey) key);
			case 4, 6 -> (key instanceof Long) && super.containsKey((Long) key);
			case 5 -> (key instanceof Long) && super.containsKey((Long) key);
			case 7 -> (key instanceof Pair3) && super.containsKey((Pair3) key);
			default -> (key instanceof Long) && super.containsKey((Long) key); // 512
		};
	}

	@Override
	public final boolean containsValue(Object value) {
		return switch (this.kind) {
			case 1, 2 -> (value instanceof Long) && super.containsValue((Long) value);
			case 3 -> (value instanceof CacheKey) && super.containsValue((CacheKey) value);
			// Kinds 4 and 6 store Unit values, so the map acts as a bounded set of Long keys.
			case 4, 6 -> (value instanceof Unit) && super.containsValue((Unit) value);
			case 5 -> (value instanceof LogEntry) && super.containsValue((LogEntry) value);
			case 7 -> (value instanceof CacheKey) && super.containsValue((CacheKey) value);
			default -> (value instanceof CachedItem) && super.containsValue((CachedItem) value); // 512
		};
	}

	@Override
	public final Object get(Object key) {
		return switch (this.kind) {
			case 0 -> (key instanceof Long) ? super.get((Long) key) : null;
			case 3 -> (key instanceof TabsCacheKey) ? super.get((TabsCacheKey) key) : null;
			case 4, 6 -> (key instanceof Long) ? super.get((Long) key) : null;
			case 5 -> (key instanceof Long) ? super.get((Long) key) : null;
			case 7 -> (key instanceof Pair3) ? super.get((Pair3) key) : null;
			default -> (key instanceof Long) ? super.get((Long) key) : null; // 512
		};
	}

	@Override
	public final Object getOrDefault(Object key, Object defaultValue) {
		return switch (this.kind) {
			// A key of the wrong type yields defaultValue; when the key matches, casting a
			// non-null defaultValue of another type to the kind's value type throws
			// ClassCastException.
			case 3 -> (key instanceof TabsCacheKey) ? super.getOrDefault((TabsCacheKey) key, (CacheKey) defaultValue) : defaultValue;
			case 4, 6 -> {
				// a present key yields its stored value; an absent key yields defaultValue
				if (key instanceof Long) {
					yield super.getOrDefault((Long) key, (Unit) defaultValue);
				}
				yield defaultValue;
			}
			case 5 -> (key instanceof Long) ? super.getOrDefault((Long) key, (LogEntry) defaultValue) : defaultValue;
			case 7 -> (key instanceof Pair3) ? super.getOrDefault((Pair3) key, (CacheKey) defaultValue) : defaultValue;
			default -> (key instanceof Long) ? super.getOrDefault((Long) key, (CachedItem) defaultValue) : defaultValue; // 512
		};
	}

	@Override
	public final boolean remove(Object key, Object value) {
		return switch (this.kind) {
			// Removes only when both key and value have the kind's types and the stored value
			// equals value.
			case 3 -> (key instanceof TabsCacheKey && value instanceof CacheKey) ? super.remove((TabsCacheKey) key, (CacheKey) value) : false;
			case 4, 6 -> (key instanceof Long && value instanceof Unit) ? super.remove((Long) key, (Unit) value) : false;
			case 5 -> (key instanceof Long && value instanceof LogEntry) ? super.remove((Long) key, (LogEntry) value) : false;
			case 7 -> (key instanceof Pair3 && value instanceof CacheKey) ? super.remove((Pair3) key, (CacheKey) value) : false;
			default -> (key instanceof Long && value instanceof CachedItem) ? super.remove((Long) key, (CachedItem) value) : false; // 512
		};
	}

	@Override
	public final boolean removeEldestEntry(Map.Entry entry) {
		// Returning true makes LinkedHashMap remove the eldest entry; the check runs after the
		// insert, so a limit of 16 keeps at most 16 entries. Example: inserting a 17th key into a
		// kind 4 map gives size 17 > 16 and evicts the eldest.
		return switch (this.kind) {
			case 0 -> {
				// Throws NullPointerException on a null entry.
				entry.getClass();
				yield super.size() > 16;
			}
			case 1, 2 -> super.size() > 2000;
			case 3 -> super.size() > 4;
			case 4, 6 -> {
				entry.getClass();
				yield super.size() > 16;
			}
			case 5 -> {
				entry.getClass();
				yield super.size() > 16;
			}
			case 7 -> super.size() > 4;
			// Every unlisted kind keeps up to 512 entries.
			default -> super.size() > 512;
		};
	}
}

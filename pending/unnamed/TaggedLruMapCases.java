package unnamed;

import kotlin.Unit;
import java.util.LinkedHashMap;
import java.util.Map;

/**
 * TaggedLruMap with every kind, as the first commit has it; TaggedLruMap in the build keeps kinds 3
 * to 6 and the default. Kinds 0, 1, 2 and 7 and the CacheOwner constructor go back into it once
 * ImageSource, PageSource2, CacheEntry and CacheOwner compile.
 */
public final class TaggedLruMapCases extends LinkedHashMap {
	/**
	 * Selects key type, value type and size limit: 0, 4, 5, 6 and any unlisted code use Long keys;
	 * 1 and 2 use ImageSource; 3 uses TabsCacheKey; 7 uses Pair3.
	 */
	public final byte kind;

	/**
	 * With accessOrder true, reads move an entry to the newest end, so eviction drops the least
	 * recently used entry. With false, it drops the oldest inserted entry.
	 */
	public TaggedLruMapCases(int initialCapacity, float loadFactor, boolean accessOrder, byte kind) {
		super(initialCapacity, loadFactor, accessOrder);

		this.kind = kind;
	}

	/**
	 * Uses insertion order, so eviction here removes the oldest inserted entry even if it was read
	 * recently.
	 */
	public TaggedLruMapCases(final byte kind) {
		super();

		this.kind = kind;
	}

	/**
	 * Always access-ordered with the default capacity and load factor, so size-limited kinds act
	 * as LRU caches.
	 */
	public TaggedLruMapCases(CacheOwner owner, final byte kind) {
		super(16, 0.75f, true /* accessOrder */);

		this.kind = kind;
	}

	@Override
	public final Object remove(Object key) {
		// A key of the wrong type for this kind returns null without touching the map, the same as
		// an absent key.
		return switch (this.kind) {
			case 0 -> (key instanceof Long) ? super.remove((Long) key) : null;
			case 1, 2 -> (key instanceof ImageSource) ? super.remove((ImageSource) key) : null;
			case 3 -> (key instanceof TabsCacheKey) ? super.remove((TabsCacheKey) key) : null;
			case 4, 6 -> (key instanceof Long) ? super.remove((Long) key) : null;
			case 5 -> (key instanceof Long) ? super.remove((Long) key) : null;
			case 7 -> (key instanceof Pair3) ? super.remove((Pair3) key) : null;
			default -> (key instanceof Long) ? super.remove((Long) key) : null; // 512
		};
	}

	@Override
	public final boolean containsKey(Object key) {
		// A key of the wrong type is reported absent instead of being compared against stored
		// keys.
		return switch (this.kind) {
			case 0 -> (key instanceof Long) && super.containsKey((Long) key);
			case 1, 2 -> (key instanceof ImageSource) && super.containsKey((ImageSource) key);
			case 3 -> (key instanceof TabsCacheKey) && super.containsKey((TabsCacheKey) key);
			case 4, 6 -> (key instanceof Long) && super.containsKey((Long) key);
			case 5 -> (key instanceof Long) && super.containsKey((Long) key);
			case 7 -> (key instanceof Pair3) && super.containsKey((Pair3) key);
			default -> (key instanceof Long) && super.containsKey((Long) key); // 512
		};
	}

	@Override
	public final boolean containsValue(Object value) {
		// Only values of the kind's value type can match; anything else, including null, gives
		// false.
		return switch (this.kind) {
			case 0 -> (value instanceof PageSource2) && super.containsValue((PageSource2) value);
			case 1, 2 -> (value instanceof Long) && super.containsValue((Long) value);
			case 3 -> (value instanceof CacheKey) && super.containsValue((CacheKey) value);
			case 4, 6 -> (value instanceof Unit) && super.containsValue((Unit) value);
			case 5 -> (value instanceof LogEntry) && super.containsValue((LogEntry) value);
			case 7 -> (value instanceof CacheEntry) && super.containsValue((CacheEntry) value);
			default -> (value instanceof CachedItem) && super.containsValue((CachedItem) value); // 512
		};
	}

	@Override
	public final Object get(Object key) {
		// On an access-ordered map a hit also moves the entry to the newest end. A wrong-typed key
		// never does.
		return switch (this.kind) {
			case 0 -> (key instanceof Long) ? super.get((Long) key) : null;
			case 1, 2 -> (key instanceof ImageSource) ? super.get((ImageSource) key) : null;
			case 3 -> (key instanceof TabsCacheKey) ? super.get((TabsCacheKey) key) : null;
			case 4, 6 -> (key instanceof Long) ? super.get((Long) key) : null;
			case 5 -> (key instanceof Long) ? super.get((Long) key) : null;
			case 7 -> (key instanceof Pair3) ? (Object) super.get((Pair3) key) : null;
			default -> (key instanceof Long) ? super.get((Long) key) : null; // 512
		};
	}

	@Override
	public final Object getOrDefault(Object key, Object defaultValue) {
		// A wrong-typed key returns defaultValue unchanged. A non-null defaultValue of the wrong
		// type throws ClassCastException on the cast.
		return switch (this.kind) {
			case 0 -> (key instanceof Long) ? (Object) super.getOrDefault((Long) key, (PageSource2) defaultValue) : defaultValue;
			case 1, 2 -> (key instanceof ImageSource) ? (Object) super.getOrDefault((ImageSource) key, (Long) defaultValue) : defaultValue;
			case 3 -> (key instanceof TabsCacheKey) ? (Object) super.getOrDefault((TabsCacheKey) key, (CacheKey) defaultValue) : defaultValue;
			case 4, 6 -> {
				// the lookup result is discarded; a present key always yields the unit value
				if (key instanceof Long) {
					super.getOrDefault((Long) key, (Unit) defaultValue);
					yield UnitValue.INSTANCE;
				}
				yield defaultValue;
			}
			case 5 -> (key instanceof Long) ? (Object) super.getOrDefault((Long) key, (LogEntry) defaultValue) : defaultValue;
			case 7 -> (key instanceof Pair3) ? (Object) super.getOrDefault((Pair3) key, (CacheEntry) defaultValue) : defaultValue;
			default -> (key instanceof Long) ? (Object) super.getOrDefault((Long) key, (CachedItem) defaultValue) : defaultValue; // 512
		};
	}

	@Override
	public final boolean remove(Object key, Object value) {
		// Removes only when both key and value have this kind's types; otherwise it returns false
		// and the map is unchanged.
		return switch (this.kind) {
			case 0 -> (key instanceof Long && value instanceof PageSource2) ? super.remove((Long) key, (PageSource2) value) : false;
			case 1, 2 -> (key instanceof ImageSource && value instanceof Long) ? super.remove((ImageSource) key, (Long) value) : false;
			case 3 -> (key instanceof TabsCacheKey && value instanceof CacheKey) ? super.remove((TabsCacheKey) key, (CacheKey) value) : false;
			case 4, 6 -> (key instanceof Long && value instanceof Unit) ? super.remove((Long) key, (Unit) value) : false;
			case 5 -> (key instanceof Long && value instanceof LogEntry) ? super.remove((Long) key, (LogEntry) value) : false;
			case 7 -> (key instanceof Pair3 && value instanceof CacheEntry) ? super.remove((Pair3) key, (CacheEntry) value) : false;
			default -> (key instanceof Long && value instanceof CachedItem) ? super.remove((Long) key, (CachedItem) value) : false; // 512
		};
	}

	@Override
	public final boolean removeEldestEntry(Map.Entry entry) {
		// LinkedHashMap calls this after each insertion; returning true drops the eldest entry.
		// For example, a kind 3 map holding 4 entries evicts one when a fifth is added, so it
		// never keeps more than 4.
		return switch (this.kind) {
			case 0 -> {
				// Throws if the eldest entry is null; the result does not depend on the entry.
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
			default -> super.size() > 512;
		};
	}
}

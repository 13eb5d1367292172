package unnamed;

import java.util.LinkedHashMap;

/**
 * TaggedLruMap's lines that name its kind 0 value type (PageSource2), its kinds 1 and 2 key type (ImageSource, pending
 * on lost classes) and its owner constructor (CacheOwner), split off from it with their lines kept: PageSource2 and
 * CacheOwner mean several unrelated classes in the other files and none of them is built, so these lines can't compile
 * (kind 7's lines, over the series cache entry CacheKey, are back in TaggedLruMap). Each line goes back into its method's switch in TaggedLruMap once its type is
 * known.
 */
public final class TaggedLruMapCases extends LinkedHashMap {
	public final byte kind;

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
		return switch (this.kind) {
			case 1, 2 -> (key instanceof ImageSource) ? super.remove((ImageSource) key) : null;
			default -> null;
		};
	}

	@Override
	public final boolean containsKey(Object key) {
		return switch (this.kind) {
			case 1, 2 -> (key instanceof ImageSource) && super.containsKey((ImageSource) key);
			default -> false;
		};
	}

	@Override
	public final Object get(Object key) {
		return switch (this.kind) {
			case 1, 2 -> (key instanceof ImageSource) ? super.get((ImageSource) key) : null;
			default -> null;
		};
	}

	@Override
	public final boolean containsValue(Object value) {
		return switch (this.kind) {
			case 0 -> (value instanceof PageSource2) && super.containsValue((PageSource2) value);
			default -> false;
		};
	}

	@Override
	public final Object getOrDefault(Object key, Object defaultValue) {
		return switch (this.kind) {
			case 0 -> (key instanceof Long) ? (Object) super.getOrDefault((Long) key, (PageSource2) defaultValue) : defaultValue;
			case 1, 2 -> (key instanceof ImageSource) ? (Object) super.getOrDefault((ImageSource) key, (Long) defaultValue) : defaultValue;
			default -> defaultValue;
		};
	}

	@Override
	public final boolean remove(Object key, Object value) {
		return switch (this.kind) {
			case 0 -> (key instanceof Long && value instanceof PageSource2) ? super.remove((Long) key, (PageSource2) value) : false;
			case 1, 2 -> (key instanceof ImageSource && value instanceof Long) ? super.remove((ImageSource) key, (Long) value) : false;
			default -> false;
		};
	}
}

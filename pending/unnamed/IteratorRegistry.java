/*
 * Hands out a fresh RegistryIterator on each iterator() call and records it as a key in a
 * WeakHashMap, so an entry disappears once its iterator is unreachable. equals, hashCode and
 * toString each record a new iterator too, yet return fixed results: true for any
 * IteratorRegistry, 0 and "[]".
 */
package unnamed;

import java.util.Iterator;
import java.util.WeakHashMap;

public final class IteratorRegistry implements Iterable {

	public final WeakHashMap activeIterators;

	public IteratorRegistry() {
		this.activeIterators = new WeakHashMap();
	}

	@Override
	public final boolean equals(Object obj) {
		if (obj == this) {
			return true;
		}
		if (!(obj instanceof IteratorRegistry)) {
			return false;
		}
		IteratorRegistry iteratorRegistry = (IteratorRegistry) obj;
		iterator();
		iteratorRegistry.iterator();
		return true;
	}

	@Override
	public final int hashCode() {
		iterator();
		return 0;
	}

	@Override
	public final Iterator iterator() {
		RegistryIterator registryIterator = new RegistryIterator();
		this.activeIterators.put(registryIterator, Boolean.FALSE);
		return registryIterator;
	}

	@Override
	public final String toString() {
		iterator();
		return "[]";
	}
}

/*
 * A sequence identified by a PageSource object, an index and a PageKey; each iterator() call
 * builds a new ReadOnlyIterator over those three, with null as its third argument.
 */
package unnamed;

import kotlin.jvm.internal.markers.KMappedMarker;
import java.util.Iterator;

public final class PagedSequence implements ItemSequence, Iterable, KMappedMarker
{
	public final PageSource source;
	public final int        index;
	public final PageKey    key;

	public PagedSequence(final PageSource source, final int index, final PageOptions options, final PageKey key)
	{
		this.source    = source;
		this.index     = index;
		this.key       = key;
	}

	@Override
	public final boolean equals(final Object other)
	{
		// Sources match by identity and keys by equals; hashCode mixes the same fields as
		// (index*31 + source hash)*31 + key hash.
		return other instanceof PagedSequence &&
		       ((PagedSequence)other).index == index &&
		       ((PagedSequence)other).source == source &&
		       ((PagedSequence)other).key.equals(key);
	}

	@Override
	public final int hashCode()
	{
		return (index * 31 + source.hashCode()) * 31 + key.hashCode();
	}

	@Override
	public final Iterator iterator()
	{
		return new ReadOnlyIterator(
				source,
				index,
				null,
				key
		);
	}
}

/*
 * Wraps a Guava ImmutableList as a read-only java.util.List that answers get and size from it,
 * while AbstractList builds iteration, equality and hashing on those two calls. Static factories
 * build instances from one element, an iterable or a sorted copy, and Builder collects elements
 * into one. Writes fall through to AbstractList, which throws UnsupportedOperationException.
 */
package unnamed;

import com.google.common.collect.ImmutableList;
import com.google.common.collect.Ordering;
import java.util.AbstractList;
import java.util.Comparator;
import java.util.RandomAccess;

/**
 * Guava's ImmutableList under the names its callers use: a read-only list that hands every read on
 * to the served ImmutableList it holds.
 */
public class MediaItemConverter<E> extends AbstractList<E> implements RandomAccess {
    /**
     * One shared empty instance serves of() for every element type, which works because the list
     * can never hold an element.
     */
    private static final MediaItemConverter<Object> EMPTY_LIST = new MediaItemConverter<>(ImmutableList.of());

    public final ImmutableList<E> delegate;

    public MediaItemConverter(ImmutableList<E> delegate) {
        this.delegate = delegate;
    }

    @SuppressWarnings("unchecked")
    public static <E> MediaItemConverter<E> of() {
        return (MediaItemConverter<E>) EMPTY_LIST;
    }

    /**
     * ImmutableList.of throws NullPointerException for a null element. singleton, toSingletonList
     * and toMediaItem all come here.
     */
    public static <E> MediaItemConverter<E> of(E element) {
        return new MediaItemConverter<>(ImmutableList.of(element));
    }

    public static <E> MediaItemConverter<E> singleton(E element) {
        return of(element);
    }

    public static <E> MediaItemConverter<E> toSingletonList(E element) {
        return of(element);
    }

    public static <E> MediaItemConverter<E> toMediaItem(E element) {
        return of(element);
    }

    /**
     * An existing wrapper is returned as it is, with no copy. Any other iterable is copied, so
     * later changes to it do not show in the result, and a null element throws.
     */
    @SuppressWarnings("unchecked")
    public static <E> MediaItemConverter<E> copyOf(Iterable<? extends E> elements) {
        if (elements instanceof MediaItemConverter) {
            return (MediaItemConverter<E>) elements;
        }
        return new MediaItemConverter<>(ImmutableList.copyOf(elements));
    }

    public static <E> MediaItemConverter<E> convert(Iterable<? extends E> elements) {
        return copyOf(elements);
    }

    public static <E> MediaItemConverter<E> from(Iterable<? extends E> elements) {
        return copyOf(elements);
    }

    /**
     * Guava sorts stably here: elements that compare equal keep the order they had in elements.
     */
    public static <E> MediaItemConverter<E> sortedCopy(Comparator<? super E> comparator, Iterable<? extends E> elements) {
        return new MediaItemConverter<>(ImmutableList.sortedCopyOf(comparator, elements));
    }

    public static <E extends Comparable<? super E>> MediaItemConverter<E> sortedCopy(Iterable<? extends E> elements) {
        return sortedCopy(Ordering.natural(), elements);
    }

    public static <E> Builder<E> builder() {
        return new Builder<>();
    }

    public static <E> Builder<E> newBuilder() {
        return new Builder<>();
    }

    @Override
    public final E get(int index) {
        return this.delegate.get(index);
    }

    @Override
    public final int size() {
        return this.delegate.size();
    }

    /** Guava's ImmutableList.Builder: collects elements and builds the read-only list of them. */
    public static final class Builder<E> {
        /**
         * Each builder owns its own Guava builder. build can be called again after more adds, and
         * each call wraps a new list of everything added so far.
         */
        public final ImmutableList.Builder<E> delegate = ImmutableList.builder();

        public final Builder<E> add(E element) {
            this.delegate.add(element);
            return this;
        }

        public final Builder<E> addAll(Iterable<? extends E> elements) {
            this.delegate.addAll(elements);
            return this;
        }

        public final MediaItemConverter<E> build() {
            return new MediaItemConverter<>(this.delegate.build());
        }
    }
}

/*
 * A read-only view over a SetBacking whose meaning depends on kind. Kind 0 checks CountedEntry
 * objects against the backing's indexer, and any other kind delegates membership to the backing.
 * For kind 0, size comes from a key view (kind 1) cached on the backing, and for other kinds from
 * indexer.size. Iteration and toArray both go through the inherited asList().
 */
package unnamed;

import java.util.Iterator;

public final class ReadOnlyRangeView extends AbstractRangeView {
    /**
     * 0 selects the counted-entry behaviour; any other value selects the key behaviour.
     */
    public final byte kind;
    /**
     * Typed as CountedCollection, but contains and size cast it to SetBacking, so any other
     * backing throws ClassCastException there.
     */
    public final CountedCollection backing;

    public ReadOnlyRangeView(CountedCollection backing, byte kind) {
        this.kind = kind;
        this.backing = backing;
    }

    @Override
    public final boolean contains(Object obj) {
        byte kind = this.kind;
        CountedCollection backing = this.backing;
        switch (kind) {
            case 0:
                if (obj instanceof CountedEntry) {
                    CountedEntry countedEntry = (CountedEntry) obj;
                    // Entries with a zero or negative count are never contained.
                    if (countedEntry.getCount() > 0) {
                        Object element = countedEntry.element;
                        // Example: an entry with count 2 is contained only when indexOf returns 2
                        // for its element.
                        if (((SetBacking) backing).indexer.indexOf(element) == countedEntry.getCount()) {
                            return true;
                        }
                    }
                }
                return false;
            default:
                return ((SetBacking) backing).contains(obj);
        }
    }

    @Override
    public final int toArray(int offset, Object[] objectArray) {
        return asList().toArray(offset, objectArray);
    }

    @Override
    public final int hashCode() {
        switch (kind) {
            case 0:
                // Kind 0 hashes like the backing; other kinds use the inherited hash.
                return backing.hashCode();
            default:
                return super.hashCode();
        }
    }

    @Override
    public final Iterator iterator() {
        return listIteratorFromStart();
    }

    @Override
    public final boolean isComplete() {
        switch (kind) {
            case 0:
                // Only kind 0 reports itself as incomplete.
                return false;
            default:
                return true;
        }
    }

    @Override
    public final int size() {
        byte kind = this.kind;
        CountedCollection backing = this.backing;
        switch (kind) {
            case 0: {
                SetBacking setBacking = (SetBacking) backing;
                // The key view is created once and stored on the backing, so every kind-0 view of
                // that backing shares it.
                ReadOnlyRangeView keyView = setBacking.keyView;
                if (keyView == null) {
                    keyView = new ReadOnlyRangeView(setBacking, (byte) 1);
                    setBacking.keyView = keyView;
                }
                return keyView.size();
            }
            default:
                return ((SetBacking) backing).indexer.size;
        }
    }

    @Override
    public final ListIteratorImpl listIteratorFromStart() {
        return asList().listIterator(0);
    }

    @Override
    public final MediaItemConverter newView() {
        return new ViewAdapter(this);
    }
}

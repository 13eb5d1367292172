/*
 * Fits either a regex match or an existing list into the run-list base class, with every override
 * switching on kind. For a match, element 0 is the whole match, followed by each capture group,
 * and lookups of objects that are not Strings end before any search. For a wrapped list, get
 * translates indexes through ListUtils.toSourceIndex, and iteration uses IndexedListIterator over
 * this view.
 */
package unnamed;

import java.util.Iterator;
import java.util.List;
import java.util.ListIterator;

// Read-only list over the groups of a match (kind 0) or over another list (kind 1).
public final class ListView extends AbstractRunList 
{
    public final byte kind;
    public final Object source;

    public ListView(MatchResult matchResult) 
    {
        super(0);
        this.kind = (byte) 0;
        this.source = matchResult;
    }

    public ListView(List list) {
        super(0);
        this.kind = (byte) 1;
        // Throws NullPointerException for a null list before anything is stored.
        list.getClass();
        this.source = list;
    }

    @Override
    public final int getSize() 
    {
        switch (this.kind) 
        {
            case 0:
                // Group 0 counts too, so a pattern with two groups gives size 3.
                return ((MatchResult) this.source).matcher.groupCount() + 1;
            default:
                return ((List) this.source).size();
        }
    }

    @Override
    public final boolean contains(Object item) 
    {
        switch (this.kind) 
        {
            case 0:
                // Group values are Strings, so any other type is reported absent without a search;
                // indexOf and lastIndexOf follow the same rule with -1.
                if (!(item instanceof String)) 
                {
                    return false;
                }
                break;
            default:
                return super.contains(item);
        }
        return super.contains((String) item);
    }

    @Override
    public final Object get(int index) {
        Object obj;
        switch (this.kind) {
            case 0:
                obj = ((MatchResult) this.source).matcher.group(index);
                // A null group value comes back as an empty string, so get never returns null for
                // a match.
                if (obj == null) {
                    obj = "";
                    break;
                }
                break;
            default:
                return ((List) this.source).get(ListUtils.toSourceIndex(index, this));
        }
        return obj;
    }

    @Override
    public final int indexOf(Object item) {
        switch (this.kind) {
            case 0:
                if (!(item instanceof String)) {
                    return -1;
                }
                break;
            default:
                return super.indexOf(item);
        }
        return super.indexOf((String) item);
    }

    @Override
    public final Iterator iterator() {
        // Only kind 1 uses IndexedListIterator; kind 0 keeps the base class iterators.
        switch (this.kind) {
            case 1:
                return new IndexedListIterator(this, 0);
            default:
                return super.iterator();
        }
    }

    @Override
    public final int lastIndexOf(Object item) {
        switch (this.kind) {
            case 0:
                if (!(item instanceof String)) {
                    return -1;
                }
                break;
            default:
                return super.lastIndexOf(item);
        }
        return super.lastIndexOf((String) item);
    }

    @Override
    public final ListIterator listIterator() 
    {
        switch (this.kind) 
        {
            case 1:
                return new IndexedListIterator(this, 0);
            default:
                return super.listIterator();
        }
    }

    @Override
    public final ListIterator listIterator(int i) 
    {
        switch (this.kind) {
            case 1:
                return new IndexedListIterator(this, i);
            default:
                return super.listIterator(i);
        }
    }
}

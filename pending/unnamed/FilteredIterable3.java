/*
 * Wraps another KeyLookup so that only names passing the predicate get through. accepts and lookup
 * ask the predicate about the given name first and go to the source only on a pass. Iteration
 * instead tests each source element's media source name, skipping elements whose name is null.
 * Nothing is cached, so each call reads the source again.
 */
package unnamed;

import kotlin.reflect.jvm.internal.impl.name.FqName;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Iterator;

public final class FilteredIterable3 implements KeyLookup {
    public final KeyLookup source;
    public final Predicate predicate;

    public FilteredIterable3(KeyLookup source, Predicate predicate) {
        this.source = source;
        this.predicate = predicate;
    }

    @Override
    public final boolean accepts(FqName fqName) {
        // getClass on a null name throws NullPointerException before the predicate is asked.
        fqName.getClass();
        if (((Boolean) this.predicate.accepts(fqName))) {
            return this.source.accepts(fqName);
        }
        return false;
    }

    @Override
    public final PlayerDependencies lookup(FqName fqName) {
        fqName.getClass();
        if (((Boolean) this.predicate.accepts(fqName))) {
            return this.source.lookup(fqName);
        }
        return null;
    }

    // Reports true as soon as one element passes the predicate.
    @Override
    public final boolean isEmpty() {
        if (this.source instanceof Collection && ((Collection) this.source).isEmpty()) {
            return false;
        }
        Iterator it = this.source.iterator();
        do {
            if (!it.hasNext()) {
                return false;
            }
            // Elements are cast to PlayerDependencies. A null media source passes over the element
            // without asking the predicate.
            FqName target = ((PlayerDependencies) it.next()).getMediaSource();
            if (target != null && ((Boolean) this.predicate.accepts(target))) {
                return true;
            }
        } while (true);
    }

    @Override // java.lang.Iterable
    public final Iterator iterator() {
        // The matches are copied into a new list at call time, so later changes to the source do
        // not show through the returned iterator.
        ArrayList arrayList = new ArrayList();
        Iterator it = this.source.iterator();
        while (it.hasNext()) {
            Object next = it.next();
            FqName target = ((PlayerDependencies) next).getMediaSource();
            if (target != null && ((Boolean) this.predicate.accepts(target))) {
                arrayList.add(next);
            }
        }
        return arrayList.iterator();
    }
}

/*
 * Holds a pending state and an owner; release moves the state into recycledStates.
 * restoreBackStack first records the ids of the current back stack entries. It then calls
 * clearBackStack for MoviesGraph, SeriesGraph and each drained recycled state that has no entry
 * yet, keeping as roots those for which that call returns true. Finally, for each entry that is
 * new since the snapshot and unknown to the ComposeNavigator, it calls onTransitionComplete if any
 * destination in the entry's hierarchy matches a root.
 */
package unnamed;

import androidx.navigation.NavBackStackEntry;
import androidx.navigation.NavController;
import androidx.navigation.NavDestination;
import androidx.navigation.NavigatorProvider;
import androidx.navigation.compose.ComposeNavigator;
import kotlin.Result.Failure;

import java.util.AbstractCollection;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.Iterator;
import java.util.LinkedHashSet;
import java.util.List;

public final class RouteRestorer {
    /**
     * Handed to recycledStates and nulled by release.
     */
    public Object pendingState;
    public Owner2 navigator;
    /**
     * Insertion order is kept and duplicates are dropped, so each released state is tried once, in
     * release order.
     */
    public final LinkedHashSet recycledStates;
    {
        this.recycledStates = new LinkedHashSet();
    }

    public final void restoreBackStack(NavController controller) {
        controller.getClass();
        Iterable entries = (Iterable) controller.getCurrentBackStack().getValue();
        // This snapshot is taken before any clearing, so later only entries that appeared during
        // this call count as new.
        HashSet existingEntryIds = new HashSet();
        for (NavBackStackEntry entry : (Iterable<NavBackStackEntry>) entries) {
            existingEntryIds.add(entry.getId());
        }

        ArrayList roots = new ArrayList(2);
        Object moviesEntry;
        try {
            // getBackStackEntry throws when the route has no entry; the Failure wrapper turns that
            // into a flag. A graph already on the stack is left alone.
            moviesEntry = controller.getBackStackEntry(ReflectionHolder.factory.kotlinClass(MoviesGraph.class));
        } catch (Throwable e) {
            moviesEntry = new Failure(e);
        }
        if (moviesEntry instanceof Failure
                && controller.clearBackStack(ReflectionHolder.factory.kotlinClass(MoviesGraph.class))) {
            roots.add(MoviesGraph.INSTANCE);
        }

        Object detailsEntry;
        try {
            detailsEntry = controller.getBackStackEntry(ReflectionHolder.factory.kotlinClass(SeriesGraph.class));
        } catch (Throwable e) {
            detailsEntry = new Failure(e);
        }
        if (detailsEntry instanceof Failure
                && controller.clearBackStack(ReflectionHolder.factory.kotlinClass(SeriesGraph.class))) {
            roots.add(SeriesGraph.INSTANCE);
        }

        AbstractCollection recycled = this.recycledStates;
        List states = CollectionUtils.toList(recycled);
        // The set is drained up front, so a state whose clearBackStack returns false is not
        // retried on a later call.
        recycled.clear();
        Iterator iterator = states.iterator();

        while (iterator.hasNext()) {
            Object state = iterator.next();
            // The two graphs were handled above, so they are skipped here even if they were
            // recycled.
            if (!ObjectsUtil.equal(state, MoviesGraph.INSTANCE) && !ObjectsUtil.equal(state, SeriesGraph.INSTANCE)) {
                Object stateEntry;
                try {
                    stateEntry = controller.getBackStackEntry(state);
                } catch (Throwable e) {
                    stateEntry = new Failure(e);
                }
                // No entry for this route yet: restore its saved back stack and clear it. The state
                // counts as a root only if that popped entries and dispatched the change (the
                // navigation library's clearBackStack; a route the graph can't resolve throws).
                if (stateEntry instanceof Failure && controller.clearBackStack(state)) {
                    roots.add(state);
                }
            }
        }

        // With no roots nothing was cleared, so there are no entries to finish.
        if (!roots.isEmpty()) {
            Object navigatorResult;
            try {
                NavigatorProvider provider = controller.getNavigatorProvider();
                provider.getClass();
                navigatorResult = provider.getNavigator(ComposeNavigator.class);
            } catch (Throwable e) {
                navigatorResult = new Failure(e);
            }

            // If the navigator lookup throws, the finishing step is skipped.
            ComposeNavigator graphNavigator = !(navigatorResult instanceof Failure) ? (ComposeNavigator) navigatorResult : null;
            if (graphNavigator != null) {
                // Entries the navigator already tracks are excluded from completion below.
                Iterable navigatorEntries = (Iterable) graphNavigator.getBackStack().getValue();
                HashSet navigatorEntryIds = new HashSet();
                for (NavBackStackEntry entry : (Iterable<NavBackStackEntry>) navigatorEntries) {
                    navigatorEntryIds.add(entry.getId());
                }

                backStack:
                for (NavBackStackEntry entry : controller.getCurrentBackStack().getValue()) {
                    if (!navigatorEntryIds.contains(entry.getId()) && !existingEntryIds.contains(entry.getId())) {
                        NavDestination destination = entry.getDestination();
                        // The walk covers the destination and its parents, so an entry nested
                        // inside a restored graph still matches that graph's root.
                        for (Iterator hierarchy = NavDestination.Companion.getHierarchy(destination).iterator(); hierarchy.hasNext();) {
                            NavDestination node = (NavDestination) hierarchy.next();
                            if (!roots.isEmpty()) {
                                for (Object root : roots) {
                                    boolean matches;
                                    // String roots compare with the node's route. Object roots
                                    // match by class: an entry under SeriesGraph matches because
                                    // hasRoute(node, SeriesGraph class) holds for its graph node.
                                    if (root instanceof String) {
                                        matches = ObjectsUtil.equal(node.getRoute(), root);
                                    } else {
                                        Class rootClass = root.getClass();
                                        matches = NavDestination.Companion.hasRoute(node, ReflectionHolder.factory.kotlinClass(rootClass));
                                    }
                                    if (matches) {
                                        graphNavigator.onTransitionComplete(entry);
                                        // Jumping to the next entry means onTransitionComplete
                                        // runs at most once per entry, however many nodes or roots
                                        // match.
                                        continue backStack;
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
    }

    public final void release() {
        Owner2 owner = this.navigator;
        Object state = this.pendingState;
        // Both fields are nulled before clear runs, so a second release clears nothing and
        // recycles nothing.
        this.pendingState = null;
        this.navigator = null;
        if (owner != null) {
            owner.clear();
        }

        // A null state is never added, so recycledStates holds only non-null states.
        if (state != null) {
            this.recycledStates.add(state);
        }

    }
}

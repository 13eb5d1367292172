package unnamed;

import androidx.navigation.NavBackStackEntry;
import androidx.navigation.NavController;
import kotlinx.coroutines.flow.MutableStateFlow;
import android.os.Bundle;

import java.util.AbstractCollection;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.ListIterator;

/**
 * Holds one pending state and the owner it was created with. release() moves the pending state
 * into recycledStates, and restoreBackStack() then tries to restore and consume those states.
 */
public final class RouteRestorer {
    public Object pendingState;
    public Owner2 navigator;
    public final LinkedHashSet recycledStates;
    {
        this.recycledStates = new LinkedHashSet();
    }

    /**
     * Ids already on the back stack are recorded first. Only entries created during this call are
     * later finished, and only when their destination hierarchy matches one of the collected
     * roots.
     */
    public final void restoreBackStack(NavController controller) {
        controller.getClass();
        NavControllerImpl controllerImpl = controller.navigator;
        Iterable entries = (Iterable) ((MutableStateFlow) controllerImpl.backStackHolder.flow).getValue();
        // This snapshot must be taken before any restore or pop, or new entries could not be told
        // apart from old ones.
        HashSet existingEntryIds = new HashSet();
        for (NavBackStackEntry entry : (Iterable<NavBackStackEntry>) entries) {
            existingEntryIds.add(entry.entryId);
        }

        ArrayList roots = new ArrayList(2);
        Object moviesEntry;
        try {
            moviesEntry = controller.getBackStackEntry(ReflectionHolder.factory.kotlinClass(MoviesGraph.class));
        } catch (Throwable e) {
            moviesEntry = new Failure(e);
        }
        // A graph becomes a root only when it has no entry (getEntry threw) and clearBackStack
        // reports it cleared something.
        if (moviesEntry instanceof Failure
                && controller.clearBackStack(ReflectionHolder.factory.kotlinClass(MoviesGraph.class))) {
            roots.add(MoviesGraph.INSTANCE);
        }

        Object detailsEntry;
        try {
            detailsEntry = controller.getBackStackEntry(ReflectionHolder.factory.kotlinClass(TVShowDetailsGraph.class));
        } catch (Throwable e) {
            detailsEntry = new Failure(e);
        }
        if (detailsEntry instanceof Failure
                && controller.clearBackStack(ReflectionHolder.factory.kotlinClass(TVShowDetailsGraph.class))) {
            roots.add(TVShowDetailsGraph.INSTANCE);
        }

        AbstractCollection recycled = this.recycledStates;
        // The states are copied and then cleared, so each recycled state gets one attempt per
        // call, even when its restore fails.
        List states = CollectionUtils.toList(recycled);
        recycled.clear();
        Iterator iterator = states.iterator();
        Object poppedDestination;

        while (true) {
            boolean hasNext = iterator.hasNext();
            KeyBase popped = null;
            poppedDestination = null;
            if (!hasNext) {
                break;
            }

            Object state = iterator.next();
            // The two graph singletons were handled above and are skipped here.
            if (!ObjectsUtil.equal(state, MoviesGraph.INSTANCE) && !ObjectsUtil.equal(state, TVShowDetailsGraph.INSTANCE)) {
                Object stateEntry;
                try {
                    stateEntry = controller.getBackStackEntry(state);
                } catch (Throwable e) {
                    stateEntry = new Failure(e);
                }
                // No entry for this route yet: restore its saved back stack and clear it
                if (stateEntry instanceof Failure) {
                    state.getClass();
                    String route = controllerImpl.routeOf(state);
                    LinkedHashMap navigatorStates = controllerImpl.navigatorStates;
                    Iterator stateIterator = ((Iterable) navigatorStates.values()).iterator();
                    // Every navigator state is flagged as in transition while the restore runs.
                    // The flag is cleared again once a result is known.
                    while (stateIterator.hasNext()) {
                        ((NavigatorState) stateIterator.next()).inTransition = true;
                    }

                    int defaultId = KeyBase.defaultId;
                    int routeHash = "android-app://androidx.navigation/".concat(route).hashCode();
                    LinkedHashMap backStackIds = controllerImpl.backStackIds;
                    boolean containsKey = backStackIds.containsKey(routeHash);
                    boolean cleared = false;
                    boolean restored;
                    // If a saved stack is already keyed by this hash, it is restored directly.
                    // Otherwise the destination is resolved from the graph.
                    if (containsKey) {
                        restored = controllerImpl.restoreState(routeHash, null, null);
                    } else {
                        KeyBase graph = controllerImpl.graph;
                        KeyBase target;
                        if (graph == null) {
                            target = null;
                        } else if (!ObjectsUtil.equal((String) graph.destination.selected, route)) {
                            KeyBase currentGraph = controllerImpl.graph;
                            currentGraph.getClass();
                            if (currentGraph.destination.matchRoute(route) == null) {
                                target = controllerImpl.currentNode().findByRoute(route);
                            } else {
                                target = controllerImpl.graph;
                            }
                        } else {
                            target = controllerImpl.graph;
                        }

                        // An unresolvable route reports a failure and ends the whole call.
                        // Remaining recycled states and the finishing step are skipped.
                        if (target == null) {
                            Errors.stateFailure("Restore State failed: route ", route,
                                    " cannot be found from the current destination ", controllerImpl.currentDestination());
                            return;
                        }

                        DestinationInfo info = target.destination;
                        String backStackId = (String) backStackIds.get(info.id);
                        Iterable ids = (Iterable) backStackIds.values();
                        ids.getClass();
                        Iterator idIterator = ids.iterator();
                        // Every mapping to the same back stack id is dropped, so the saved stack
                        // can be consumed only once.
                        while (idIterator.hasNext()) {
                            if (ObjectsUtil.equal((String) idIterator.next(), backStackId)) {
                                idIterator.remove();
                            }
                        }

                        EntryDeque savedStates = (EntryDeque) ComposeUtilKt.asMutableMap(controllerImpl.backStackStates).remove(backStackId);
                        RouteMatch match = info.matchRoute(route);
                        match.getClass();
                        SavedEntryState savedState;
                        Bundle args;
                        // Arguments come from the first saved entry, or are null when nothing was
                        // saved for that id.
                        if (savedStates != null && (savedState = (SavedEntryState) savedStates.firstOrNull()) != null) {
                            args = (Bundle) savedState.holder.args;
                        } else {
                            args = null;
                        }
                        // Entries are navigated to only if the route match accepts those
                        // arguments.
                        restored = !match.matchesArgs(args) ? false
                                : controllerImpl.navigateEntries(controllerImpl.instantiateEntries(savedStates), null, null);
                    }

                    Iterator resetIterator = ((Iterable) navigatorStates.values()).iterator();
                    while (resetIterator.hasNext()) {
                        ((NavigatorState) resetIterator.next()).inTransition = false;
                    }

                    if (restored) {
                        route.getClass();
                        EntryDeque backQueue = controllerImpl.backQueue;
                        if (!backQueue.isEmpty()) {
                            ArrayList poppedNavigators = new ArrayList();
                            // The queue is walked from the top down. The navigator of each visited
                            // entry is collected, including the first entry matching the route,
                            // where the walk stops.
                            ListIterator backIterator = backQueue.listIterator(backQueue.count());
                            Object found;
                            boolean matches;
                            do {
                                if (!backIterator.hasPrevious()) {
                                    found = null;
                                    break;
                                }
                                found = backIterator.previous();
                                NavBackStackEntry entry = (NavBackStackEntry) found;
                                matches = entry.destination.matchesRoute(route, entry.getArguments());
                                poppedNavigators.add(controllerImpl.navigatorProvider.getNavigator(entry.destination.navigatorName));
                            } while (!matches);

                            NavBackStackEntry entry = (NavBackStackEntry) found;
                            if (entry != null) {
                                popped = entry.destination;
                                poppedDestination = popped;
                            }
                            if (poppedDestination == null) {
                                DebugLog.info("Ignoring popBackStack to route " + route
                                        + " as it was not found on the current back stack");
                            } else {
                                cleared = controllerImpl.popEntries(poppedNavigators, popped, true, false);
                            }
                        }
                        // The state counts as a root only if entries were popped and
                        // dispatchChanges() returns true.
                        if (cleared && controllerImpl.dispatchChanges()) {
                            roots.add(state);
                        }
                    }
                }
            }
        }

        if (!roots.isEmpty()) {
            Object navigatorResult;
            try {
                NavigatorProvider provider = controllerImpl.navigatorProvider;
                provider.getClass();
                navigatorResult = (PersonGraph) provider.getNavigator(NavigatorNames.nameOf(PersonGraph.class));
            } catch (Throwable e) {
                navigatorResult = new Failure(e);
            }

            // If the navigator lookup throws, the fallback is null, because the loop resets
            // poppedDestination before it exits. The finishing step is then skipped.
            BaseNavigator graphNavigator = (PersonGraph) (!(navigatorResult instanceof Failure) ? navigatorResult : poppedDestination);
            if (graphNavigator != null) {
                Iterable navigatorEntries = (Iterable) ((MutableStateFlow) graphNavigator.getRoot().entries.flow).getValue();
                HashSet navigatorEntryIds = new HashSet();
                for (NavBackStackEntry entry : (Iterable<NavBackStackEntry>) navigatorEntries) {
                    navigatorEntryIds.add(entry.entryId);
                }

                // Each new entry is finished at most once. On the first root that matches any node
                // in its hierarchy, the code moves on to the next entry.
                backStack:
                for (NavBackStackEntry entry : (List<NavBackStackEntry>) ((MutableStateFlow) controllerImpl.backStackHolder.flow).getValue()) {
                    if (!navigatorEntryIds.contains(entry.entryId) && !existingEntryIds.contains(entry.entryId)) {
                        KeyBase destination = entry.destination;
                        RouteConfig config = RouteKeys.config;
                        int defaultId = KeyBase.defaultId;
                        for (Iterator hierarchy = RoutesDialogs.descendants(destination).iterator(); hierarchy.hasNext();) {
                            KeyBase node = (KeyBase) hierarchy.next();
                            if (!roots.isEmpty()) {
                                for (Object root : roots) {
                                    boolean matches;
                                    // String roots are compared by route. Other roots are matched
                                    // by their class against the node.
                                    if (root instanceof String) {
                                        matches = ObjectsUtil.equal((String) node.destination.selected, root);
                                    } else {
                                        int nodeDefaultId = KeyBase.defaultId;
                                        Class rootClass = root.getClass();
                                        matches = RoutesDialogs.matchesClass(node, ReflectionHolder.factory.kotlinClass(rootClass));
                                    }
                                    if (matches) {
                                        graphNavigator.getRoot().finish(entry);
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

    /**
     * Both fields are cleared before the owner is cleared. The pending state is kept for the next
     * restoreBackStack(), and the set drops duplicates while keeping insertion order.
     */
    public final void release() {
        Owner2 owner = this.navigator;
        Object state = this.pendingState;
        this.pendingState = null;
        this.navigator = null;
        if (owner != null) {
            owner.clear();
        }

        if (state != null) {
            this.recycledStates.add(state);
        }

    }
}

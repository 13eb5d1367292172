/*
 * Wraps a NavControllerImpl and resolves routes before delegating back-stack and navigation calls
 * to it. The constructor builds the impl and finds the first Activity in the sequence
 * ContextHelper.generateSequence produces from the context. It then creates a back-press handler
 * and registers two navigators with the impl's provider. Route-class methods hash the route name
 * with Delay.routeHash and work by id, while route objects become strings through toRouteString.
 * Pop methods report success only when the pop and the following updateBackStack both return true.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;

import java.util.Iterator;
import java.util.List;
import java.util.ListIterator;

public final class NavController {
    public final NavControllerImpl navigator;
    public final NavInflater deepLinkHelper;
    public final boolean handleBackPress;
    public final Context context;
    public final Activity activity;
    public final OnBackPressedHandler backPressCallback;
    public boolean enabled;

    public NavController(Context context) {
        // Throws NullPointerException for a null context before any field is set.
        context.getClass();
        this.context = context;
        this.navigator = new NavControllerImpl(this, new ChannelStepTask(this, (byte) 6));
        this.deepLinkHelper = new NavInflater(context, (short) 0);
        // First context in the chain that is an Activity
        Iterator iterator = ContextHelper.generateSequence(new OpDispatch((byte) 8), context).iterator();
        Object next;
        // Ends with null when no element of the sequence is an Activity, so activity may be null.
        do {
            if (!iterator.hasNext()) {
                next = null;
                break;
            }
            next = iterator.next();
        } while (!(next instanceof Activity));
        this.activity = (Activity) next;
        this.backPressCallback = new OnBackPressedHandler(this, (byte) 1);
        this.handleBackPress = true;
        NavigatorProvider navigatorProvider = this.navigator.navigatorProvider;
        navigatorProvider.addNavigator(new NavGraphNavigator(navigatorProvider));
        this.navigator.navigatorProvider.addNavigator(new KeyConfig(this.context));
    }

    /**
     * The listener is called once right away with the top entry's destination when the back stack
     * is non-empty. A listener added after navigation therefore still sees the current
     * destination.
     */
    public final void addOnDestinationChangedListener(NavControllerListener listener) {
        NavControllerImpl controllerImpl = this.navigator;
        controllerImpl.getClass();
        controllerImpl.listeners.add(listener);
        BackStack backStack = controllerImpl.backStack;
        if (!backStack.isEmpty()) {
            NavBackStackEntry navBackStackEntry = (NavBackStackEntry) backStack.last();
            NavController navController = controllerImpl.controller;
            KeyBase keyBase = navBackStackEntry.destination;
            navBackStackEntry.getArguments();
            listener.onDestinationChanged(navController, keyBase);
        }
    }

    /**
     * Because of the short-circuit, updateBackStack runs only after popBackStackById returned
     * true.
     */
    public final boolean popBackStackToRoute(RouteKClass routeKClass) {
        routeKClass.getClass();
        NavControllerImpl controllerImpl = this.navigator;
        controllerImpl.getClass();
        int routeHash = Delay.routeHash(KClassUtils.routeNameOf(routeKClass));
        return controllerImpl.popBackStackById(routeHash) && controllerImpl.updateBackStack();
    }

    /**
     * Calls Preconditions.fail and returns null when the route is not in the graph. It does the
     * same when the route is in the graph but on no entry. Otherwise it returns the matching entry
     * nearest the top, searching the list held by backStackHolder.flow rather than backStack.
     */
    public final NavBackStackEntry getBackStackEntryForDestination(RouteKClass routeKClass) {
        routeKClass.getClass();
        NavControllerImpl controllerImpl = this.navigator;
        controllerImpl.getClass();
        int routeHash = Delay.routeHash(KClassUtils.routeNameOf(routeKClass));
        if (NavControllerImpl.findDestinationById(routeHash, controllerImpl.getGraph(), null, true) != null) {
            List entries = (List) ((ValueHolder) controllerImpl.backStackHolder.flow).getValue();
            // Starting the iterator at size and stepping with previous scans from the top of the
            // stack down.
            ListIterator listIterator = entries.listIterator(entries.size());
            Object obj;
            while (true) {
                if (!listIterator.hasPrevious()) {
                    obj = null;
                    break;
                }
                obj = listIterator.previous();
                if (((NavBackStackEntry) obj).destination.routeInfo.id == routeHash) {
                    break;
                }
            }
            NavBackStackEntry navBackStackEntry = (NavBackStackEntry) obj;
            if (navBackStackEntry != null) {
                return navBackStackEntry;
            }
            Preconditions.fail("No destination with route ", routeKClass.getRouteName(), " is on the NavController's back stack. The current destination is ", controllerImpl.getCurrentDestination());
            return null;
        }
        Preconditions.fail("Destination with route ", routeKClass.getRouteName(), " cannot be found in navigation graph ", controllerImpl.getGraph());
        return null;
    }

    /**
     * Scans backStack from the top, matching each entry through matchesRoute with the route string
     * and that entry's arguments. obj is reused as the scan variable, and a miss calls
     * Preconditions.fail and then returns null.
     */
    public final NavBackStackEntry getBackStackEntryByRoute(Object obj) {
        obj.getClass();
        NavControllerImpl controllerImpl = this.navigator;
        controllerImpl.getClass();
        String routeString = controllerImpl.toRouteString(obj);
        BackStack backStack = controllerImpl.backStack;
        ListIterator listIterator = backStack.listIterator(backStack.getSize());
        while (true) {
            if (!listIterator.hasPrevious()) {
                obj = null;
                break;
            }
            obj = listIterator.previous();
            NavBackStackEntry navBackStackEntry = (NavBackStackEntry) obj;
            KeyBase keyBase = navBackStackEntry.destination;
            if (keyBase.matchesRoute(routeString, navBackStackEntry.getArguments())) {
                break;
            }
        }
        NavBackStackEntry navBackStackEntry2 = (NavBackStackEntry) obj;
        if (navBackStackEntry2 == null) {
            Preconditions.fail("No destination with route ", routeString, " is on the NavController's back stack. The current destination is ", controllerImpl.getCurrentDestination());
        }
        return navBackStackEntry2;
    }

    /**
     * Walks the back stack from the top and drops the topmost entry. It then returns the first
     * remaining entry whose destination is not a NavGraph. A stack of one entry therefore gives
     * null.
     */
    public final NavBackStackEntry getCurrentBackStackEntry() {
        Iterator it = ListUtils.asReversed(this.navigator.backStack).iterator();
        if (it.hasNext()) {
            it.next();
        }
        Iterator it2 = ((OnceSequence) ContextHelper.asSequence(it)).iterator();
        while (it2.hasNext()) {
            Object next = it2.next();
            if (!(((NavBackStackEntry) next).destination instanceof NavGraph)) {
                return (NavBackStackEntry) next;
            }
        }
        return null;
    }

    /**
     * With graphRef null, it calls Preconditions.failNavigate and returns. Otherwise it finds the
     * root-graph destination matching the route string and throws IllegalArgumentException if
     * there is none. It builds the arguments, using an empty Bundle when buildArguments gives
     * null, stores an Intent carrying a URI from the destination's path, and navigates with
     * options from ComposeUtils.buildConfig.
     */
    public final void navigateDeepLink(Invokable invokable, Object obj) {
        obj.getClass();
        NavControllerImpl controllerImpl = this.navigator;
        controllerImpl.getClass();
        NavOptions navOptions = ComposeUtils.buildConfig(invokable);
        String routeString = controllerImpl.toRouteString(obj);
        if (controllerImpl.graphRef == null) {
            Preconditions.failNavigate("Cannot navigate to ", routeString, ". Navigation graph has not been set for NavController ", controllerImpl, ".");
            return;
        }
        NavGraph rootGraph = controllerImpl.getRootGraph();
        StateHolder stateHolder = rootGraph.findMatch(routeString, true, rootGraph);
        if (stateHolder == null) {
            throw new IllegalArgumentException("Navigation destination that matches route " + routeString + " cannot be found in the navigation graph " + controllerImpl.graphRef);
        }
        KeyBase keyBase = stateHolder.first;
        Bundle buildArguments = keyBase.buildArguments(stateHolder.second);
        if (buildArguments == null) {
            buildArguments = BundleUtils.createBundle(new Pair3[0]);
        }
        int i = KeyBase.version;
        String str = (String) keyBase.routeInfo.path;
        // A null path gives an empty URI string; otherwise the path is appended to the fixed
        // prefix.
        Uri parse = Uri.parse(str != null ? "android-app://androidx.navigation/".concat(str) : "");
        parse.getClass();
        DeepLinkTarget deepLinkTarget = DeepLinkTargets.fromUri(parse).build();
        Intent intent = new Intent();
        intent.setDataAndType((Uri) deepLinkTarget.uri, null);
        intent.setAction(null);
        buildArguments.putParcelable("android-support-nav:controller:deepLinkIntent", intent);
        controllerImpl.navigateTo(keyBase, buildArguments, navOptions);
    }

    /**
     * Returns false on an empty back stack. Otherwise it pops by the current destination's id with
     * flags true and false, then runs updateBackStack only if that pop succeeded.
     */
    public final boolean popBackStack() {
        NavControllerImpl controllerImpl = this.navigator;
        if (controllerImpl.backStack.isEmpty()) {
            return false;
        }
        KeyBase currentDestination = controllerImpl.getCurrentDestination();
        currentDestination.getClass();
        return controllerImpl.popBackStackInternal(currentDestination.routeInfo.id, true, false) && controllerImpl.updateBackStack();
    }

    /**
     * Applies the same graph check as getBackStackEntryForDestination, then passes z and z2
     * unchanged to popBackStackInternal. A route absent from the graph calls Preconditions.fail
     * and returns false.
     */
    public final boolean popBackStackTo(RouteKClass routeKClass, boolean z, boolean z2) {
        routeKClass.getClass();
        NavControllerImpl controllerImpl = this.navigator;
        controllerImpl.getClass();
        int routeHash = Delay.routeHash(KClassUtils.routeNameOf(routeKClass));
        if (NavControllerImpl.findDestinationById(routeHash, controllerImpl.getGraph(), null, true) != null) {
            return controllerImpl.popBackStackInternal(routeHash, z, z2) && controllerImpl.updateBackStack();
        }
        Preconditions.fail("Destination with route ", routeKClass.getRouteName(), " cannot be found in navigation graph ", controllerImpl.getGraph());
        return false;
    }
}

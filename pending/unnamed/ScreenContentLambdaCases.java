/*
 * Composes one navigation route's content for a back stack entry. invoke derives a route value
 * from the entry and route class, then remembers three actions in the composer's slots, built from
 * the nav controller and route, one also from the parent route. When
 * ComposeUtilKt.shouldShowPlaceholder accepts the two States and the entry, it provides two
 * composition-local values and composes the DisplayCallback inside them. Otherwise it emits an
 * empty group. Both paths return Unit.
 */
package unnamed;

import kotlin.reflect.KClass;
import androidx.navigation.NavBackStackEntry;
import androidx.navigation.NavController;
import androidx.lifecycle.LifecycleOwner;
import androidx.compose.runtime.State;
import androidx.compose.runtime.MutableState;
import kotlinx.coroutines.CoroutineScope;
import kotlin.Unit;
import java.time.Clock;

/**
 * ScreenContentLambda's kind 2 (a route's animated content), split off from it with its lines kept: it waits on the
 * route content's pieces.
 * One ChannelSource serving three screens. The constructor used fixes kind, and kind picks the
 * branch in invoke and which concrete type each Object field holds.
 */
public final class ScreenContentLambdaCases implements ChannelSource {

    /**
     * Only 0 and 1 get their own branch in invoke (in ScreenContentLambda); any other value, including 2, runs the
     * route branch.
     */
    public final byte kind;
    public final NavController nav;
    /**
     * Here source is the route KClass, holder the parent route KClass, service and handler the two
     * States, listener the SuspendFunction2 and callback the DisplayCallback; invoke casts each
     * back to exactly that type.
     */
    public final Object source;
    public final MutableState state;
    public final Object holder;
    public final Object service;
    public final Object handler;
    public final Object listener;
    public final Object callback;

    /**
     * Arguments are stored under field names unlike their roles, so this mapping and the casts in
     * invoke must change together.
     */
    public ScreenContentLambdaCases(KClass source, NavController nav, KClass holder, State service, State handler, MutableState state, SuspendFunction2 listener, DisplayCallback callback) {

        kind = 2;

        this.source = source;
        this.nav = nav;
        this.holder = holder;
        this.service = service;
        this.handler = handler;
        this.state = state;
        this.listener = listener;
        this.callback = callback;
    }

    @Override
    public final Object invoke(Object receiverObj, Object entryObj, Object composerObj, Object flagsObj) {

        byte kind = this.kind;

        Unit unit = Unit.INSTANCE;
        Object empty = ComposerConstants.EMPTY;

        switch (kind) {

            default: {
                KClass route = (KClass) source;

                KClass parentRoute = (KClass) holder;

                State firstState = (State) service;

                State secondState = (State) handler;

                SuspendFunction2 provider = (SuspendFunction2) listener;

                DisplayCallback content = (DisplayCallback) callback;

                Receiver receiverRef = (Receiver) receiverObj;
                NavBackStackEntry entry = (NavBackStackEntry) entryObj;
                Composer c = (Composer) composerObj;
                ((Integer) flagsObj).intValue();

                // getClass on null throws NullPointerException, so a null receiver or entry fails
                // before anything is composed.
                receiverRef.getClass();
                entry.getClass();
                Object ds = ScreenRenderer.toRoute(entry, route);

                NavController nav = this.nav;
                // The non-short-circuit | runs every changed check on each composition, since the
                // composer records each one; the action is rebuilt only for a new nav or route
                // instance or an EMPTY slot.
                boolean openChanged = c.changedInstance(nav) | c.changedInstance(route);
                Object openValue = c.rememberedValue();
                if (openChanged || openValue == empty) {
                    openValue = new ModelActionCoroutine(nav, route, (byte) 0);
                    c.updateRememberedValue(openValue);
                }
                Supplier2 openAction = (Supplier2) openValue;

                // Keyed on parentRoute too, so a new parent route alone rebuilds only this action.
                boolean parentChanged = c.changedInstance(nav) | c.changedInstance(route) | c.changedInstance(parentRoute);
                Object parentValue = c.rememberedValue();
                if (parentChanged || parentValue == empty) {
                    parentValue = new ItemsFetch(nav, route, parentRoute, (byte) 29);
                    c.updateRememberedValue(parentValue);
                }
                Supplier2 parentAction = (Supplier2) parentValue;

                // Same keys as openAction in its own slot, so the two are always rebuilt together.
                boolean closeChanged = c.changedInstance(nav) | c.changedInstance(route);
                Object closeValue = c.rememberedValue();
                if (closeChanged || closeValue == empty) {
                    closeValue = new ModelActionCoroutine(nav, route, (byte) 1);
                    c.updateRememberedValue(closeValue);
                }
                Supplier2 closeAction = (Supplier2) closeValue;

                if (ComposeUtilKt.shouldShowPlaceholder(firstState, secondState, entry)) {
                    // Distinct group keys keep the two branches' slots apart, so switching branch
                    // never reuses the other branch's remembered values.
                    c.startReplaceGroup(-436980100);
                    boolean actionChanged = c.changed(state) | c.changedInstance(entry);
                    Object actionValue = c.rememberedValue();
                    if (actionChanged || actionValue == empty) {
                        actionValue = new ModelActionCoroutine2(state, entry, (byte) 0);
                        c.updateRememberedValue(actionValue);
                    }
                    Invokable k = (Invokable) actionValue;
                    ChannelSource2[] locals = new ChannelSource2[2];
                    // provider runs on each composition of this branch with the current parent and
                    // close actions; its result is the first provided value.
                    locals[0] = (ChannelSource2) provider.invoke(parentAction, closeAction);
                    locals[1] = RouteKeys.ON_ACTION.provides(k);

                    // The content lambda captures the route value and all three actions and is
                    // composed within both provided values.
                    ComposeUtilKt.provide(locals, CoroutineIntrinsics.composableLambda(1696905781, new TaskDispatcher(content, ds, openAction, parentAction, closeAction), c), c, 48);
                    c.end(false);
                } else {
                    c.startReplaceGroup(-436559182);
                    c.end(false);
                }

                return unit;
            }
        }
    }
}

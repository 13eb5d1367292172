/*
 * Packs nine two-argument callbacks into one class. The kind byte picks the branch in invoke, and
 * each branch casts the three captured objects back to the types it expects. Most branches take a
 * Composer and an Integer and forward to a render function, while kind 1 and the default branch
 * build their content inline behind a skip check. Kind 3 answers a search result with navigation,
 * kind 6 acts as a comparator over two string keys, and kind 7 feeds a drag delta into a playback
 * seek. Each constructor fills the fields in its own order, so the kind and the argument order
 * must match the casts in invoke.
 */
package unnamed;

import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.navigation.NavDestination;
import androidx.navigation.NavHostController;
import androidx.compose.ui.layout.MeasurePolicy;
import androidx.compose.runtime.CompositionLocalMap;

import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleOwner;
import androidx.compose.runtime.MutableState;
import kotlin.Unit;
import java.util.HashMap;
import java.util.LinkedHashMap;

public final class DispatchLambda2 implements SuspendFunction2 {
    public final byte kind;
    public final Object first;
    public final Object second;
    public final Object third;

    /**
     * Kind 5 stores the event in first, the owner in third and the supplier in second, which is
     * the layout case 5 reads; the int is not stored.
     */
    public DispatchLambda2(Lifecycle.Event lifecycleEvent, LifecycleOwner delegatingHolder, Supplier2 supplier2, int i) {
        this.kind = (byte) 5;
        this.first = lifecycleEvent;
        this.third = delegatingHolder;
        this.second = supplier2;
    }

    /**
     * Kind 4 stores the model first, then the two suppliers in second and third, in the order case
     * 4 reads them.
     */
    public DispatchLambda2(ContentModel contentModel, Supplier2 supplier2, Supplier2 supplier22, int i) {
        this.kind = (byte) 4;
        this.first = contentModel;
        this.second = supplier2;
        this.third = supplier22;
    }

    /**
     * The first argument goes into second and the second into first, so callers must pass them in
     * the order that invoke's casts expect for the given kind.
     */
    public DispatchLambda2(Object obj, Object obj2, Object obj3, byte b) {
        this.kind = b;
        this.second = obj;
        this.first = obj2;
        this.third = obj3;
    }

    /**
     * Uses the same swapped layout as the generic constructor, with a callback as the third value;
     * the int is not stored.
     */
    public DispatchLambda2(Object obj, Object obj2, kotlin.Function callback5, int i, byte b) {
        this.kind = b;
        this.second = obj;
        this.first = obj2;
        this.third = callback5;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        byte b = this.kind;
        Unit unitValue = Unit.INSTANCE;
        Object obj3 = this.third;
        Object obj4 = this.first;
        Object obj5 = this.second;
        switch (b) {
            case 0:
                Supplier2 supplier2 = (Supplier2) obj5;
                Request2 request2 = (Request2) obj4;
                DisplayCallback displayCallback = (DisplayCallback) obj3;
                Composer composer = (Composer) obj;
                ((Integer) obj2).intValue();
                VodUtils.render(supplier2, request2, displayCallback, composer, RecomposeScopeImplKt.updateChangedFlags(385));
                return unitValue;
            case 1:
                Combinable combinable = (Combinable) obj5;
                MutableState mutableState = (MutableState) obj4;
                DisplayCallback displayCallback2 = (DisplayCallback) obj3;
                Composer composer2 = (Composer) obj;
                int intValue = ((Integer) obj2).intValue();
                // Passes T the low bit of the Integer and whether its low two bits differ from 2;
                // content is emitted only when the returned flag is set, and W runs otherwise.
                if (((composer2.T(intValue & 1, (intValue & 3) != 2) ? 1 : 0) & 1) != 0) {
                    // A new StateLambda is built only when Q yields the EMPTY sentinel, and it is
                    // then handed to l0.
                    Object remembered = composer2.Q();
                    if (remembered == ComposerConstants.EMPTY) {
                        remembered = new StateLambda(mutableState, (byte) 1);
                        composer2.l0(remembered);
                    }
                    Combinable wrapped = CoroutineLauncher.wrap(combinable, (Invokable) remembered);
                    MeasurePolicy policy = BoxLayouts.forAlignment(CommonUtils3.TopStart, true);
                    int keyHash = Long.hashCode(composer2.T);
                    CompositionLocalMap l = composer2.l();
                    Combinable materialized = CoroutinesKt.materialize(composer2, wrapped);
                    UiNodeDefaults.INSTANCE.getClass();
                    composer2.f0();
                    // S chooses between creating the node from Layout2.FACTORY and calling o0; the
                    // setters below run in either case.
                    if (composer2.S) {
                        composer2.k(Layout2.FACTORY);
                    } else {
                        composer2.o0();
                    }
                    // The policy, composition locals and long key hash are set before commit, and
                    // the materialized Combinable is set after it; changing this order changes
                    // what commit sees.
                    NodeUpdater.set(CommonUtils3.TypeSeven, composer2, policy);
                    NodeUpdater.set(CommonUtils3.TypeSix, composer2, l);
                    Integer keyHashValue = keyHash;
                    NodeUpdater.set(CommonUtils3.TypeEight, composer2, keyHashValue);
                    NodeUpdater.commit(composer2);
                    NodeUpdater.set(CommonUtils3.TypeFive, composer2, materialized);
                    // The child content is emitted inside the node with changed flags 0, before
                    // p(true) closes it.
                    displayCallback2.invoke(composer2, 0);
                    composer2.p(true);
                } else {
                    composer2.W();
                }
                return unitValue;
            case 2:
                Combinable combinable2 = (Combinable) obj5;
                Host host = (Host) obj4;
                DisplayCallback displayCallback3 = (DisplayCallback) obj3;
                Composer composer3 = (Composer) obj;
                ((Integer) obj2).intValue();
                HostContent.render(combinable2, host, displayCallback3, composer3, RecomposeScopeImplKt.updateChangedFlags(385));
                return unitValue;
            case 3:
                NavHostController navController = (NavHostController) obj5;
                SuspendFunction3 suspendFunction3 = (SuspendFunction3) obj4;
                String str = (String) obj3;
                SearchRequest searchRequest = (SearchRequest) obj;
                Long l2 = (Long) obj2;
                l2.longValue();
                // Both getClass calls act as null checks, and the Long is unboxed only so that a
                // null fails fast.
                searchRequest.getClass();
                NavDestination destination = navController.getCurrentDestination();
                // Nothing happens when there is no current destination or when it does not match
                // ExpectedRoute. Otherwise the stack is popped back to PopUpRoute, non-inclusive
                // and without saving state, and then the callback gets the captured string, the
                // request and the Long.
                if (destination != null) {
                    int v = s26.v;
                    ReflectionHolder classRefs = ReflectionHolder.FACTORY;
                    if (ReturnEvent.matches(destination, classRefs.classOf(ExpectedRoute.class))) {
                        navController.popBackStack(classRefs.classOf(PopUpRoute.class), false, false);
                        suspendFunction3.invoke(str, searchRequest, l2);
                    }
                }
                return unitValue;
            case 4:
                ContentModel contentModel = (ContentModel) obj4;
                Supplier2 supplier22 = (Supplier2) obj5;
                Supplier2 supplier23 = (Supplier2) obj3;
                Composer composer4 = (Composer) obj;
                ((Integer) obj2).intValue();
                Utils.render(contentModel, supplier22, supplier23, composer4, RecomposeScopeImplKt.updateChangedFlags(1));
                return unitValue;
            case 5:
                Lifecycle.Event lifecycleEvent = (Lifecycle.Event) obj4;
                LifecycleOwner delegatingHolder = (LifecycleOwner) obj3;
                Supplier2 supplier24 = (Supplier2) obj5;
                Composer composer5 = (Composer) obj;
                ((Integer) obj2).intValue();
                ReturnEvent.render(lifecycleEvent, delegatingHolder, supplier24, composer5, RecomposeScopeImplKt.updateChangedFlags(7));
                return unitValue;
            case 6:
                LinkedHashMap linkedHashMap = (LinkedHashMap) obj5;
                StatusCode statusCode = (StatusCode) obj4;
                HashMap hashMap = (HashMap) obj3;
                String str2 = (String) obj;
                String str3 = (String) obj2;
                // This branch is a comparator. Keys present in the LinkedHashMap sort by their
                // stored Integer and come before any absent key, which is why the outer branches
                // return -1 or 1.
                Integer num = (Integer) linkedHashMap.get(str2);
                Integer num2 = (Integer) linkedHashMap.get(str3);
                if (num == null) {
                    // When both keys are absent, a positive status value sorts after a
                    // non-positive one, so values 0 and 5 give -1. Two different positive values
                    // are compared as longs, and every other pair falls back to the HashMap ranks,
                    // which getValueOrThrow requires to exist.
                    if (num2 == null) {
                        str2.getClass();
                        long value = statusCode.lookup(str2).value;
                        str3.getClass();
                        long value2 = statusCode.lookup(str3).value;
                        boolean z = value > 0;
                        boolean z2 = value2 > 0;
                        if (z != z2) {
                            return z ? 1 : -1;
                        }
                        return (!z || value == value2) ? ObjectsUtil.compareInts(((Number) ComposeHelpers.getValueOrThrow(str2, hashMap)).intValue(), ((Number) ComposeHelpers.getValueOrThrow(str3, hashMap)).intValue()) : ObjectsUtil.compareLongs(value, value2);
                    }
                    return 1;
                } else if (num2 != null) {
                    return ObjectsUtil.compareInts(num.intValue(), num2.intValue());
                } else {
                    return -1;
                }
            case 7:
                FloatHolder floatHolder = (FloatHolder) obj5;
                PlaybackState playbackState = (PlaybackState) obj4;
                SeekRequest seekRequest = (SeekRequest) obj3;
                float floatValue = ((Float) obj).floatValue();
                ((Float) obj2).floatValue();
                // Turns the gap between the new position and the amount already applied into an
                // offset and dispatches it to the target with argument 1. Only the converted
                // amount that comes back is added to floatHolder, so the next call sends just the
                // remainder. The second Float is ignored.
                long offset = playbackState.toOffset(playbackState.adjust(floatValue - floatHolder.value));
                PlaybackState playbackState2 = seekRequest.target;
                float e2 = playbackState.adjust(playbackState.toFloat(playbackState2.dispatch(playbackState2.scope, offset, 1)));
                floatHolder.value += e2;
                return unitValue;
            case 8:
                Chain chain = (Chain) obj5;
                Object[] objArr = (Object[]) obj4;
                Invokable invokable = (Invokable) obj3;
                Composer composer6 = (Composer) obj;
                ((Integer) obj2).intValue();
                chain.render(objArr, invokable, composer6, RecomposeScopeImplKt.updateChangedFlags(1));
                return unitValue;
            default:
                // Any kind outside 0 to 8 lands here. It renders the captured string with the role
                // and the Combinable, behind the same skip check as kind 1.
                String str4 = (String) obj5;
                TypeRole typeRole = (TypeRole) obj4;
                Combinable combinable3 = (Combinable) obj3;
                Composer composer7 = (Composer) obj;
                int intValue3 = ((Integer) obj2).intValue();
                if (((composer7.T(intValue3 & 1, (intValue3 & 3) != 2) ? 1 : 0) & 1) != 0) {
                    TextComposables.text(str4, typeRole, PlayerStrings.DEFAULT, combinable3, 5, null, 0, composer7, 0, 224);
                } else {
                    composer7.W();
                }
                return unitValue;
        }
    }
}

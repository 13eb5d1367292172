/*
 * Packs the arguments of one of several deferred calls into five untyped fields and replays that
 * call when invoke runs, with $id choosing the call and how each field is cast back. Each
 * constructor fixes $id to 0, 1, 2, 3 or 6 with its own field layout, except the first, which
 * takes $id as an argument and fills the fields as cases 4 and 5 read them. Cases 0 to 3 and the
 * default take a Composer and an Integer flag word and pass the fields to content-building
 * helpers; cases 4 and 5 take a callback and ProviderOptions and hand them to a drag or gesture
 * handler. Every branch returns UnitValue.INSTANCE.
 */
package unnamed;

import androidx.compose.ui.layout.MeasurePolicy;

import androidx.compose.runtime.CompositionLocalMap;

import androidx.compose.runtime.MutableState;

public final class TaskDispatcher implements SuspendFunction2 {
    /**
     * Selects the branch of invoke; it must agree with the constructor used, because each branch
     * casts the fields to the types that constructor stored.
     */
    public final byte $id;
    /**
     * These five fields hold different types for each $id; read the constructor for an $id before
     * changing a cast in invoke.
     */
    public final Object handler;
    public final Object dependency;
    public final Object scope;
    public final Object callback;
    public final Object payload;

    /**
     * The only constructor with a caller-chosen $id; callers pass 4 or 5 so that invoke casts
     * these fields to the types stored here.
     */
    public TaskDispatcher(Object obj, Invokable invokable, ValueHolder3 valueHolder3, ValueHolder3 valueHolder32, Object obj2, byte b) {
        this.$id = b;
        this.dependency = obj;
        this.handler = invokable;
        this.scope = valueHolder3;
        this.callback = valueHolder32;
        this.payload = obj2;
    }

    /**
     * Layout for the default branch: payload is the DisplayCallback, and handler stays an Object
     * that display receives uncast.
     */
    public TaskDispatcher(DisplayCallback displayCallback, Object obj, Supplier2 supplier2, Supplier2 supplier22, Supplier2 supplier23) {
        this.$id = (byte) 6;
        this.payload = displayCallback;
        this.handler = obj;
        this.dependency = supplier2;
        this.scope = supplier22;
        this.callback = supplier23;
    }

    public TaskDispatcher(Combinable combinable, MutableState state, DisplayCallback displayCallback, ActionHandler actionHandler, Supplier2 supplier2) {
        this.$id = (byte) 2;
        this.scope = combinable;
        this.callback = state;
        this.payload = displayCallback;
        this.handler = actionHandler;
        this.dependency = supplier2;
    }

    public TaskDispatcher(Supplier2 supplier2, PlaybackSession playbackSession, Invokable invokable, Supplier2 supplier22, Supplier2 supplier23, int i) {
        this.$id = (byte) 0;
        this.dependency = supplier2;
        this.payload = playbackSession;
        this.handler = invokable;
        this.scope = supplier22;
        this.callback = supplier23;
    }

    public TaskDispatcher(String str, Supplier2 supplier2, Combinable combinable, Combinable combinable2, Supplier2 supplier22, int i) {
        this.$id = (byte) 3;
        this.callback = str;
        this.dependency = supplier2;
        this.payload = combinable;
        this.handler = combinable2;
        this.scope = supplier22;
    }

    public TaskDispatcher(String str, String str2, LoadInfo loadInfo, Supplier2 supplier2, Combinable combinable, int i) {
        this.$id = (byte) 1;
        this.scope = str;
        this.callback = str2;
        this.payload = loadInfo;
        this.dependency = supplier2;
        this.handler = combinable;
    }

    @Override // unnamed.SuspendFunction2
    public final Object invoke(Object obj, Object obj2) {
        switch (this.$id) {
            case 0:
                Supplier2 supplier2 = (Supplier2) this.dependency;
                PlaybackSession playbackSession = (PlaybackSession) this.payload;
                Invokable invokable = (Invokable) this.handler;
                Supplier2 supplier22 = (Supplier2) this.scope;
                Supplier2 supplier23 = (Supplier2) this.callback;
                // obj2 is unboxed next only to check its type and non-nullness; its value is
                // dropped, and the flags passed on come from updateChangedFlags(1).
                Composer composer = (Composer) obj;
                ((Integer) obj2).intValue();
                ComposerUtils.playbackContent(supplier2, playbackSession, invokable, supplier22, supplier23, composer, RecomposeFlags.updateChangedFlags(1));
                return UnitValue.INSTANCE;
            case 1:
                String str = (String) this.scope;
                String str2 = (String) this.callback;
                LoadInfo loadInfo = (LoadInfo) this.payload;
                Supplier2 supplier24 = (Supplier2) this.dependency;
                Combinable combinable = (Combinable) this.handler;
                Composer composer2 = (Composer) obj;
                ((Integer) obj2).intValue();
                UiTypeUtils.loadInfoContent(str, str2, loadInfo, supplier24, combinable, composer2, RecomposeFlags.updateChangedFlags(1));
                return UnitValue.INSTANCE;
            case 2:
                Combinable combinable2 = (Combinable) this.scope;
                MutableState state = (MutableState) this.callback;
                DisplayCallback displayCallback = (DisplayCallback) this.payload;
                ActionHandler actionHandler = (ActionHandler) this.handler;
                Supplier2 supplier25 = (Supplier2) this.dependency;
                Composer composer3 = (Composer) obj;
                int intValue2 = (Integer) obj2;
                // Bit 0 of the flag word and whether its low two bits differ from 2 form the test;
                // e.g. 2 gives T(0, false) and 3 gives T(1, true). A false result takes the W()
                // branch and emits nothing here.
                if (composer3.T(intValue2 & 1, (intValue2 & 3) != 2)) {
                    // A new ContinuationState wrapping state is built and passed to l0 only when
                    // Q() returns EMPTY; any other result is used as the Invokable as it is.
                    Object nextSlot = composer3.Q();
                    if (nextSlot == ComposerConstants.EMPTY) {
                        nextSlot = new ContinuationState(state, (byte) 17);
                        composer3.l0(nextSlot);
                    }
                    Combinable modifier = ModifierHelpers.withCallback(combinable2, (Invokable) nextSlot);
                    MeasurePolicy policy = LayoutPolicies.policyFor(NodeKeys.defaultAlignment, true);
                    // Taken from the composer's long T field, folded to an int by Long.hashCode.
                    int keyHash = Long.hashCode(composer3.T);
                    CompositionLocalMap locals = composer3.l();
                    Combinable resolved = ModifierSupport.resolve(composer3, modifier);
                    UiNodes.INSTANCE.getClass();
                    // Emits a layout node that hosts the content below
                    composer3.f0();
                    // Exactly one of k(nodeConstructor) or o0() runs between f0() and the property
                    // setters, chosen by S.
                    if (composer3.S) {
                        composer3.k(NodeFactories.nodeConstructor);
                    } else {
                        composer3.o0();
                    }
                    NodeUpdater.set(NodeKeys.setPolicy, composer3, policy);
                    NodeUpdater.set(NodeKeys.setLocals, composer3, locals);
                    Integer boxedHash = keyHash;
                    NodeUpdater.set(NodeKeys.setKeyHash, composer3, boxedHash);
                    NodeUpdater.update(composer3);
                    NodeUpdater.set(NodeKeys.setModifier, composer3, resolved);
                    // Child content, displayCallback and then actionHandler with flags 6, is
                    // emitted after every NodeUpdater call and before p(true).
                    displayCallback.invoke(composer3, 0);
                    actionHandler.render(supplier25, composer3, 6);
                    composer3.p(true);
                } else {
                    composer3.W();
                }
                return UnitValue.INSTANCE;
            case 3:
                String str3 = (String) this.callback;
                Supplier2 supplier26 = (Supplier2) this.dependency;
                Combinable combinable3 = (Combinable) this.payload;
                Combinable combinable4 = (Combinable) this.handler;
                Supplier2 supplier27 = (Supplier2) this.scope;
                Composer composer4 = (Composer) obj;
                ((Integer) obj2).intValue();
                // Unlike cases 0 and 1, this passes updateChangedFlags(385).
                ComponentHelper.labeledContent(str3, supplier26, combinable3, combinable4, supplier27, composer4, RecomposeFlags.updateChangedFlags(385));
                return UnitValue.INSTANCE;
            case 4:
                // Case 4 null-checks both arguments with getClass, then stores the options in
                // dragHandler.progress before handle runs, so the field and the argument are the
                // same object during the call.
                DragHandler dragHandler = (DragHandler) this.dependency;
                Invokable invokable2 = (Invokable) this.handler;
                ValueHolder3 valueHolder3 = (ValueHolder3) this.scope;
                ValueHolder3 valueHolder32 = (ValueHolder3) this.callback;
                DragHandlerConfig dragConfig = (DragHandlerConfig) this.payload;
                DragCallback dragCallback = (DragCallback) obj;
                ProviderOptions providerOptions = (ProviderOptions) obj2;
                dragCallback.getClass();
                providerOptions.getClass();
                dragHandler.progress = providerOptions;
                DragHandler.handle(dragHandler, invokable2, valueHolder3, valueHolder32, dragConfig, dragCallback, providerOptions);
                return UnitValue.INSTANCE;
            case 5:
                // Case 5 mirrors case 4 for a GestureHandler, storing the options in its options
                // field.
                GestureHandler gestureHandler = (GestureHandler) this.dependency;
                Invokable invokable3 = (Invokable) this.handler;
                ValueHolder3 valueHolder33 = (ValueHolder3) this.scope;
                ValueHolder3 valueHolder34 = (ValueHolder3) this.callback;
                GestureHandlerConfig gestureConfig = (GestureHandlerConfig) this.payload;
                GestureCallback gestureCallback = (GestureCallback) obj;
                ProviderOptions providerOptions2 = (ProviderOptions) obj2;
                gestureCallback.getClass();
                providerOptions2.getClass();
                gestureHandler.options = providerOptions2;
                GestureHandler.handle(gestureHandler, invokable3, valueHolder33, valueHolder34, gestureConfig, gestureCallback, providerOptions2);
                return UnitValue.INSTANCE;
            default:
                // Default branch, used for $id 6 and any id without a case of its own.
                DisplayCallback displayCallback2 = (DisplayCallback) this.payload;
                Supplier2 supplier28 = (Supplier2) this.dependency;
                Supplier2 supplier29 = (Supplier2) this.scope;
                Supplier2 supplier210 = (Supplier2) this.callback;
                Composer composer5 = (Composer) obj;
                int intValue3 = (Integer) obj2;
                // Same flag test as case 2; when it passes, display receives handler uncast and a
                // boxed 0 as its flags.
                if (composer5.T(intValue3 & 1, (intValue3 & 3) != 2)) {
                    Integer flags = 0;
                    displayCallback2.display(this.handler, supplier28, supplier29, supplier210, composer5, flags);
                    return UnitValue.INSTANCE;
                }
                composer5.W();
                return UnitValue.INSTANCE;
        }
    }
}

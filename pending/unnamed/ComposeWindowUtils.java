/*
 * Shows composable content in a separate popup layout anchored to a node in the calling
 * composition, and reports whether a view's window has the secure flag. ShowPopup reads the host
 * view, density, layout direction and two composition locals, builds one PopupLayout per call site
 * on first composition, and gives it the parent context plus a content lambda that reads the
 * latest content. Effects keyed on the layout and the position provider carry later argument
 * changes into it. An emitted layout node reports its global position to the layout and measures
 * with a policy bound to it. Remembered slots are read in a fixed order, so these blocks must not
 * be reordered or made conditional.
 */
package unnamed;

import androidx.compose.runtime.CompositionLocalMap;

import androidx.compose.runtime.State;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;

import java.util.UUID;

public abstract class ComposeWindowUtils {
    /**
     * Consumed by ShowPopup as the popup's test tag String; a change in the read tag refreshes the
     * popup's effect objects.
     */
    public static final StaticLocal sharedSpecA;
    /**
     * Consumed by ShowPopup as a Boolean that is passed only to the PopupLayout constructor on
     * first composition.
     */
    public static final StaticLocal sharedSpecB;

    static {
        ValueFactory tagDefault = new ValueFactory((byte) 6);
        StaticLocal tagLocal = new StaticLocal(tagDefault, (byte) 0);
        sharedSpecA = tagLocal;
        DefaultLocalProvider flagDefault = new DefaultLocalProvider((byte) 22);
        StaticLocal flagLocal = new StaticLocal(flagDefault, (byte) 0);
        sharedSpecB = flagLocal;
    }

    // True when the root view's window has FLAG_SECURE set.
    public static final boolean isSecureWindow(View view) {
        // When the root view's params are not WindowManager.LayoutParams, including when they are
        // null (instanceof rejects null), the result is false.
        ViewGroup.LayoutParams layoutParams = view.getRootView().getLayoutParams();
        WindowManager.LayoutParams params;
        if (layoutParams instanceof WindowManager.LayoutParams) {
            params = (WindowManager.LayoutParams) layoutParams;
        } else {
            params = null;
        }
        return params != null && (params.flags & 0x2000) != 0;
    }

    /**
     * changed carries change bits per argument from the caller, and defaults bit 2 marks
     * onDismissRequest as omitted; both are handed unchanged to the restart block at the end.
     */
    public static final void ShowPopup(PopupPositionProvider positionProvider, Supplier2 onDismissRequest, PopupProperties properties, ComposableLambda content, Composer composer, int changed, int defaults) {
        composer.startRestartGroup(-1772091631);
        // Bit flags recording which arguments changed since the last composition
        int dirty;
        // Each argument owns a bit field; for positionProvider 2 means unchanged and 4 changed.
        // The composer is asked only when the caller left the field at zero, otherwise the
        // caller's bits are kept.
        if ((changed & 6) == 0) {
            dirty = (composer.changed(positionProvider) ? 4 : 2) | changed;
        } else {
            dirty = changed;
        }
        int dismissDefault = defaults & 2;
        Supplier2 dismiss;
        if (dismissDefault != 0) {
            // A defaulted callback sets both of its bits (0x30), so dismissBits below is 48 and
            // never matches the changed value 32.
            dirty |= 0x30;
            dismiss = onDismissRequest;
        } else if ((changed & 0x30) == 0) {
            dismiss = onDismissRequest;
            dirty |= composer.changedInstance(onDismissRequest) ? 32 : 16;
        } else {
            dismiss = onDismissRequest;
        }
        if ((changed & 0x180) == 0) {
            dirty |= composer.changed(properties) ? 256 : 128;
        }
        int allDirty = (changed & 0xc00) == 0 ? dirty | (composer.changedInstance(content) ? 2048 : 1024) : dirty;
        // 1170 is the sum of each argument's unchanged bit (2 + 16 + 128 + 1024). For example, if
        // only properties changed, allDirty is 2 + 16 + 256 + 1024 = 1298, masking with 0x493
        // gives 1042, not 1170, so the body runs.
        if (composer.shouldExecute(allDirty & 1, (allDirty & 0x493) != 1170)) {
            if (dismissDefault != 0) {
                // The defaulted callback becomes null here, and that null is what the layout and
                // the effect objects receive.
                dismiss = null;
            }
            View view = (View) composer.consume(AndroidLocals.LocalView);
            Density density = (Density) composer.consume(UiLocals.LocalDensity);
            String testTag = (String) composer.consume(ComposeWindowUtils.sharedSpecA);
            LayoutDirection layoutDirection = (LayoutDirection) composer.consume(UiLocals.LocalLayoutDirection);
            CompositionContext parentContext = RememberHelpers.rememberContext(composer);
            // Holding content in updated state lets the once-built layout show the newest lambda
            // without being rebuilt.
            State currentContent = StateHelpers.rememberUpdated(content, composer);
            Object[] inputs = new Object[0];
            Object idFactory = composer.rememberedValue();
            Object empty = ComposerConstants.EMPTY;
            if (idFactory == empty) {
                idFactory = new ValueFactory((byte) 7);
                composer.updateRememberedValue(idFactory);
            }
            UUID popupId = (UUID) RememberHelpers.rememberSaveable(inputs, (Supplier2) idFactory, composer, 48);
            boolean flag = (Boolean) composer.consume(ComposeWindowUtils.sharedSpecB);
            // The layout is built only when this slot is empty. Later changes to the view,
            // density, id or flag never reach the constructor; only what the effects below pass on
            // gets through.
            Object remembered = composer.rememberedValue();
            if (remembered == empty) {
                PopupLayout layout = new PopupLayout(dismiss, properties, testTag, view, density, positionProvider, popupId, flag);
                PopupContent body = new PopupContent(layout, currentContent, (byte) 0);
                layout.setContent(parentContext, new ComposableLambda(-297523940, true, body));
                composer.updateRememberedValue(layout);
                remembered = layout;
            }
            PopupLayout popupLayout = (PopupLayout) remembered;
            int dismissBits = allDirty & 0x70;
            int propertiesBits = allDirty & 0x380;
            // The disposable is rebuilt when the layout instance, the dismiss callback (bits 32),
            // the properties (bits 256), the tag or the direction changed. The side-effect object
            // below uses the same condition.
            boolean disposableChanged = composer.changedInstance(popupLayout) | dismissBits == 32 | propertiesBits == 256 | composer.changed(testTag) | composer.changedInt(layoutDirection.ordinal());
            Object disposable = composer.rememberedValue();
            if (disposableChanged || disposable == empty) {
                disposable = new PopupDisposable(popupLayout, dismiss, properties, testTag, layoutDirection);
                composer.updateRememberedValue(disposable);
            }
            // The effect is keyed on popupLayout alone; the object refreshed above carries the
            // current arguments.
            Effects.disposableEffect(popupLayout, (Invokable) disposable, composer);
            boolean sideEffectChanged = composer.changedInstance(popupLayout) | dismissBits == 32 | propertiesBits == 256 | composer.changed(testTag) | composer.changedInt(layoutDirection.ordinal());
            Object sideEffect = composer.rememberedValue();
            if (sideEffectChanged || sideEffect == empty) {
                sideEffect = new PopupSideEffect(popupLayout, dismiss, properties, testTag, layoutDirection, (byte) 0);
                composer.updateRememberedValue(sideEffect);
            }
            Effects.sideEffect((Supplier2) sideEffect, composer);
            // (allDirty & 0xe) == 4 means the caller's position provider changed.
            boolean providerChanged = composer.changedInstance(popupLayout) | (allDirty & 0xe) == 4;
            Object providerEffect = composer.rememberedValue();
            if (providerChanged || providerEffect == empty) {
                providerEffect = new DisposableLambda(popupLayout, positionProvider, (byte) 3);
                composer.updateRememberedValue(providerEffect);
            }
            // Keyed on positionProvider, so supplying a new provider restarts this effect.
            Effects.disposableEffect(positionProvider, (Invokable) providerEffect, composer);
            boolean layoutChanged = composer.changedInstance(popupLayout);
            Object launched = composer.rememberedValue();
            if (layoutChanged || launched == empty) {
                launched = new CoroutineLambda(popupLayout, null, (byte) 4);
                composer.updateRememberedValue(launched);
            }
            Effects.launchedEffect((SuspendFunction2) launched, composer, popupLayout);
            boolean positionChanged = composer.changedInstance(popupLayout);
            Object positionCallback = composer.rememberedValue();
            if (positionChanged || positionCallback == empty) {
                positionCallback = new PopupLambda(popupLayout, (byte) 1);
                composer.updateRememberedValue(positionCallback);
            }
            Invokable onPositioned = (Invokable) positionCallback;
            // The emitted node's global position reaches the layout through this callback.
            Modifier modifier = LayoutModifiers.onGloballyPositioned(IdentityModifier.INSTANCE, onPositioned);
            boolean policyChanged = composer.changedInstance(popupLayout) | composer.changedInt(layoutDirection.ordinal());
            Object policy = composer.rememberedValue();
            if (policyChanged || policy == empty) {
                policy = new PopupMeasurePolicy(popupLayout, layoutDirection, (byte) 0);
                composer.updateRememberedValue(policy);
            }
            MeasurePolicy measurePolicy = (MeasurePolicy) policy;
            // The compound key hash is folded to an int with Long.hashCode before it is stored on
            // the node.
            int hashCode = Long.hashCode(composer.compoundKeyHash);
            CompositionLocalMap localMap = composer.currentLocalMap();
            Modifier materialized = ModifierMaterializer.materialize(composer, modifier);
            UiNodeFactory.Companion.getClass();
            composer.startNode();
            // On first insertion a new node is created; on recomposition the node already at this
            // position is reused and only its properties are set.
            if (composer.inserting) {
                composer.createNode(LayoutNode2.CONSTRUCTOR);
            } else {
                composer.useNode();
            }
            NodeUpdater.set(NodeUpdater.SET_MEASURE_POLICY, composer, measurePolicy);
            NodeUpdater.set(NodeUpdater.SET_LOCAL_MAP, composer, localMap);
            Integer keyHash = hashCode;
            NodeUpdater.set(NodeUpdater.SET_KEY_HASH, composer, keyHash);
            NodeUpdater.update(composer);
            NodeUpdater.set(NodeUpdater.SET_MODIFIER, composer, materialized);
            composer.endNode(true);
        } else {
            // Nothing changed, so the whole group, including every remembered slot, is skipped.
            composer.skipToGroupEnd();
        }
        RestartScope scope = composer.endRestartGroup();
        // When the composer returns a scope, a restart block with the same arguments and bits is
        // attached so that this group can be recomposed alone.
        if (scope != null) {
            scope.block = new PopupRestart(positionProvider, dismiss, properties, content, changed, defaults);
        }
    }
}

package unnamed;

import androidx.compose.ui.node.ComposeUiNode;
import androidx.compose.ui.node.LayoutNode;
import kotlin.Unit;
import kotlin.jvm.functions.Function2;

/**
 * The node updater of the compiled composables that emit layout nodes: the setters of the runtime's
 * {@link ComposeUiNode}, and {@code set}, which applies a value to the current node when it is new or changed, as
 * the runtime's {@code Updater.set} does; and {@code reconcile}, the check the compiled layouts run after the key hash
 * is set (newer Compose UI's {@code Updater.reconcile(ApplyOnDeactivatedNodeAssertion)}, which the served UI
 * lacks), under the names the callers give that call.
 */
public final class NodeUpdater {
    public static final Function2<ComposeUiNode, Object, kotlin.Unit> SET_MEASURE_POLICY = setter(
            ComposeUiNode.Companion.getSetMeasurePolicy());
    public static final Function2<ComposeUiNode, Object, kotlin.Unit> SET_MODIFIER = setter(
            ComposeUiNode.Companion.getSetModifier());
    public static final Function2<ComposeUiNode, Object, kotlin.Unit> SET_LOCALS = setter(
            ComposeUiNode.Companion.getSetResolvedCompositionLocals());
    public static final Function2<ComposeUiNode, Object, kotlin.Unit> SET_KEY_HASH = setter(
            ComposeUiNode.Companion.getSetCompositeKeyHash());
    public static final Function2<ComposeUiNode, Object, kotlin.Unit> SET_LOCAL_MAP = SET_LOCALS;
    public static final Function2<ComposeUiNode, Object, kotlin.Unit> SET_CURRENT_COMPOSITION_LOCALS = SET_LOCALS;
    public static final Function2<ComposeUiNode, Object, kotlin.Unit> SET_COMPOSITE_KEY_HASH = SET_KEY_HASH;
    public static final Function2<ComposeUiNode, Object, kotlin.Unit> SET_HASH = SET_KEY_HASH;
    public static final Function2<ComposeUiNode, Object, kotlin.Unit> SET_POLICY = SET_MEASURE_POLICY;

    /** Fails when the node that the composer updates has been deactivated (kept for reuse). */
    private static final Function2<Object, Object, Unit> ASSERT_ACTIVE = (node, unused) -> {
        if (node instanceof LayoutNode && ((LayoutNode) node).isDeactivated()) {
            throw new IllegalStateException("Apply is called on deactivated node " + node);
        }
        return Unit.INSTANCE;
    };

    private NodeUpdater() {}

    @SuppressWarnings({"unchecked", "rawtypes"})
    private static Function2<ComposeUiNode, Object, kotlin.Unit> setter(Function2 setter) {
        return (Function2<ComposeUiNode, Object, kotlin.Unit>) setter;
    }

    public static void set(Object setter, Composer composer, Object value) {
        if (composer.isInserting() || !java.util.Objects.equals(composer.rememberedValue(), value)) {
            composer.updateRememberedValue(value);
            composer.apply(value, setter);
        }
    }

    public static void write(Object setter, Composer composer, Object value) {
        set(setter, composer, value);
    }

    /** Checks, when the changes are applied, that the current layout node is active. */
    public static void reconcile(Composer composer) {
        composer.apply(Unit.INSTANCE, ASSERT_ACTIVE);
    }

    public static void prepare(Composer composer) {
        reconcile(composer);
    }

    public static void applyKey(Composer composer) {
        reconcile(composer);
    }

    public static void applyPending(Composer composer) {
        reconcile(composer);
    }

    public static void attach(Composer composer) {
        reconcile(composer);
    }

    public static void begin(Composer composer) {
        reconcile(composer);
    }

    public static void checkKeyHash(Composer composer) {
        reconcile(composer);
    }

    public static void commit(Composer composer) {
        reconcile(composer);
    }

    public static void complete(Composer composer) {
        reconcile(composer);
    }

    public static void end(Composer composer) {
        reconcile(composer);
    }

    public static void endNode(Composer composer) {
        reconcile(composer);
    }

    public static void endUpdate(Composer composer) {
        reconcile(composer);
    }

    public static void init(Composer composer) {
        reconcile(composer);
    }

    public static void reconcileKeyHash(Composer composer) {
        reconcile(composer);
    }

    public static void syncKeyHash(Composer composer) {
        reconcile(composer);
    }

    public static void update(Composer composer) {
        reconcile(composer);
    }
}

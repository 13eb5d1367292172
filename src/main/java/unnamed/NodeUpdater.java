package unnamed;

import androidx.compose.ui.node.ComposeUiNode;
import kotlin.jvm.functions.Function2;

/**
 * The node updater of the compiled composables that emit layout nodes: the setters of the runtime's
 * {@link ComposeUiNode}, and {@code set}, which applies a value to the current node when it is new or changed, as
 * the runtime's {@code Updater.set} does.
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
}

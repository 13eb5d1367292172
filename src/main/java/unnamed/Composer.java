package unnamed;

import androidx.compose.runtime.CompositionLocal;
import androidx.compose.runtime.CompositionLocalMap;
import androidx.compose.runtime.ScopeUpdateScope;
import java.lang.ref.WeakReference;
import java.util.ArrayDeque;
import java.util.Map;
import java.util.WeakHashMap;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

/**
 * The composer as the compiled composables call it: a wrapper of the runtime's
 * {@link androidx.compose.runtime.Composer} under the member names the renamed callers use. The fields that the
 * callers read ({@code inserting}, {@code compoundKeyHash} and their other names) are refreshed from the runtime
 * after every call that starts or ends a group, and whenever the runtime hands its composer to app code.
 */
public final class Composer {
    private static final int RESTART = 0;
    private static final int REPLACE = 1;
    private static final int MOVABLE = 2;
    private static final int DEFAULTS = 3;
    private static final int NODE = 4;

    private static final Map<androidx.compose.runtime.Composer, WeakReference<Composer>> WRAPPERS = new WeakHashMap<>();

    public final androidx.compose.runtime.Composer real;
    /** The kinds of the groups this wrapper opened and has not ended yet, innermost first. */
    private final ArrayDeque<Integer> open = new ArrayDeque<>();

    public boolean inserting;
    public long compoundKeyHash;
    public long compositionKey;
    public long compositeKeyHash;

    private Composer(androidx.compose.runtime.Composer real) {
        this.real = real;
        sync();
    }

    /** The wrapper of a runtime composer (one per composer), or the given wrapper itself. */
    public static Composer of(Object composer) {
        if (composer instanceof Composer) {
            return (Composer) composer;
        }
        androidx.compose.runtime.Composer c = (androidx.compose.runtime.Composer) composer;
        Composer wrapper;
        synchronized (WRAPPERS) {
            WeakReference<Composer> ref = WRAPPERS.get(c);
            wrapper = ref == null ? null : ref.get();
            if (wrapper == null) {
                wrapper = new Composer(c);
                WRAPPERS.put(c, new WeakReference<>(wrapper));
            }
        }
        wrapper.sync();
        return wrapper;
    }

    /** The runtime composer behind a wrapper, or the given runtime composer itself. */
    public static androidx.compose.runtime.Composer unwrap(Object composer) {
        return composer instanceof Composer ? ((Composer) composer).real : (androidx.compose.runtime.Composer) composer;
    }

    void sync() {
        boolean ins = real.getInserting();
        // Zero-extended, so that Long.hashCode of the field, as the callers take it, is the runtime's hash.
        long hash = real.getCompoundKeyHash() & 0xFFFFFFFFL;
        inserting = ins;
        compoundKeyHash = hash;
        compositionKey = hash;
        compositeKeyHash = hash;
    }

    // Groups.

    public Composer startRestartGroup(int key) {
        real.startRestartGroup(key);
        open.push(RESTART);
        sync();
        return this;
    }

    public Composer beginRestartGroup(int key) {
        return startRestartGroup(key);
    }

    public void startReplaceGroup(int key) {
        real.startReplaceGroup(key);
        open.push(REPLACE);
        sync();
    }

    public void startReplaceableGroup(int key) {
        startReplaceGroup(key);
    }

    public void startMovableGroup(int key, Object dataKey) {
        real.startMovableGroup(key, dataKey);
        open.push(MOVABLE);
        sync();
    }

    public void startDefaults() {
        real.startDefaults();
        open.push(DEFAULTS);
        sync();
    }

    /**
     * Ends the innermost group this wrapper opened, whatever end call the caller names: the renamed callers pair
     * the starts and ends under several names.
     */
    public void end(boolean isNode) {
        Integer kind = open.poll();
        if (kind == null) {
            if (isNode) {
                real.endNode();
            } else {
                real.endReplaceGroup();
            }
        } else {
            switch (kind) {
                case RESTART:
                    ScopeUpdateScope scope = real.endRestartGroup();
                    if (scope != null) {
                        // A restart group closed by a plain end has no restart block: recomposing it runs the
                        // parent's instead.
                        scope.updateScope(new RestartScope.ParentRestart(real.getRecomposeScope()));
                    }
                    break;
                case MOVABLE:
                    real.endMovableGroup();
                    break;
                case DEFAULTS:
                    real.endDefaults();
                    break;
                case NODE:
                    real.endNode();
                    break;
                default:
                    real.endReplaceGroup();
                    break;
            }
        }
        sync();
    }

    public void endGroup(boolean isNode) {
        end(isNode);
    }

    public void endReplaceGroup() {
        end(false);
    }

    public void endReplaceableGroup() {
        end(false);
    }

    public void endMovableGroup() {
        end(false);
    }

    public void endDefaults() {
        end(false);
    }

    public void endNode() {
        end(true);
    }

    /** Ends the innermost group; a restart group gives the scope that the caller hands its restart block. */
    public RestartScope endRestartGroup() {
        Integer kind = open.peek();
        if (kind != null && kind != RESTART) {
            end(false);
            return null;
        }
        open.poll();
        ScopeUpdateScope scope = real.endRestartGroup();
        sync();
        return scope == null ? null : new RestartScope(scope);
    }

    public void skipToGroupEnd() {
        real.skipToGroupEnd();
    }

    public void skipCurrentGroup() {
        real.skipCurrentGroup();
    }

    public boolean shouldExecute(int flags, boolean parametersChanged) {
        return real.shouldExecute(parametersChanged, flags);
    }

    public boolean getSkipping() {
        return real.getSkipping();
    }

    public boolean getDefaultsInvalid() {
        return real.getDefaultsInvalid();
    }

    public boolean isInserting() {
        return real.getInserting();
    }

    // Nodes.

    public void startReusableNode() {
        real.startReusableNode();
        open.push(NODE);
        sync();
    }

    public void startNode() {
        real.startNode();
        open.push(NODE);
        sync();
    }

    @SuppressWarnings("unchecked")
    public void createNode(Object factory) {
        real.createNode((Function0<Object>) factory);
    }

    public void useNode() {
        real.useNode();
    }

    /** Schedules {@code block(node, value)} on the current node, as the runtime's Updater does. */
    @SuppressWarnings("unchecked")
    public void apply(Object value, Object block) {
        real.apply(value, (Function2<Object, Object, kotlin.Unit>) block);
    }

    // Remembered slots.

    public Object rememberedValue() {
        sync();
        return real.rememberedValue();
    }

    public void updateRememberedValue(Object value) {
        real.updateRememberedValue(value);
    }

    // Change checks.

    public boolean changed(Object value) {
        return real.changed(value);
    }

    public boolean changed(boolean value) {
        return real.changed(value);
    }

    public boolean changed(int value) {
        return real.changed(value);
    }

    public boolean changed(long value) {
        return real.changed(value);
    }

    public boolean changed(float value) {
        return real.changed(value);
    }

    public boolean changed(double value) {
        return real.changed(value);
    }

    public boolean changedBoolean(boolean value) {
        return real.changed(value);
    }

    public boolean changedFlag(boolean value) {
        return real.changed(value);
    }

    public boolean changedInstance(Object value) {
        return real.changedInstance(value);
    }

    // Composition locals.

    @SuppressWarnings("unchecked")
    public Object consume(Object local) {
        sync();
        if (local instanceof ByteKeyHolder) {
            return real.consume(((ByteKeyHolder) local).local);
        }
        return real.consume((CompositionLocal<Object>) local);
    }

    public Object currentValue(Object local) {
        return consume(local);
    }

    public CompositionLocalMap getCurrentCompositionLocalMap() {
        sync();
        return real.getCurrentCompositionLocalMap();
    }

    public CompositionLocalMap currentLocalMap() {
        return getCurrentCompositionLocalMap();
    }
}

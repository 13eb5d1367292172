package unnamed;

import androidx.compose.runtime.RecomposeScope;
import androidx.compose.runtime.ScopeUpdateScope;
import kotlin.Unit;
import kotlin.jvm.functions.Function2;

/**
 * What {@link Composer#endRestartGroup()} gives: the runtime's scope of a restart group, to which the caller hands
 * the block that re-runs the composable. The callers store the block in a field (under several names); the runtime
 * reads it when it recomposes the group.
 */
public final class RestartScope implements Function2<androidx.compose.runtime.Composer, Integer, Unit> {
    public Object block;
    public Object d;
    public Object updateBlock;
    public Object updater;
    public Object onRestart;
    public Object onRecompose;

    public RestartScope(ScopeUpdateScope scope) {
        scope.updateScope(this);
    }

    public void updateScope(Object block) {
        this.block = block;
    }

    public void e(Object block) {
        this.block = block;
    }

    @Override
    @SuppressWarnings("unchecked")
    public Unit invoke(androidx.compose.runtime.Composer composer, Integer changed) {
        Object target = block != null ? block : d != null ? d : updateBlock != null ? updateBlock
                : updater != null ? updater : onRestart != null ? onRestart : onRecompose;
        if (target != null) {
            ((Function2<Object, Object, Object>) target).invoke(Composer.of(composer), changed);
        }
        return Unit.INSTANCE;
    }

    /** The block of a restart group that was closed without taking its scope: the enclosing scope re-runs it. */
    static final class ParentRestart implements Function2<androidx.compose.runtime.Composer, Integer, Unit> {
        private final RecomposeScope parent;

        ParentRestart(RecomposeScope parent) {
            this.parent = parent;
        }

        @Override
        public Unit invoke(androidx.compose.runtime.Composer composer, Integer changed) {
            if (parent != null) {
                parent.invalidate();
            }
            composer.skipCurrentGroup();
            return Unit.INSTANCE;
        }
    }
}

package unnamed;

import androidx.compose.foundation.layout.BoxScope;
import androidx.compose.foundation.layout.BoxScopeInstance;
import androidx.compose.ui.Alignment;
import androidx.compose.ui.Modifier;

/** The scope of a box's children as the compiled layouts use it, handing on to Compose foundation's BoxScope. */
public final class BoxChildScope implements BoxScope {
    public static final BoxChildScope INSTANCE = new BoxChildScope();

    private BoxChildScope() {
    }

    /** The child placed at {@code alignment} in the box. */
    public Combinable align(Combinable modifier, Alignment alignment) {
        return modifier.then(BoxScopeInstance.INSTANCE.align(Modifier.Companion, alignment));
    }

    @Override
    public Modifier align(Modifier modifier, Alignment alignment) {
        return BoxScopeInstance.INSTANCE.align(modifier, alignment);
    }

    @Override
    public Modifier matchParentSize(Modifier modifier) {
        return BoxScopeInstance.INSTANCE.matchParentSize(modifier);
    }
}

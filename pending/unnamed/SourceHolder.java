package unnamed;

import kotlin.reflect.jvm.internal.impl.descriptors.SourceElement;

/**
 * A {@link SourceNode} backed by a {@link SourceElement}.
 */
public final class SourceHolder extends SourceNode {

    /** The wrapped source. */
    public final SourceElement source;

    /**
     * The one source is returned as both the type provider and the display source.
     */
    public SourceHolder(SourceElement source) {
        this.source = source;
    }

    @Override
    public final TypeProvider getSource() {
        return source;
    }

    @Override
    public final DisplaySource getDisplaySource() {
        return source;
    }
}

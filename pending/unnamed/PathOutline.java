/*
 * Builds a shape outline by having the path source draw into a fresh path for the given size and
 * layout direction, then wrapping that path in a shape; each call makes a new path.
 */
package unnamed;

import androidx.compose.ui.unit.LayoutDirection;
import android.graphics.Path;

public final class PathOutline implements ShapeFactory {
    public final PathSource source;

    public PathOutline(PathSource pathSource) {
        this.source = pathSource;
    }

    @Override // unnamed.ShapeFactory
    public final LazyFactory createOutline(long size, LayoutDirection context, Density density) {
        PathBuilder path = Paths.create();
        Path internalPath = path.path;
        this.source.invoke(path, size, context);
        // internalPath is the same Path the source just wrote into through path, so this closes
        // the last contour the source drew before the path is wrapped.
        internalPath.close();
        return new PathShape(path);
    }

    /**
     * Equal only to another outline holding the same source instance. The hash follows source, so
     * equal outlines hash alike.
     */
    @Override
    public final boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        PathOutline pathOutline = other instanceof PathOutline ? (PathOutline) other : null;
        PathSource obj = pathOutline != null ? pathOutline.source : null;
        return obj == this.source;
    }

    @Override
    public final int hashCode() {
        return this.source.hashCode();
    }
}

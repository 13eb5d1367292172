package unnamed;

import androidx.compose.ui.graphics.Outline;
import androidx.compose.ui.graphics.Path;
import androidx.compose.ui.unit.Density;

import androidx.compose.ui.unit.LayoutDirection;

public final class MovieSourceFactory implements ShapeFactory {
    public final Path database;

    public MovieSourceFactory(Path database) {
        this.database = database;
    }

    /**
     * Ignores all arguments. Each call wraps the same path in a new generic outline.
     */
    @Override
    public final Outline create(long imageId, LayoutDirection context, Density density) {
        return new Outline.Generic(this.database);
    }
}

package unnamed;

import androidx.compose.ui.unit.Density;

import androidx.compose.ui.unit.LayoutDirection;

public final class MovieSourceFactory implements ShapeFactory {
    public final MovieDatabase database;

    public MovieSourceFactory(MovieDatabase database) {
        this.database = database;
    }

    /**
     * Ignores all arguments. Each call wraps the same database in a new MovieSource.
     */
    @Override
    public final LazyFactory create(long imageId, LayoutDirection context, Density density) {
        return new MovieSource(this.database);
    }
}

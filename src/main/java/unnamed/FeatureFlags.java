package unnamed;

/**
 * The app's feature switches, one binding of the singleton component handed to the browse view
 * models (HomeViewModel, MoviesViewModel, SeriesViewModel and VodBrowseModel); none of them reads
 * a switch from it.
 */
public final class FeatureFlags {
    public FeatureFlags() {
    }
}

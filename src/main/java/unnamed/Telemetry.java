package unnamed;

/**
 * The app's usage telemetry, one binding of the singleton component handed to the browse view models
 * (HomeViewModel, MoviesViewModel, SeriesViewModel and VodBrowseModel); none of them reads from it.
 */
public final class Telemetry {
    public Telemetry() {
    }
}

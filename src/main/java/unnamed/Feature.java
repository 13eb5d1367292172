package unnamed;

/**
 * A feature of the app; FeatureMarker extends it.
 */
public interface Feature {
}

/*
 * Marker subtype of Feature that declares no members.
 */
package unnamed;

public interface FeatureMarker extends Feature {
}

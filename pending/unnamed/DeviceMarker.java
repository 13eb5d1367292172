/*
 * A marker extending BaseMarker with no members; only its type tags implementers.
 */
package unnamed;

public interface DeviceMarker extends BaseMarker {
}

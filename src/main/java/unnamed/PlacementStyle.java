/*
 * Two placement styles, Default and Rail, with ordinals 0 and 1.
 */
package unnamed;

public enum PlacementStyle {
    Default,
    Rail;

    PlacementStyle() {
    }
}

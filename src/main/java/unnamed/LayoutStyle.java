/*
 * Lists eight named layout styles; their ordinals follow this declaration order.
 */
package unnamed;

public enum LayoutStyle {
    Pill,
    Phone,
    Modes,
    Search,
    Tabs,
    Trailing,
    Grid,
    PinPad
}

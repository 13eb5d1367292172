package unnamed;

/** The area of the home screen that holds the focus, as the TV navigation controller moves it. */
public enum Scope {
    Rail,
    Tabs,
    Trailing,
    Tiles,
    PinPad
}

package unnamed;

/**
 * Where focus sits on a mode screen (ModeSwitcher's mode). The order is read from the code that switches on the
 * ordinal: 0-3 are the search-like places that need no focus move (Insets2.isSearchLike; 0, 1 and 3 have a placement
 * style), 4 the PIN pad, 5 the top bar's trailing slot, 6 the grid and 7 the tabs (ModeSwitcher.runModeLoop). It is
 * not LayoutStyle's order: the films grid maps a LayoutStyle to its TabPlacement by name (MoviesGridComposables).
 */
public enum TabPlacement {
    Pill,
    Phone,
    Modes,
    Search,
    PinPad,
    Trailing,
    Grid,
    Tabs
}

package unnamed;

/**
 * The browse modes of the home shell's left rail, in rail order: live TV, the programme guide, films and series.
 * The rail picks each mode's icon by this order.
 */
public enum Mode {
    LIVE_TV,
    GUIDE,
    MOVIES,
    SERIES
}

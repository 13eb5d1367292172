package unnamed;

/** The parts of the player's control overlay, as the layout keys them when it places them. */
public enum ControlKind {
    Metadata,
    Back,
    Clock,
    Buttons,
    Bar,
    TimeLeft
}

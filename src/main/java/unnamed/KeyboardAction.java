package unnamed;

/** The action key of the on-screen keyboard that a text field asks for. */
public enum KeyboardAction {
    NEXT,
    DONE
}

package unnamed;

/**
 * The programme loader handed to HomeViewModel by the singleton component (ComponentFactory's
 * programLoader); no line of the home's code reads from it.
 */
public final class ProgramLoader {
    public ProgramLoader() {
    }
}

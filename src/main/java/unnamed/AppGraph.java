package unnamed;

/** The application's view of the singleton component (AppGraphImpl implements it); it has no members. */
public interface AppGraph {
}

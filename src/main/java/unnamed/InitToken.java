package unnamed;

/**
 * A class's initialisation token: AppModule reads a class's TOKEN before it builds with that class, so the class is
 * initialised first. It carries nothing.
 */
public final class InitToken {
}

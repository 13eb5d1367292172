package unnamed;

/** A declaration that can tell whether it is abstract. */
public abstract class BaseDescriptor {
    public abstract boolean isAbstract();
}

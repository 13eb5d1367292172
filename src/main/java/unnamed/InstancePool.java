package unnamed;

/** A pool of reusable instances: take one, give one back, clear the pool. */
public interface InstancePool {
    Object u();

    void X(Object instance);

    void a();
}

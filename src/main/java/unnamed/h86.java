package unnamed;

/** A pool of reusable instances: take one, give one back, clear the pool. */
public interface h86 {
    Object u();

    void X(Object instance);

    void a();
}

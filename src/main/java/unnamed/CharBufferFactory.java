/*
 * InstancePool hooks: u returns a new 2048-char array on every call, X only null-checks the
 * instance it gets, and a does nothing.
 */
package unnamed;

public final class CharBufferFactory implements InstancePool {
    @Override // unnamed.InstancePool
    public final Object u() {
        return new char[2048];
    }

    @Override // unnamed.InstancePool
    public final void X(Object instance) {
        instance.getClass();
    }

    @Override // unnamed.InstancePool
    public final void a() {
    }
}

/*
 * Completion callback that closes a resource and returns Unit. Kind 0 closes only when invoked
 * with a non-null throwable, that is on failure; any other kind always closes.
 */
package unnamed;

import kotlin.Unit;

public final class StreamCloser implements Invokable {
    public final byte kind;
    public final Resource closeable;

    public StreamCloser(Resource resource, byte b) {
        this.kind = b;
        this.closeable = resource;
    }

    @Override
    public final Object invoke(Object obj) {
        byte b = this.kind;
        Unit unitValue = Unit.INSTANCE;
        Resource resource = this.closeable;
        Throwable th = (Throwable) obj;
        switch (b) {
            case 0:
                if (th != null) {
                    resource.close();
                }
                return unitValue;
            default:
                resource.close();
                return unitValue;
        }
    }
}

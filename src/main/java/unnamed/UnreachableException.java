/*
 * IOException for a HostAddress known to be unreachable. The message appends the address path, the
 * getters read path and line from it, and location must not be null.
 */
package unnamed;

import java.io.IOException;

public final class UnreachableException extends IOException {

    public final HostAddress location;

    public UnreachableException(HostAddress location) {
        super("known unreachable at ".concat(location.path));
        this.location = location;
    }

    public final String getPath() {
        return this.location.path;
    }

    public final int getLine() {
        return this.location.line;
    }
}

package unnamed;

import java.io.IOException;
import okio.Path;

/**
 * A file system instance that delegates to JVM {@code File}.
 */
public class JvmSystemFileSystem extends okio.JvmSystemFileSystem {
    @Override
    public void atomicMove(Path source, Path target) {
        try {
            // target.getClass() throws on a null target before any rename is tried.
            target.getClass();
            // renameTo signals failure only by returning false, so it is turned into an
            // IOException here.
            if (!source.toFile().renameTo(target.toFile())) {
                throw new IOException("failed to move " + source + " to " + target);
            }
        } catch (Throwable t) {
            // The IOException is passed on unwrapped.
            throw rethrow(t);
        }
    }

    @Override
    public String toString() {
        return "JvmSystemFileSystem";
    }

    // Rethrows a checked exception without declaring it.
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}

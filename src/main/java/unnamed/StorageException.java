/*
 * Checked IOException subtype with neither message nor cause.
 */
package unnamed;

import java.io.IOException;

public final class StorageException extends IOException {
    public StorageException() {
    }
}

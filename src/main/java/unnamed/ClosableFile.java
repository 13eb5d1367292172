/*
 * Wraps a file with a closed flag that DataStore's Closeable contract can set; closing only
 * records the state and does nothing to the file.
 */
package unnamed;

import java.io.File;
import java.util.concurrent.atomic.AtomicBoolean;

public class ClosableFile implements androidx.datastore.core.Closeable {

	public final File file;
	public final AtomicBoolean closed;

	public ClosableFile(final File file) {
		this.file = file;
		this.closed = new AtomicBoolean(false);
	}

	@Override
    public final void close() {
		// Closing twice just sets the flag again, and other threads see the change because the
		// flag is an AtomicBoolean.
		closed.set(true);
	}
}

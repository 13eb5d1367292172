/*
 * Exposes one path on an okio FileSystem as a FileHandle whose buffered source is opened on first
 * request and then shared by every later caller. The lock object guards both closed and
 * cachedSource, so a getSource racing with close either gets the source before close runs or sees
 * the closed flag. Once close has run, getPath and getSource throw
 * IllegalStateException("closed"), while getName and getFileSystem keep answering. close releases
 * the cached source first and the optional closeable second.
 */
package unnamed;

import okio.FileSystem;

public final class ClosableFileResource implements FileHandle {
    public final ClassEntry path;
    public final FileSystem fileSystem;
    public final String name;
    public final AutoCloseable closeable;
    public final Object lock;
    /**
     * Null until the first getSource; read and written only while holding lock.
     */
    public BufferedSource2 cachedSource;
    public boolean closed;

    public ClosableFileResource(ClassEntry path, FileSystem fileSystem, String name, AutoCloseable closeable) {
        this.path = path;
        this.fileSystem = fileSystem;
        this.name = name;
        this.closeable = closeable;
        this.lock = new Object();
    }

    @Override
    public final MiscUtilsKt metadata() {
        return null;
    }

    @Override
    public final ClassEntry getPath() {
        synchronized (this.lock) {
            if (this.closed) {
                throw new IllegalStateException("closed");
            }
        }
        return this.path;
    }

    public final String getName() {
        return this.name;
    }

    @Override
    public final BufferedSource getSource() {
        synchronized (this.lock) {
            if (this.closed) {
                throw new IllegalStateException("closed");
            }
            BufferedSource2 source = this.cachedSource;
            if (source == null) {
                // opened lazily on first access and reused afterwards
                RawSource raw = this.fileSystem.source(this.path);
                // Rejects a null source from the file system with a NullPointerException before it
                // is buffered.
                raw.getClass();
                source = new BufferedSource2(raw);
                this.cachedSource = source;
            }
            return source;
        }
    }

    @Override
    public final FileSystem getFileSystem() {
        return this.fileSystem;
    }

    @Override
    public final void close() {
        synchronized (this.lock) {
            // Set before anything is released, so even if a close call below throws, later
            // getSource calls fail instead of opening a new source.
            this.closed = true;
            try {
                BufferedSource2 source = this.cachedSource;
                if (source != null) {
                    source.close();
                }
            } catch (RuntimeException exception) {
                // Runtime exceptions from closing the source propagate at once and skip closing
                // closeable; checked exceptions are dropped.
                throw exception;
            } catch (Exception ignored) {
            }
            try {
                AutoCloseable closeable = this.closeable;
                if (closeable != null) {
                    BuilderUtils.closeQuietly(closeable);
                }
            } catch (RuntimeException exception) {
                throw exception;
            } catch (Exception ignored) {
            }
        }
    }
}

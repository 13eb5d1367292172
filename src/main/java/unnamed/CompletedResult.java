package unnamed;

import java.io.File;

/** A self-update download that passed its checks: the verified APK, renamed into place. */
public final class CompletedResult implements LoadOutcome {
    public final File file;

    public CompletedResult(File file) {
        this.file = file;
    }

    @Override
    public boolean equals(Object other) {
        return other instanceof CompletedResult && file.equals(((CompletedResult) other).file);
    }

    @Override
    public int hashCode() {
        return file.hashCode();
    }

    @Override
    public String toString() {
        return "Success(file=" + file + ")";
    }
}

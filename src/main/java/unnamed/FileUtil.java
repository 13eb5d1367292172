package unnamed;

import java.io.File;
import java.io.IOException;
import java.nio.charset.Charset;
import java.util.List;
import kotlin.io.FilesKt;

/** Kotlin's file helpers (kotlin.io readLines / writeText), handed on to the served stdlib. */
public final class FileUtil {
    private FileUtil() {
    }

    public static List readLines(File file, Charset charset) throws IOException {
        return FilesKt.readLines(file, charset);
    }

    public static void writeText(File file, String text, Charset charset) throws IOException {
        FilesKt.writeText(file, text, charset);
    }
}

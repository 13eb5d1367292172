package unnamed;

import java.io.InputStream;
import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import kotlin.io.TextStreamsKt;

/** Reads a text stream whole (Kotlin's readLines). */
public final class StreamReads {
    private StreamReads() {
    }

    /** Every line of input as UTF-8 text; the caller closes the stream. */
    public static ArrayList readAll(InputStream input) {
        return new ArrayList(TextStreamsKt.readLines(new InputStreamReader(input, StandardCharsets.UTF_8)));
    }
}

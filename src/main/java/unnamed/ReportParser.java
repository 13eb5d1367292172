package unnamed;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.nio.charset.StandardCharsets;

/** Reads a saved report into its header (the lines before the first blank line) and its body. */
public final class ReportParser {
    private ReportParser() {
    }

    /** A null stream (a report whose content is not read) gives an empty header and body. */
    public static UriFactory parse(InputStream input, ReportType type) throws IOException {
        if (input == null) {
            return new UriFactory("", "");
        }
        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        byte[] buffer = new byte[8192];
        int read;
        while ((read = input.read(buffer)) >= 0) {
            bytes.write(buffer, 0, read);
        }
        String text = new String(bytes.toByteArray(), StandardCharsets.UTF_8);
        int split = text.indexOf("\n\n");
        if (split < 0) {
            return new UriFactory(text, "");
        }
        return new UriFactory(text.substring(0, split), text.substring(split + 2));
    }
}

package unnamed;

import java.io.IOException;
import java.io.OutputStream;
import java.util.zip.GZIPOutputStream;

/** Gzip-compresses what is written to it, for pages sent with {@code Content-Encoding: gzip}. */
public final class CompressingOutputStream extends GZIPOutputStream {
    public CompressingOutputStream(OutputStream out) throws IOException {
        super(out);
    }
}

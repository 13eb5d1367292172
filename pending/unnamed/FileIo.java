/*
 * Reads, writes, appends and deletes files as text. Each method that opens a stream follows one
 * pattern. If a throwable escapes, CursorUtils.closeFinally closes the stream with that throwable
 * and the throwable is rethrown; if the work succeeds, the stream is closed normally afterward.
 * All writes go through writeChunked, which encodes short strings in one call and longer ones in
 * fixed 8192-character pieces. appendText declares no exceptions; it rethrows every failure
 * unchecked through sneakyThrow.
 */
package unnamed;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStreamReader;
import java.nio.Buffer;
import java.nio.ByteBuffer;
import java.nio.CharBuffer;
import java.nio.charset.Charset;
import java.nio.charset.CharsetEncoder;
import java.nio.charset.CodingErrorAction;
import java.util.ArrayList;
import java.util.Iterator;

public abstract class FileIo extends ComposeUtils {
    /**
     * The true flag opens the file in append mode, so existing bytes are kept and text is added at
     * the end. Any throwable, including an IOException from opening the file, leaves through
     * sneakyThrow. That is why the signature declares nothing.
     */
    public static void appendText(File f, String text, Charset charset) {
        try {
            FileOutputStream stream = new FileOutputStream(f, true);
            try {
                writeChunked(stream, text, charset);
            } catch (Throwable throwable) {
                try {
                    throw throwable;
                } finally {
                    CursorUtils.closeFinally(stream, throwable);
                }
            }
            stream.close();
        } catch (Throwable thrown) {
            throw sneakyThrow(thrown);
        }
    }

    /**
     * Walks the tree with FileTreeWalker and deletes each file the walker yields. The method
     * returns once the walker has no more files, and it reports no outcome to the caller.
     */
    public static void deleteRecursively(File f) {
        Iterator iterator = new FileTreeWalker(f).iterator();
        while (true) {
            int allDeleted = 1;
            while (true) {
                BaseIterator walker = (BaseIterator) iterator;
                if (!walker.hasNext()) {
                    return;
                }
                File it = (File) walker.next();
                // A file counts as removed when delete succeeds or when it no longer exists.
                if ((it.delete() || !it.exists()) && allDeleted != 0) {
                    break;
                }
                allDeleted = 0;
            }
        }
    }

    /**
     * Reads the file line by line through a BufferedReader in the given charset. CollectingAction
     * adds each line to result, and the list is returned after the reader is closed. An empty file
     * gives an empty list.
     */
    public static ArrayList readLines(File f, Charset charset) throws IOException {
        ArrayList result = new ArrayList<>();
        CollectingAction collector = new CollectingAction(result, (byte) 2);
        BufferedReader reader = new BufferedReader(new InputStreamReader(new FileInputStream(f), charset));
        try {
            for (Iterator iterator = ((OnceSequence) SequenceUtils.once(new LineSupplier(reader, (byte) 2))).iterator(); iterator.hasNext();) {
                Object line = iterator.next();
                collector.invoke(line);
            }
        } catch (Throwable throwable) {
            try {
                throw throwable;
            } finally {
                CursorUtils.closeFinally(reader, throwable);
            }
        }
        reader.close();
        return result;
    }

    /**
     * Always decodes the file as UTF-8, whatever its content. ReaderUtil.readAll supplies the
     * whole text as one string.
     */
    public static String readText(File f) throws IOException {
        Charset charset = TextCharsets.UTF_8;
        InputStreamReader reader = new InputStreamReader(new FileInputStream(f), charset);
        String string;
        try {
            string = ReaderUtil.readAll(reader);
        } catch (Throwable throwable) {
            try {
                throw throwable;
            } finally {
                CursorUtils.closeFinally(reader, throwable);
            }
        }
        reader.close();
        return string;
    }

    /**
     * Opening without the append flag truncates the file, so the text replaces any previous
     * content.
     */
    public static void writeText(File f, String text, Charset charset) throws IOException {
        FileOutputStream stream = new FileOutputStream(f);
        try {
            writeChunked(stream, text, charset);
        } catch (Throwable throwable) {
            try {
                throw throwable;
            } finally {
                CursorUtils.closeFinally(stream, throwable);
            }
        }
        stream.close();
    }

    public static void writeTextUtf8(File file, String text) throws IOException {
        writeText(file, text, TextCharsets.UTF_8);
    }

    /**
     * Strings under 16384 characters are encoded with one getBytes call. Longer strings go through
     * the encoder in 8192-character chunks, where malformed or unmappable input is replaced
     * instead of raising an error. The byte buffer holds one chunk at the worst case of
     * ceil(maxBytesPerChar) bytes per char. For example, UTF-8 reports 3.0, which gives 24576
     * bytes.
     */
    public static final void writeChunked(FileOutputStream stream, String text, Charset charset) throws IOException {
        if (text.length() < 8192 * 2) {
            byte[] byArray = text.getBytes(charset);
            stream.write(byArray);
            return;
        }
        CharsetEncoder charsetEncoder = charset.newEncoder().onMalformedInput(CodingErrorAction.REPLACE).onUnmappableCharacter(CodingErrorAction.REPLACE);
        CharBuffer charBuffer = CharBuffer.allocate(8192);
        ByteBuffer byteBuffer = ByteBuffer.allocate((int) Math.ceil(charsetEncoder.maxBytesPerChar()) * 8192);
        // number of characters carried over to the start of the next chunk
        int n = 0;
        int end;
        for (int off = 0; off < text.length(); off = end) {
            // Leaves room for carried characters: with n = 1, at most 8191 new characters are
            // copied in after the carried one.
            int len = Math.min(8192 - n, text.length() - off);
            end = off + len;
            char[] cArray = charBuffer.array();
            text.getChars(off, end, cArray, n);
            ((Buffer) charBuffer).limit(len + n);
            n = 1;
            // endOfInput is true only for the last chunk, so the encoder may hold back a trailing
            // high surrogate in earlier chunks. A result other than underflow is treated as a
            // failure.
            if (!charsetEncoder.encode(charBuffer, byteBuffer, end == text.length()).isUnderflow()) {
                Preconditions3.fail("Check failed.");
                break;
            }
            // Writes only the bytes produced for this chunk; position marks their end.
            stream.write(byteBuffer.array(), 0, byteBuffer.position());
            // A character the encoder left unconsumed, such as a lone high surrogate at the chunk
            // edge, is moved to index 0 and carried into the next chunk. Otherwise nothing is
            // carried.
            if (charBuffer.position() != charBuffer.limit()) {
                charBuffer.put(0, charBuffer.get());
            } else {
                n = 0;
            }
            ((Buffer) charBuffer).clear();
            ((Buffer) byteBuffer).clear();
        }
    }

    // Rethrows any throwable without declaring it.
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}

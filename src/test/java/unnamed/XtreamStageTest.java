/*
 * Writes a JSON film list as a sealed stage file for film 7 with DeflateChunkWriter, then reads it
 * back through XtreamStageInputStream: the same film and key give the original bytes, while
 * another film id or another key is refused as the stream is opened.
 */
package unnamed;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertThrows;

import android.app.Application;
import java.io.BufferedInputStream;
import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.nio.charset.StandardCharsets;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/** An Xtream stage file reads back only as the film list it was written for: its bytes, or a refusal. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public final class XtreamStageTest {

    @Test
    public void stageReadsBackForItsOwnFilmOnly() throws Exception {
        SealedValueCodec codec = new SealedValueCodec(new byte[32]);
        ByteArrayOutputStream file = new ByteArrayOutputStream();
        DeflateChunkWriter writer = new DeflateChunkWriter(file, 7L, MediaKind.FILM, codec);
        byte[] body = "[{\"stream_id\":1,\"name\":\"A\"}]".getBytes(StandardCharsets.UTF_8);
        // The body is placed straight into the writer's input buffer with pendingCount set to its
        // length, so finish has these bytes to write out.
        System.arraycopy(body, 0, writer.inBuffer, 0, body.length);
        writer.pendingCount = body.length;
        writer.finish();
        byte[] stage = file.toByteArray();

        try (XtreamStageInputStream in = open(stage, 7L, codec)) {
            ByteArrayOutputStream read = new ByteArrayOutputStream();
            byte[] buffer = new byte[16];
            // The 28-byte body is read through a 16-byte buffer, so at least two reads are needed
            // before -1 ends the loop.
            for (int n; (n = in.read(buffer, 0, buffer.length)) != -1; ) {
                read.write(buffer, 0, n);
            }
            assertArrayEquals(body, read.toByteArray());
        }
        // Only open is inside assertThrows, so the refusal comes from the constructor, before any
        // read.
        assertThrows(XtreamStageException.class, () -> open(stage, 8L, codec));
        byte[] otherKey = new byte[32];
        otherKey[0] = 1;
        assertThrows(XtreamStageException.class, () -> open(stage, 7L, new SealedValueCodec(otherKey)));
    }

    private static XtreamStageInputStream open(byte[] stage, long filmId, SealedValueCodec codec) throws Exception {
        return new XtreamStageInputStream(new BufferedInputStream(new ByteArrayInputStream(stage)), filmId, MediaType.FILM, codec, 65536);
    }
}

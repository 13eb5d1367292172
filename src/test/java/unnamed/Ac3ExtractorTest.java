/*
 * Checks the app's Ac3Extractor on bytes fetched through Media3's DefaultHttpDataSource from a
 * loopback HttpServer, which builds each body with ac3Stream: /ac3/stream has five back-to-back
 * frames after an ID3 tag, and /ac3/shifted has three spare bytes after each frame. One test
 * sniffs, then reads to the end into RecordingOutput; the other expects sniff to refuse the
 * shifted stream. A fresh server runs for each test.
 */
package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.net.Uri;

import androidx.media3.common.C;
import androidx.media3.common.DataReader;
import androidx.media3.common.Format;
import androidx.media3.common.util.ParsableByteArray;
import androidx.media3.datasource.DataSource;
import androidx.media3.datasource.DataSpec;
import androidx.media3.datasource.DefaultHttpDataSource;
import androidx.media3.extractor.DefaultExtractorInput;
import androidx.media3.extractor.Extractor;
import androidx.media3.extractor.ExtractorInput;
import androidx.media3.extractor.ExtractorOutput;
import androidx.media3.extractor.PositionHolder;
import androidx.media3.extractor.SeekMap;
import androidx.media3.extractor.TrackOutput;

import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.util.ArrayList;
import java.util.List;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/** The AC-3 extractor recognises a stream served over HTTP on the loopback address and reads its frames. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public final class Ac3ExtractorTest {
    /** A 48 kHz, 32 kbit/s stereo AC-3 syncframe header; the frame is 128 bytes long. */
    private static final byte[] FRAME_HEADER = {0x0B, 0x77, 0, 0, 0x00, 0x40, 0x40};
    private static final int FRAME_SIZE = 128;

    private HttpServer server;

    @Before
    public void startServer() throws IOException {
        server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
        server.createContext("/ac3", exchange -> {
            boolean shifted = exchange.getRequestURI().getPath().endsWith("/shifted");
            // The plain body is 10 + 5 × 128 = 650 bytes, which holds the tag and frames exactly;
            // shifted frames sit 131 bytes apart in 10 000 bytes, so offset 138, where a second
            // frame would follow the first, holds zeros.
            byte[] body = shifted ? ac3Stream(3, 10_000) : ac3Stream(0, 10 + 5 * FRAME_SIZE);
            exchange.sendResponseHeaders(200, body.length);
            try (OutputStream out = exchange.getResponseBody()) {
                out.write(body);
            }
        });
        server.start();
    }

    @After
    public void stopServer() {
        server.stop(0);
    }

    @Test
    public void readsTheFramesAfterAnId3Tag() throws IOException {
        DataSource source = new DefaultHttpDataSource.Factory().createDataSource();
        // The body is sent with its length, so open returns 650 here and DefaultExtractorInput
        // knows where the input ends.
        long length = source.open(new DataSpec(Uri.parse(url("/ac3/stream"))));
        try {
            ExtractorInput input = new DefaultExtractorInput(source, 0, length);
            Ac3Extractor extractor = new Ac3Extractor();
            assertTrue(extractor.sniff(input));
            // Sniff only peeks, so the peek position goes back to 0 and read parses from the start
            // of the stream.
            input.resetPeekPosition();

            RecordingOutput output = new RecordingOutput();
            extractor.init(output);
            PositionHolder position = new PositionHolder();
            // Read is called until it reports end of input; the position holder is never checked.
            while (extractor.read(input, position) != Extractor.RESULT_END_OF_INPUT) {
            }
            // At 32 kbit/s a 128-byte frame of 1024 bits lasts 32 ms, hence the 32 000 µs steps in
            // the sample times below.
            assertEquals("audio/ac3", output.format.sampleMimeType);
            assertEquals(48000, output.format.sampleRate);
            assertEquals(2, output.format.channelCount);
            // A frame is handed on once data after it arrives, so the last of the five stays open.
            assertEquals(List.of(0L, 32000L, 64000L, 96000L), output.sampleTimesUs);
        } finally {
            source.close();
        }
    }

    @Test
    public void rejectsAStreamWhoseFramesDoNotFollowEachOther() throws IOException {
        DataSource source = new DefaultHttpDataSource.Factory().createDataSource();
        long length = source.open(new DataSpec(Uri.parse(url("/ac3/shifted"))));
        try {
            assertFalse(new Ac3Extractor().sniff(new DefaultExtractorInput(source, 0, length)));
        } finally {
            source.close();
        }
    }

    private String url(String path) {
        return "http://127.0.0.1:" + server.getAddress().getPort() + path;
    }

    /**
     * A 10-byte ID3 tag with an empty body, then five syncframes, zero-padded to length; gap bytes go
     * after each frame.
     */
    private static byte[] ac3Stream(int gap, int length) {
        byte[] stream = new byte[length];
        stream[0] = 'I';
        stream[1] = 'D';
        stream[2] = '3';
        // Version byte 4; the flags and the four size bytes stay zero, which makes the tag exactly
        // 10 bytes with no body.
        stream[3] = 4;
        for (int frame = 0; frame < 5; frame++) {
            // Frame n starts at 10 + n × (128 + gap): 10, 138, 266, 394, 522 without a gap, and
            // 10, 141, 272, 403, 534 with gap 3.
            int offset = 10 + frame * (FRAME_SIZE + gap);
            System.arraycopy(FRAME_HEADER, 0, stream, offset, FRAME_HEADER.length);
        }
        return stream;
    }

    /**
     * Acts as the output and its sole track: track returns this object for any id, so format holds
     * the latest one given.
     */
    private static final class RecordingOutput implements ExtractorOutput, TrackOutput {
        Format format;
        final List<Long> sampleTimesUs = new ArrayList<>();

        @Override
        public TrackOutput track(int id, int type) {
            return this;
        }

        @Override
        public void endTracks() {
        }

        @Override
        public void seekMap(SeekMap seekMap) {
        }

        @Override
        public void format(Format format) {
            this.format = format;
        }

        @Override
        public int sampleData(DataReader input, int length, boolean allowEndOfInput, int sampleDataPart)
                throws IOException {
            // Reads the payload into a scratch array and drops it; only formats and sample times
            // are kept.
            byte[] skipped = new byte[length];
            int read = input.read(skipped, 0, length);
            return read == C.RESULT_END_OF_INPUT && allowEndOfInput ? C.RESULT_END_OF_INPUT : read;
        }

        @Override
        public void sampleData(ParsableByteArray data, int length, int sampleDataPart) {
            data.skipBytes(length);
        }

        @Override
        public void sampleMetadata(long timeUs, int flags, int size, int offset, CryptoData cryptoData) {
            sampleTimesUs.add(timeUs);
        }
    }
}

/*
 * A closable, flushable destination that reports its media Format and takes samples, each with a
 * timestamp in microseconds.
 */
package unnamed;

import androidx.media3.common.Format;
import java.io.Closeable;
import java.io.Flushable;

public interface SampleSink extends Closeable, Flushable {
    Format getFormat();
    @Override
    void close();
    @Override
    void flush();
    void writeSample(long timeUs, SampleData data);
}

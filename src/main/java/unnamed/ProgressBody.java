/*
 * Counts the bytes a caller reads from an OkHttp response body into an AtomicLong passed in from
 * outside, while the content type and length come straight from the wrapped body.
 */
package unnamed;

import java.io.IOException;
import java.util.concurrent.atomic.AtomicLong;
import okhttp3.MediaType;
import okhttp3.ResponseBody;
import okio.Buffer;
import okio.BufferedSource;
import okio.ForwardingSource;
import okio.Okio;

/** A response body that adds every byte read from the wrapped body to a shared counter. */
public final class ProgressBody extends ResponseBody {
    public final ResponseBody delegate;
    public final AtomicLong counter;
    private BufferedSource source;

    public ProgressBody(ResponseBody delegate, AtomicLong counter) {
        this.delegate = delegate;
        this.counter = counter;
    }

    @Override
    public MediaType contentType() {
        return delegate.contentType();
    }

    @Override
    public long contentLength() {
        return delegate.contentLength();
    }

    @Override
    public BufferedSource source() {
        // Built once and reused, so repeated source() calls share one buffer and each byte is
        // counted once.
        if (source == null) {
            source = Okio.buffer(new ForwardingSource(delegate.source()) {
                @Override
                public long read(Buffer sink, long byteCount) throws IOException {
                    long read = super.read(sink, byteCount);
                    // End of stream returns -1, which is not added.
                    if (read > 0) {
                        counter.addAndGet(read);
                    }
                    return read;
                }
            });
        }
        return source;
    }
}

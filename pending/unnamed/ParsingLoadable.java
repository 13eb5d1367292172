/*
 * A loadable that opens its data spec through a byte-counting data source, hands the resolved URI
 * and the stream to a UriFetcher, and keeps what it returns in result. Each instance takes a new
 * load ID from the shared LoadInfo counter when it is built.
 */
package unnamed;

import android.net.Uri;

import java.io.IOException;

public final class ParsingLoadable implements v75 {
    public final CountingDataSource dataSource;
    public final long loadId;
    public final zo1 dataSpec;
    public final byte dataType;
    public final UriFetcher parser;
    /**
     * volatile, so a value written by a() is visible to other threads that read it after the load.
     */
    public volatile Object result;

    public ParsingLoadable(DataSourceFactory factory, zo1 dataSpec, int dataType, UriFetcher parser) {
        this.dataSource = new CountingDataSource(factory);
        this.dataSpec = dataSpec;
        this.dataType = (byte) dataType;
        this.parser = parser;
        this.loadId = LoadInfo.nextId.getAndIncrement();
    }

    public ParsingLoadable(iu holder) {
        this.dataSource = new CountingDataSource((DataSourceFactory) holder.s);
        this.dataSpec = (zo1) holder.t;
        // This constructor fixes the data type at 4 and takes factory, spec and parser from the
        // holder's s, t and u fields.
        this.dataType = 4;
        this.parser = (UriFetcher) holder.u;
        this.loadId = LoadInfo.nextId.getAndIncrement();
    }

    @Override
    public void a() throws IOException {
        CountingDataSource source = this.dataSource;
        // Reset so bytesRead counts only this load, even when a() runs again.
        source.bytesRead = 0L;
        SourceInputStream2 input = new SourceInputStream2(source, this.dataSpec);
        try {
            input.open();
            // The URI is read after open() and checked for null before it reaches the fetcher.
            Uri uri = source.source.getUri();
            uri.getClass();
            this.result = this.parser.fetch(uri, input);
        } finally {
            String tag = AudioDeviceMatcher.TAG;
            try {
                // Close errors are swallowed, so they never replace the fetch result or the
                // fetch's own exception.
                input.close();
            } catch (IOException ignored) {
            }
        }
    }

    @Override
    public void d() {
    }
}

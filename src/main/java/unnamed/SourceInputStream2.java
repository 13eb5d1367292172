/*
 * Adapts a DataSource to InputStream. The first read opens the source with the stored DataSpec,
 * and later reads pass straight through to DataSource.read. The opened and closed flags stop open
 * and close from running twice; close still closes the source even if it never opened.
 */
package unnamed;

import androidx.media3.common.util.Assertions;
import androidx.media3.datasource.DataSource;
import androidx.media3.datasource.DataSpec;
import java.io.IOException;
import java.io.InputStream;
import java.io.UnsupportedEncodingException;

/** {@link InputStream} over a data source that is opened with its spec on the first read. */
public final class SourceInputStream2 extends InputStream {

public final byte[] singleByte;
public final DataSource dataSource;
public final DataSpec dataSpec;
public boolean opened = false;
public boolean closed = false;

public SourceInputStream2(DataSource dataSource, DataSpec dataSpec) {
this.dataSource = dataSource;
this.dataSpec = dataSpec;
this.singleByte = new byte[1];
}

public final void open() throws IOException {
if (!opened) {
dataSource.open(dataSpec);
opened = true;
}
}

@Override
public void close() throws IOException {
if (!closed) {
dataSource.close();
closed = true;
}
}

@Override
public int read(byte[] buffer, int offset, int readLength) throws IOException {
// Every read after close is passed false to Assertions.checkState.
Assertions.checkState(!closed);
open();
int read = dataSource.read(buffer, offset, readLength);
if (read == -1) {
return -1;
} else {
return read;
}
}

@Override
public int read(byte[] buffer) throws IOException {
return read(buffer, 0, buffer.length);
}

@Override
public int read() throws IOException {
byte[] buffer = singleByte;
if (read(buffer, 0, buffer.length) == -1) {
return -1;
} else {
// Masking maps the signed byte to 0..255, e.g. byte -1 becomes 255, so a data byte never collides
// with the -1 end marker.
return buffer[0] & 255;
}
}
}

/*
 * Media3 data source that reads app assets through AssetManager. open turns the URI path into an
 * asset name and opens that asset. It then skips to the requested position and sets bytesRemaining
 * from the requested length or the stream's available count. read hands out bytes while counting
 * that budget down. close releases the stream and reports the end of the transfer only if an open
 * succeeded. Listener calls follow the order initializing, started, transferred, ended.
 */
package unnamed;

import androidx.media3.common.C;
import androidx.media3.common.PlaybackException;
import androidx.media3.datasource.BaseDataSource;
import androidx.media3.datasource.DataSpec;
import android.content.Context;
import android.content.res.AssetManager;
import android.net.Uri;

import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStream;

public final class AssetDataSource extends BaseDataSource {
  public final AssetManager assetManager;
  public long bytesRemaining;
  public boolean opened;
  public InputStream inputStream;
  public Uri uri;

  public AssetDataSource(Context context) {
    super(false);
    this.assetManager = context.getAssets();
  }

  @Override
  public long open(DataSpec dataSpec) throws DataReadException {
    String path;
    long skipped;
    try {
      uri = dataSpec.uri;
      long offset = dataSpec.position;
      path = uri.getPath();
      // /android_asset/video.mp4 loses its 15-character prefix to become video.mp4, and /video.mp4
      // also becomes video.mp4. Other paths are used as they are.
      if (path.startsWith("/android_asset/")) {
        path = path.substring(15);
      } else if (path.startsWith("/")) {
        path = path.substring(1);
      }
      transferInitializing(dataSpec);
      inputStream = assetManager.open(path, AssetManager.ACCESS_RANDOM);
      skipped = inputStream.skip(offset);
      // skip stops short when the position is past the end. For example, skipping 5000 in a
      // 4000-byte asset returns 4000, which is reported as an out-of-range read position.
      if (skipped < offset) {
        throw new DataReadException(null, PlaybackException.ERROR_CODE_IO_READ_POSITION_OUT_OF_RANGE);
      }
      long length = dataSpec.length;
      if (length != C.LENGTH_UNSET) {
        bytesRemaining = length;
      } else {
        long assetLength = inputStream.available();
        // available() returning Integer.MAX_VALUE is taken as unknown length, stored as
        // C.LENGTH_UNSET, meaning unbounded.
        bytesRemaining = assetLength == Integer.MAX_VALUE ? C.LENGTH_UNSET : assetLength;
      }
    } catch (DataReadException e) {
      // Listed before the IOException branch so that an exception already built here passes on
      // unchanged.
      throw e;
    } catch (IOException e) {
      // A missing asset maps to the file-not-found code, and every other I/O failure maps to the
      // unspecified code.
      throw new DataReadException(e, e instanceof FileNotFoundException
          ? PlaybackException.ERROR_CODE_IO_FILE_NOT_FOUND : PlaybackException.ERROR_CODE_IO_UNSPECIFIED);
    }
    // Set only after the stream is positioned, so close calls transferEnded only for opens that
    // got this far.
    this.opened = true;
    transferStarted(dataSpec);
    return bytesRemaining;
  }

  @Override
  public void close() throws DataReadException {
    // Cleared first so getUri returns null even if closing the stream throws.
    uri = null;
    try {
      if (inputStream != null) {
        inputStream.close();
      }
    } catch (IOException e) {
      throw new DataReadException(e, PlaybackException.ERROR_CODE_IO_UNSPECIFIED);
    } finally {
      // Runs even when close throws, so a second close finds no stream and no open flag and does
      // nothing more.
      inputStream = null;
      if (opened) {
        opened = false;
        transferEnded();
      }
    }
  }

  @Override
  public Uri getUri() {
    return uri;
  }

  @Override
  public int read(byte[] buffer, int offset, int length) throws DataReadException {
    // A zero-length request returns 0 even at end of input, before the remaining-bytes check.
    if (length == 0) {
      return 0;
    }
    if (bytesRemaining == 0) {
      return C.RESULT_END_OF_INPUT;
    }
    int bytesRead;
    try {
      // C.LENGTH_UNSET means unbounded. Otherwise the read is capped at the bytes left, and the cast
      // cannot overflow because the result is at most length.
      int bytesToRead = (int) ((bytesRemaining == C.LENGTH_UNSET) ? length : Math.min(bytesRemaining, length));
        bytesRead = inputStream.read(buffer, offset, bytesToRead);
      }
     catch (IOException e) {
      throw new DataReadException(e, PlaybackException.ERROR_CODE_IO_UNSPECIFIED);
    }
    // An early end of the stream also ends input, and bytesRemaining is left unchanged.
    if (bytesRead == -1) {
      return C.RESULT_END_OF_INPUT;
    }
    if (bytesRemaining != C.LENGTH_UNSET) {
      // Example: with 1000 bytes left, a request for 4096 is capped at 1000. If all 1000 arrive,
      // bytesRemaining becomes 0 and the next read returns end of input.
      bytesRemaining -= bytesRead;
    }
    bytesTransferred(bytesRead);
    return bytesRead;
  }
}

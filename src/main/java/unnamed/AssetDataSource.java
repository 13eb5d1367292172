package unnamed;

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
      // Asset paths are relative, so the 15-character "/android_asset/" prefix or a single leading
      // slash is removed.
      if (path.startsWith("/android_asset/")) {
        path = path.substring(15);
      } else if (path.startsWith("/")) {
        path = path.substring(1);
      }
      transferInitializing(dataSpec);
      inputStream = assetManager.open(path, 1);
      skipped = inputStream.skip(offset);
      // A short skip means the offset lies past the end of the asset.
      if (skipped < offset) {
        throw new DataReadException(null, 2008);
      }
      long length = dataSpec.length;
      if (length != -1) {
        bytesRemaining = length;
      } else {
        long assetLength = inputStream.available();
        // available() returning Integer.MAX_VALUE is taken as unknown length, stored as -1,
        // meaning unbounded.
        bytesRemaining = assetLength == 2147483647L ? -1 : assetLength;
      }
    } catch (DataReadException e) {
      // Passed on unchanged so the IOException branch below does not wrap it again.
      throw e;
    } catch (IOException e) {
      // A missing asset gets code 2005; any other I/O failure gets 2000.
      throw new DataReadException(e, e instanceof FileNotFoundException ? 2005 : 2000);
    }
    // Set only after a successful open, so close() calls transferEnded() only for a transfer that
    // really started.
    this.opened = true;
    transferStarted(dataSpec);
    return bytesRemaining;
  }

  @Override
  public void close() throws DataReadException {
    uri = null;
    try {
      if (inputStream != null) {
        inputStream.close();
      }
    } catch (IOException e) {
      throw new DataReadException(e, 2000);
    } finally {
      // Runs even when close() throws, so the stream is dropped and the transfer is still ended.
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
    // A zero-length request returns 0 before end-of-data is checked.
    if (length == 0) {
      return 0;
    }
    if (bytesRemaining == 0) {
      return -1;
    }
    int bytesRead;
    try {
      // -1 means unbounded. Otherwise the read is capped at the bytes left, and the cast cannot
      // overflow because the result is at most length.
      int bytesToRead = (int) ((bytesRemaining == -1) ? length : Math.min(bytesRemaining, length));
        bytesRead = inputStream.read(buffer, offset, bytesToRead);
      }
     catch (IOException e) {
      throw new DataReadException(e, 2000);
    }
    if (bytesRead == -1) {
      return -1;
    }
    if (bytesRemaining != -1) {
      bytesRemaining -= bytesRead;
    }
    bytesTransferred(bytesRead);
    return bytesRead;
  }
}

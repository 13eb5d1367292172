/*
 * Decodes a framed, chunk-compressed byte stream into plain bytes. Every frame read through
 * frameReader must carry a 4-byte index equal to a running counter, which readFrame checks and
 * strips. The constructor reads a header frame and checks its film id and media kind. Later frames
 * are either deflate-compressed chunks, which readNextChunk inflates into buffer, or a final frame
 * carrying the total inflated byte count, after which the input must be exhausted. read copies
 * bytes out of buffer and pulls a new chunk only when the current one is used up.
 */
package unnamed;

import java.io.BufferedInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.nio.ByteBuffer;
import java.util.zip.DataFormatException;
import java.util.zip.Inflater;

public final class XtreamStageInputStream extends InputStream {
  public final BufferedInputStream input;
  public final FrameReader frameReader;
  /**
   * Cap on one inflated chunk, set to twice defaultPoolSize; a pool size of 65536, for example,
   * gives 131072 bytes.
   */
  public final int maxSize;
  public final Inflater inflater;
  public byte[] buffer;
  /**
   * Bytes from bufferPos up to bufferLimit in buffer have not been returned yet; both positions
   * are reset each time a chunk is loaded.
   */
  public int bufferPos;
  public int bufferLimit;
  /**
   * Sum of inflated chunk lengths, which the end frame's count must match.
   */
  public long bytesRead;
  public boolean eof;
  public boolean closed;

  public XtreamStageInputStream(
      BufferedInputStream input,
      long expectedFilmId,
      MediaType expectedMediaType,
      SealedValueCodec provider,
      int defaultPoolSize) throws IOException {
    provider.getClass();
    this.input = input;
    this.frameReader = new FrameReader(input, provider, AddressKey.XTREAM_STAGE);
    this.maxSize = defaultPoolSize << 1;
    this.inflater = new Inflater();
    this.buffer = AudioDeviceMatcher.EMPTY_BYTES;

    byte[] header;
    // Any failure while reading the header closes the stream, including the input, before the
    // error is rethrown.
    try {
      header = this.readFrame();
    } catch (Throwable e) {
      try {
        this.close();
      } catch (Throwable ignored) {
      }
      throw e;
    }

    // header frame: type 1, film id, media kind
    if (header.length == 10 && header[0] == (byte)1) {
      // Bytes 1 to 8 are read as a big-endian long, which is ByteBuffer's default order. The
      // expected kind byte is 1 for FILM and 2 for any other media type.
      long filmId = ByteBuffer.wrap(header, 1, 8).getLong();
      byte mediaKind = header[9];
      byte expectedKind;
      if (expectedMediaType != MediaType.FILM) {
        expectedKind = 2;
      } else {
        expectedKind = 1;
      }

      // The stream stays open only when both the film id and the kind match; otherwise it is
      // closed and the constructor throws.
      if (filmId == expectedFilmId && mediaKind == expectedKind) {
        return;
      }

      try {
        this.close();
      } catch (Throwable ignored) {
      }

      throw new XtreamStageException("Xtream stage header mismatch", (Throwable)null);
    }

    // A header of the wrong length or with the wrong type byte also closes the stream before
    // throwing.
    try {
      this.close();
    } catch (Throwable ignored) {
    }

    throw new XtreamStageException("Invalid Xtream stage header", (Throwable)null);
  }

  @Override
  public final int read() throws IOException {
    byte[] buf = new byte[1];
    int count = this.read(buf, 0, 1);
    if (count < 0) {
      return -1;
    } else {
      // Masking returns the byte as 0 to 255, so a data byte of -1 is never mistaken for end of
      // stream.
      return buf[0] & 255;
    }
  }

  /**
   * Returns true after loading a chunk and false only on a valid end frame; every other frame
   * fails with XtreamStageException.
   */
  public final boolean readNextChunk() throws IOException {
    byte[] frame = readFrame();
    if (frame.length == 0) {
      throw new XtreamStageException("Empty Xtream stage frame", (Throwable)null);
    } else {
      byte frameType = frame[0];
      byte compressedType = 2;
      if (frameType == compressedType) {
        int compressedLength = frame.length - 1;
        Inflater inflater = this.inflater;
        // The inflater is reset for each chunk, so each chunk must be a complete deflate stream on
        // its own, with the zlib wrapper the default Inflater expects.
        inflater.reset();
        inflater.setInput(frame, 1, compressedLength);
        ByteArrayOutputStream byteArrayOutputStream = new ByteArrayOutputStream(compressedLength << 1);
        byte[] buffer = new byte[8192];

        int count;
        try {
          while (!inflater.finished()) {
            count = inflater.inflate(buffer);
            if (count > 0) {
              // The cap is checked before each write, so output is refused as soon as it would
              // pass maxSize; for example, 131000 bytes already held plus 8192 more exceeds
              // 131072.
              if (byteArrayOutputStream.size() + count <= this.maxSize) {
                byteArrayOutputStream.write(buffer, 0, count);
              } else {
                throw new XtreamStageException("Xtream stage chunk exceeds size cap", (Throwable)null);
              }
            } else if (inflater.needsDictionary() || inflater.needsInput()) {
              throw new XtreamStageException("Truncated compressed Xtream stage chunk", (Throwable)null);
            }
          }

          // Input left over after the deflate stream ends is rejected, and so is a chunk that
          // inflates to nothing.
          if (inflater.getRemaining() != 0) {
            throw new XtreamStageException("Trailing bytes in compressed Xtream stage chunk", (Throwable)null);
          }

          if (byteArrayOutputStream.size() == 0) {
            throw new XtreamStageException("Empty compressed Xtream stage chunk", (Throwable)null);
          }
        } catch (DataFormatException e) {
          throw new XtreamStageException("Invalid compressed Xtream stage chunk", (Throwable)e);
        }

        byte[] chunk = byteArrayOutputStream.toByteArray();
        chunk.getClass();
        // bytesRead counts inflated bytes, not frame bytes.
        this.bytesRead += (long)chunk.length;
        this.buffer = chunk;
        this.bufferPos = 0;
        this.bufferLimit = chunk.length;
        return true;
      } else if (frameType == 3) {
        // An end frame is exactly the type byte plus an 8-byte count. The count must equal
        // bytesRead, so chunks of 5000 and 3000 bytes need 8000. One more read of the input must
        // then hit end of stream.
        if (frame.length != 9) {
          throw new XtreamStageException("Invalid Xtream stage EOF frame", (Throwable)null);
        } else if (ByteBuffer.wrap(frame, 1, 8).getLong() != this.bytesRead) {
          throw new XtreamStageException("Xtream stage byte count mismatch", (Throwable)null);
        } else if (this.input.read() != -1) {
          throw new XtreamStageException("Trailing bytes after Xtream stage EOF", (Throwable)null);
        } else {
          this.eof = true;
          return false;
        }
      } else {
        throw new XtreamStageException("Unexpected Xtream stage frame type", (Throwable)null);
      }
    }
  }

  /**
   * Returns the frame body with its index removed, or throws XtreamStageException. Running out of
   * frames before the end frame counts as truncation, and a framing error carries its message into
   * the exception.
   */
  public final byte[] readFrame() throws IOException {
    FrameReader reader = this.frameReader;
    FrameResult result = FrameIO.readFrame(reader.input, reader.codec, reader.stage);
    boolean isData = result instanceof FrameData;
    FrameEnd end = FrameEnd.INSTANCE;
    if (isData) {
      // each frame starts with a 4-byte sequence index
      byte[] frame = ((FrameData)result).bytes;
      if (frame.length < 4) {
        result = new FrameError("frame missing index");
      } else {
        // The index must equal nextIndex, which advances by one for each accepted frame, so a
        // skipped, repeated or reordered frame is rejected.
        int index = FrameIO.readIndex(frame);
        int expectedIndex = reader.nextIndex;
        if (index != expectedIndex) {
          result = new FrameError("frame index mismatch");
        } else {
          expectedIndex++;
          reader.nextIndex = expectedIndex;
          result = new FrameData(CollectionUtils2.copyOfRange(frame, 4, frame.length));
        }
      }
    } else if (result.equals(end)) {
      result = end;
    } else if (!(result instanceof FrameError)) {
      Errors.unreachable();
      return null;
    }

    if (result instanceof FrameData) {
      return ((FrameData)result).bytes;
    }

    if (result.equals(end)) {
      throw new XtreamStageException("Truncated Xtream stage before EOF", (Throwable)null);
    }

    if (result instanceof FrameError) {
      throw new XtreamStageException("Corrupt Xtream stage: ".concat(((FrameError)result).message), (Throwable)null);
    }

    Errors.unreachable();
    return null;
  }

  @Override
  public final int read(byte[] buffer, int version, int streamHeaderLength) throws IOException {
    buffer.getClass();
    // A zero-length request returns 0 even after close; any other request on a closed stream
    // throws.
    if (streamHeaderLength == 0) {
      return 0;
    } else if (this.closed) {
      throw new XtreamStageException("Xtream stage stream closed", (Throwable)null);
    } else {
      while (true) {
        int innerBufferPos = this.bufferPos;
        int innerBufferLimit = this.bufferLimit;
        if (innerBufferPos < innerBufferLimit) {
          // At most the bytes left in the current chunk are copied, so a call can return fewer
          // bytes than requested even when more chunks follow. The second argument serves as the
          // destination offset and the third as the maximum count.
          int count = Math.min(streamHeaderLength, innerBufferLimit - innerBufferPos);
          System.arraycopy(this.buffer, this.bufferPos, buffer, version, count);
          this.bufferPos += count;
          return count;
        }

        // Once eof is set, no more frames are read and every later call returns -1.
        if (this.eof || !this.readNextChunk()) {
          return -1;
        }
      }
    }
  }

  @Override
  public final void close() throws IOException {
    // Closing twice does nothing. inflater.end runs in finally, so the inflater is released even
    // if closing the input throws.
    Inflater inflater = this.inflater;
    if (this.closed) {
      return;
    }
    this.closed = true;

    try {
      this.input.close();
    } finally {
      inflater.end();
    }
  }
}

/*
 * Unpacks a CodecAdapter's delegate and state into a typed byte array and LoadInfo.
 */
package unnamed;

public final class ByteResultHolder {
  public final byte[] bytes;
  public final LoadInfo info;

  public ByteResultHolder(CodecAdapter getReader) {
      this.bytes = (byte[]) getReader.delegate;
      this.info = (LoadInfo) getReader.state;
  }

}

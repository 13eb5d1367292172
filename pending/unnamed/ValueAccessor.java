package unnamed;

/**
 * Reads typed values at an index. Some reads take a WriteBuffer and others a ReadBuffer. The
 * message and group readers also take a Deserializer and the previous value.
 */
public interface ValueAccessor {
   String readString(WriteBuffer buffer, int index);

   void endRead(WriteBuffer buffer);

   PageLoader3 createReader();

   int readInt(WriteBuffer buffer, int index);

   Object readMessage(WriteBuffer buffer, int index, Deserializer deserializer, Object previous);

   Object readGroup(WriteBuffer buffer, int index, Deserializer deserializer, Object previous);

   int readCount(WriteBuffer buffer);

   Record readRecord(ReadBuffer buffer, int index);

   boolean readBoolean(WriteBuffer buffer, int index);

   short readShort(ReadBuffer buffer, int index);

   double readDouble(ReadBuffer buffer, int index);

   char readChar(ReadBuffer buffer, int index);

   float readFloat(ReadBuffer buffer, int index);

   byte readByte(ReadBuffer buffer, int index);

   long readLong(WriteBuffer buffer, int index);
}

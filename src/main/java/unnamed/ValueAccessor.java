package unnamed;

import kotlinx.serialization.modules.SerializersModule;

/**
 * Reads typed values at an index. Every read takes the structure's WriteBuffer. The
 * message and group readers also take a Deserializer and the previous value.
 */
public interface ValueAccessor {
   String readString(WriteBuffer buffer, int index);

   void endRead(WriteBuffer buffer);

   SerializersModule createReader();

   int readInt(WriteBuffer buffer, int index);

   Object readMessage(WriteBuffer buffer, int index, Deserializer deserializer, Object previous);

   Object readGroup(WriteBuffer buffer, int index, Deserializer deserializer, Object previous);

   int readCount(WriteBuffer buffer);

   Record readRecord(WriteBuffer buffer, int index);

   boolean readBoolean(WriteBuffer buffer, int index);

   short readShort(WriteBuffer buffer, int index);

   double readDouble(WriteBuffer buffer, int index);

   char readChar(WriteBuffer buffer, int index);

   float readFloat(WriteBuffer buffer, int index);

   byte readByte(WriteBuffer buffer, int index);

   long readLong(WriteBuffer buffer, int index);
}

package unnamed;

import kotlinx.serialization.modules.SerializersModule;
import kotlinx.serialization.descriptors.SerialDescriptor;

/**
 * Reads typed values at an index. Every read takes the structure's SerialDescriptor. The
 * message and group readers also take a Deserializer and the previous value.
 */
public interface ValueAccessor {
   String readString(SerialDescriptor buffer, int index);

   void endRead(SerialDescriptor buffer);

   SerializersModule createReader();

   int readInt(SerialDescriptor buffer, int index);

   Object readMessage(SerialDescriptor buffer, int index, Deserializer deserializer, Object previous);

   Object readGroup(SerialDescriptor buffer, int index, Deserializer deserializer, Object previous);

   int readCount(SerialDescriptor buffer);

   Record readRecord(SerialDescriptor buffer, int index);

   boolean readBoolean(SerialDescriptor buffer, int index);

   short readShort(SerialDescriptor buffer, int index);

   double readDouble(SerialDescriptor buffer, int index);

   char readChar(SerialDescriptor buffer, int index);

   float readFloat(SerialDescriptor buffer, int index);

   byte readByte(SerialDescriptor buffer, int index);

   long readLong(SerialDescriptor buffer, int index);
}

/*
 * Represents a protobuf message with six optional fields: two version ints, a level enum, an error
 * code, a message id and a version-kind enum. bitField0 records which fields are present, and
 * getSerializedSize and writeTo emit only those, followed by the preserved unknown bytes. The
 * stream constructor parses tags into fields and sends unrecognized tags and enum numbers to
 * unknownFields. Builders come from MessageBuilder2, and the size and initialization results are
 * cached in the memo fields.
 */
package unnamed;

import kotlin.reflect.jvm.internal.impl.protobuf.InvalidProtocolBufferException;
import kotlin.reflect.jvm.internal.impl.protobuf.CodedInputStream;
import java.io.IOException;

public final class VersionRequirement extends BaseFactory {
   public static final ProtoParser PARSER = new ProtoParser((byte) 28);
   public static final VersionRequirement defaultInstance = new VersionRequirement();
   public final ByteData unknownFields;
   /**
    * -1 means not yet computed; 1 and 0 are the cached true and false.
    */
   public byte memoizedIsInitialized = -1;
   /**
    * -1 means the size has not been computed yet.
    */
   public int memoizedSerializedSize = -1;
   public int bitField0;
   public int version;
   public int versionFull;
   public ErrorCode level;
   public int errorCode;
   public int errorMessageId;
   public LanguageVersion versionKind;

   static {
      // Runs after defaultInstance is constructed, because the no-arg constructor leaves level and
      // versionKind null.
      defaultInstance.version = 0;
      defaultInstance.versionFull = 0;
      defaultInstance.level = ErrorCode.ERROR;
      defaultInstance.errorCode = 0;
      defaultInstance.errorMessageId = 0;
      defaultInstance.versionKind = LanguageVersion.LANGUAGE_VERSION;
   }

   @Override public final AbstractBuilder newBuilderForType() {
      // Builders start from the same enum defaults as the message.
      MessageBuilder2 builder = new MessageBuilder2();
      builder.level = ErrorCode.ERROR;
      builder.versionKind = LanguageVersion.LANGUAGE_VERSION;
      return builder;
   }

   @Override public final AbstractBuilder toBuilder() {
      MessageBuilder2 builder = new MessageBuilder2();
      builder.level = ErrorCode.ERROR;
      builder.versionKind = LanguageVersion.LANGUAGE_VERSION;
      builder.mergeFrom(this);
      return builder;
   }

   @Override public final boolean isInitialized() {
      byte isInit = memoizedIsInitialized;
      if (isInit == 1) {
         return true;
      }
      if (isInit == 0) {
         return false;
      }
      // Nothing here can fail the check, so the first call caches and returns true.
      memoizedIsInitialized = 1;
      return true;
   }

   @Override public final int getSerializedSize() {
      int size = memoizedSerializedSize;
      if (size != -1) {
         return size;
      }

      int result = 0;
      // Each present field adds the size of its tag and value, and the unknown bytes are added
      // last; the total is cached in memoizedSerializedSize.
      if ((bitField0 & 0x00000001) == 0x00000001) {
         result += ByteOutput.int32Size(1, version);
      }
      if ((bitField0 & 0x00000002) == 0x00000002) {
         result += ByteOutput.int32Size(2, versionFull);
      }
      if ((bitField0 & 0x00000004) == 0x00000004) {
         result += ByteOutput.enumSize(3, level.number);
      }
      if ((bitField0 & 0x00000008) == 0x00000008) {
         result += ByteOutput.int32Size(4, errorCode);
      }
      if ((bitField0 & 0x00000010) == 0x00000010) {
         result += ByteOutput.int32Size(5, errorMessageId);
      }
      if ((bitField0 & 0x00000020) == 0x00000020) {
         result += ByteOutput.enumSize(6, versionKind.number);
      }
      result += unknownFields.size();
      memoizedSerializedSize = result;
      return result;
   }


   @Override public final void writeTo(ByteOutput output) {
      getSerializedSize();
      // Fields are written in field-number order, each only when its presence bit is set, followed
      // by the unknown bytes exactly as read.
      if ((bitField0 & 0x00000001) == 1) {
         output.writeInt32(1, version);
      }
      if ((bitField0 & 0x00000002) == 2) {
         output.writeInt32(2, versionFull);
      }
      if ((bitField0 & 0x00000004) == 0x00000004) {
         output.writeEnum(3, level.number);
      }
      if ((bitField0 & 0x00000008) == 8) {
         output.writeInt32(4, errorCode);
      }
      if ((bitField0 & 0x00000010) == 0x00000010) {
         output.writeInt32(5, errorMessageId);
      }
      if ((bitField0 & 0x00000020) == 0x00000020) {
         output.writeEnum(6, versionKind.number);
      }
      output.writeRawBytes(unknownFields);
   }

   public VersionRequirement(CodedInputStream input) {
      try {
         // Defaults are set before parsing so that absent fields keep them.
         version = 0;
         versionFull = 0;
         level = ErrorCode.ERROR;
         errorCode = 0;
         errorMessageId = 0;
         versionKind = LanguageVersion.LANGUAGE_VERSION;

         // Unrecognized data goes through output into d and becomes unknownFields when parsing
         // ends.
         ByteDataOutput d = new ByteDataOutput();
         ByteOutput output = ByteOutput.newInstance(d, 1);

         try {
            boolean notDone = false;
            while (!notDone) {
               int tag = input.readTag();
               // A tag of 0 means the input is exhausted.
               if (tag == 0) {
                  notDone = true;
               } else {
                  int v;
                  // Each tag packs the field number and wire type as number << 3 | type, so 8, 16,
                  // 24, 32, 40 and 48 are fields 1 to 6 read as varints; for example 24 = 3 << 3 |
                  // 0.
                  if (tag == 8) {
                     bitField0 |= 0x00000001;
                     version = input.readInt32();
                  } else if (tag == 16) {
                     bitField0 |= 0x00000002;
                     versionFull = input.readInt32();
                  } else if (tag == 24) {
                     ErrorCode value = null;
                     v = input.readEnum();
                     switch (v) {
                        case 0:
                           value = ErrorCode.WARNING;
                           break;
                        case 1:
                           value = ErrorCode.ERROR;
                           break;
                        case 2:
                           value = ErrorCode.HIDDEN;
                     }
                     // unknown enum values are kept as unknown fields
                     if (value == null) {
                        // The tag and raw number are re-encoded so that writeTo reproduces them;
                        // the presence bit stays clear and level keeps its default.
                        output.writeRawVarint32(tag);
                        output.writeRawVarint32(v);
                     } else {
                        bitField0 |= 0x00000004;
                        level = value;
                     }
                  } else if (tag == 32) {
                     bitField0 |= 0x00000008;
                     errorCode = input.readInt32();
                  } else if (tag == 40) {
                     bitField0 |= 0x00000010;
                     errorMessageId = input.readInt32();
                  } else if (tag == 48) {
                     LanguageVersion value = null;
                     v = input.readEnum();
                     switch (v) {
                        case 0:
                           value = LanguageVersion.LANGUAGE_VERSION;
                           break;
                        case 1:
                           value = LanguageVersion.COMPILER_VERSION;
                           break;
                        case 2:
                           value = LanguageVersion.API_VERSION;
                     }
                     // versionKind is handled the same way: an unrecognized number such as 7 is
                     // stored raw, and bit 0x20 stays clear.
                     if (value == null) {
                        output.writeRawVarint32(tag);
                        output.writeRawVarint32(v);
                     } else {
                        bitField0 |= 0x00000020;
                        versionKind = value;
                     }
                  } else {
                     // Other fields are copied into the unknown bytes by skipField; a false return
                     // ends the loop.
                     if (!input.skipField(tag, output)) {
                        notDone = true;
                     }
                  }
               }
            }
         } catch (InvalidProtocolBufferException e) {
            InvalidProtocolBufferException invalid = e;
            // The attached partial message lets a caller recover the fields read before the error,
            // as PlaybackSettingsBuilder.mergeFromInput does for its own message.
            invalid.setUnfinishedMessage(this);
            throw invalid;
         } catch (IOException err) {
            IOException e = err;
            // Other I/O errors are rethrown as InvalidProtocolBufferException with the partial message
            // attached.
            InvalidProtocolBufferException invalid = new InvalidProtocolBufferException(e.getMessage());
            invalid.setUnfinishedMessage(this);
            throw invalid;
         } finally {
            try {
               output.flush();
            } catch (Throwable e) {
               // I/O errors while flushing are ignored
               if (!(e instanceof IOException)) {
                  throw e;
               }
            } finally {
               // Runs even when parsing fails, so a partial message attached to an exception still
               // has its unknown bytes.
               unknownFields = d.toByteData();
            }
         }
      } catch (Throwable e) {
         // Any throwable, checked or not, leaves the constructor with its original type.
         throw sneakyThrow(e);
      }
   }

   public VersionRequirement(MessageBuilder2 builder) {
      unknownFields = builder.unknownFields;
   }

   public VersionRequirement() {
      unknownFields = ByteData.EMPTY;
   }

   // Rethrows a checked exception without declaring it
   @SuppressWarnings("unchecked")
   private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
      throw (T) thrown;
   }
}

/*
 * Builds PlaybackSettings messages by setting fields and merging other messages into them.
 * bitField0 records which of type, kind and version are set, and bit 8 marks items as a private
 * mutable list. buildPartial copies the fields into a new message and freezes the list; build adds
 * the initialization check. mergeFromInput parses a message from a stream and merges it.
 */
package unnamed;

import kotlin.reflect.jvm.internal.impl.protobuf.InvalidProtocolBufferException;
import kotlin.reflect.jvm.internal.impl.protobuf.ExtensionRegistryLite;
import kotlin.reflect.jvm.internal.impl.protobuf.CodedInputStream;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public final class PlaybackSettingsBuilder extends AbstractMerger {

   public int bitField0;
   public SettingsType type = SettingsType.defaultInstance;
   public SettingsKind kind = SettingsKind.defaultInstance;
   public SettingsVersion version = SettingsVersion.defaultInstance;
   public List items = Collections.emptyList();

   public static PlaybackSettingsBuilder create() {
      return new PlaybackSettingsBuilder();
   }

   /**
    * The clone merges a freshly built message, so both builders share the frozen items list until
    * one of them appends and copies it.
    */
   @Override public final Object clone() {
      PlaybackSettingsBuilder builder = create();
      builder.mergeFrom(buildPartial());

      return builder;
   }

   @Override public final ProtoMessage build() {
      PlaybackSettings result = buildPartial();
      if (result.isInitialized()) {
         return result;
      }
      throw new IllegalStateError((byte) 6);
   }

   @Override public final AbstractBuilder mergeFromInput(CodedInputStream input, ExtensionRegistryLite registry) {
      PlaybackSettings parsed = null;
      try {
         PlaybackSettings.PARSER.getClass();
         // The message constructor does the parsing; the PARSER reference only acts as a null
         // check.
         parsed = new PlaybackSettings(input, registry);
      } catch (Throwable e) {
         // a partly parsed message is still merged before the error propagates
         if (e instanceof InvalidProtocolBufferException) {
            parsed = (PlaybackSettings) ((InvalidProtocolBufferException) e).getUnfinishedMessage();
         }
         throw e;
      } finally {
         // On success the full message is merged; on other errors parsed stays null and nothing is
         // merged.
         if (parsed != null) {
            mergeFrom(parsed);
         }
      }
      return this;
   }

   @Override public final AbstractBuilder mergeFromMessage(BaseFactory m) {
      mergeFrom((PlaybackSettings) m);
      return this;
   }

   public final PlaybackSettings buildPartial() {
      PlaybackSettings result = new PlaybackSettings(this);
      // Presence bits go to the message one by one, while the field values are copied
      // unconditionally. For example bitField0 = 0b1101 gives message bits 0b0101, because bit 8
      // belongs only to the builder.
      int from = bitField0;
      int to = 0;
      if ((from & 0x00000001) == 0x00000001) {
         to |= 1;
      }
      result.type = type;
      if ((from & 0x00000002) == 0x00000002) {
         to |= 2;
      }
      result.kind = kind;
      if ((from & 0x00000004) == 0x00000004) {
         to |= 4;
      }
      result.version = version;
      // Freezing the list and clearing bit 8 makes the next append copy it, so a built message
      // never sees later changes.
      if ((bitField0 & 0x00000008) == 8) {
         items = Collections.unmodifiableList(items);
         bitField0 = (bitField0 & ~0x00000008);
      }
      result.items = items;
      result.bitField0 = to;

      return result;
   }

   public final void mergeFrom(PlaybackSettings other) {
      // Merging the default instance changes nothing.
      if (other == PlaybackSettings.defaultInstance) {
         return;
      }

      if ((other.bitField0 & 0x00000001) == 0x00000001) {
         SettingsType fromType = other.type;
         SettingsType toType = type;
         // A set, non-default type is merged field by field with the incoming one through a
         // VersionBuilder; otherwise the incoming value replaces it. Kind and version follow the
         // same rule.
         if ((bitField0 & 0x00000001) == 1 && toType != SettingsType.defaultInstance) {
            VersionBuilder builder = new VersionBuilder((byte) 3);
            builder.entries = StringListDefaults.EMPTY;
            builder.mergeType(toType);
            builder.mergeType(fromType);
            toType = builder.buildType();
         } else {
            toType = fromType;
         }
         type = toType;
         bitField0 |= 0x00000001;
      }
      if ((other.bitField0 & 0x00000002) == 0x00000002) {
         SettingsKind fromKind = other.kind;
         SettingsKind toKind = kind;
         if ((bitField0 & 0x00000002) == 2 && toKind != SettingsKind.defaultInstance) {
            VersionBuilder builder = new VersionBuilder((byte) 1);
            builder.entries = Collections.EMPTY_LIST;
            builder.mergeKind(toKind);
            builder.mergeKind(fromKind);
            toKind = builder.buildKind();
         } else {
            toKind = fromKind;
         }
         kind = toKind;
         bitField0 |= 0x00000002;
      }
      if ((other.bitField0 & 0x00000004) == 0x00000004) {
         SettingsVersion fromVersion = other.version;
         SettingsVersion toVersion = version;
         if ((bitField0 & 0x00000004) == 4 && toVersion != SettingsVersion.defaultInstance) {
            SettingsVersionBuilder builder = SettingsVersionBuilder.create();
            builder.mergeFrom(toVersion);
            builder.mergeFrom(fromVersion);
            toVersion = builder.buildPartial();
         } else {
            toVersion = fromVersion;
         }
         version = toVersion;
         bitField0 |= 0x00000004;
      }
      if (!other.items.isEmpty()) {
         // An empty list takes the other list by reference with bit 8 cleared. A non-empty one is
         // copied into a private ArrayList once before appending, so [a] merged with [b] gives a
         // new list [a, b].
         if (items.isEmpty()) {
            items = other.items;
            bitField0 = (bitField0 & ~0x00000008);
         } else {
            if ((bitField0 & 0x00000008) != 0x00000008) {
               items = new ArrayList(items);
               bitField0 |= 0x00000008;
            }
            items.addAll(other.items);
         }
      }
      mergeExtensions(other);
      // Unknown bytes from the other message are appended after this builder's own.
      unknownFields = unknownFields.concat(other.unknownFields);
   }
}

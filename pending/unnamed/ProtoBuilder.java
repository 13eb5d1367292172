/*
 * Builds Settings4 messages in the style of a protobuf-lite builder. Each optional field has a
 * presence bit in bits, and buildPartial copies the fields into a new Settings4 while remapping
 * those bits to the message's layout. The builder's bit 64 only marks the entries list as a
 * private mutable copy, so it has no message counterpart. mergeFromMessage and both mergeFrom
 * overloads fold another message in field by field, merging nested Header and Options values
 * instead of replacing them when both sides are set.
 */
package unnamed;

import kotlin.reflect.jvm.internal.impl.protobuf.InvalidProtocolBufferException;
import kotlin.reflect.jvm.internal.impl.protobuf.ExtensionRegistryLite;
import kotlin.reflect.jvm.internal.impl.protobuf.CodedInputStream;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public final class ProtoBuilder extends AbstractMerger {

   /**
    * Presence bits: 1 mode, 2 pageSize, 4 defaultValue, 8 flagsValue, 16 order, 32 sizeLimit, 64
    * entries is a builder-owned mutable list, 128 options.
    */
   public int bits;
   public int mode;
   public int pageSize;
   public Header defaultValue;
   public int flagsValue;
   public Header order;
   public int sizeLimit;
   public List entries;
   public Options options;

   /**
    * Fields start at default instances and an empty immutable list, so merging never meets a null
    * field.
    */
   public static ProtoBuilder newBuilder() {
      ProtoBuilder builder = new ProtoBuilder();
      builder.defaultValue = Header.DEFAULT_INSTANCE;
      builder.order = Header.DEFAULT_INSTANCE;
      builder.entries = Collections.emptyList();
      builder.options = Options.DEFAULT_INSTANCE;
      return builder;
   }

   @Override
   public Object clone() {
      ProtoBuilder builder = newBuilder();
      // buildPartial freezes entries, so the clone shares the now unmodifiable list and copies it
      // only on its next append.
      builder.mergeFromMessage(buildPartial());
      return builder;
   }

   @Override
   public Message build() {
      Settings4 result = buildPartial();
      if (!result.isInitialized()) {
         // build rejects a message that fails isInitialized, while buildPartial returns it
         // unchecked.
         throw new IllegalStateError((byte)6);
      } else {
         return result;
      }
   }

   public Settings4 buildPartial() {
      Settings4 result = new Settings4(this);
      int from = this.bits;
      int to = 0;
      if ((from & 1) == 1) {
         to |= 1;
      }

      result.mode = this.mode;
      if ((from & 2) == 2) {
         to |= 2;
      }

      result.pageSize = this.pageSize;
      if ((from & 4) == 4) {
         to |= 4;
      }

      result.defaultValue = this.defaultValue;
      if ((from & 8) == 8) {
         to |= 8;
      }

      result.flagsValue = this.flagsValue;
      if ((from & 16) == 16) {
         to |= 16;
      }

      result.order = this.order;
      if ((from & 32) == 32) {
         to |= 32;
      }

      result.sizeLimit = this.sizeLimit;
      // Wrapping the list and clearing bit 64 (-65 is ~64) lets the message and builder share one
      // list; a later non-empty merge then copies it into a fresh ArrayList before appending.
      if ((this.bits & 64) == 64) {
         this.entries = Collections.unmodifiableList(this.entries);
         this.bits &= -65;
      }

      result.entries = this.entries;
      // the builder's options bit (128) maps to the message's bit 64
      if ((from & 128) == 128) {
         to |= 64;
      }

      result.options = this.options;
      result.bits = to;
      return result;
   }

   @Override
   public MessageBuilder mergeFrom(BaseFactory factory) {
      this.mergeFromMessage((Settings4)factory);
      return this;
   }

   @Override
   public MessageBuilder mergeFrom(CodedInputStream input, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
      Settings4 parsed = null;
      // The finally block merges in both outcomes, so an exception reaches the caller only after
      // any partial data is in the builder; with no unfinished message nothing is merged.
      try {
         parsed = new Settings4(input, extensionRegistry);
      } catch (InvalidProtocolBufferException e) {
         // keep what was parsed before the failure
         parsed = (Settings4)e.getUnfinishedMessage();
         throw e;
      } finally {
         if (parsed != null) {
            this.mergeFromMessage(parsed);
         }
      }

      return this;
   }

   public void mergeFromMessage(Settings4 other) {
      // Merging the default instance is a no-op, checked by identity.
      if (other == Settings4.DEFAULT_INSTANCE) {
         return;
      } else {
         if ((other.bits & 1) == 1) {
            this.bits |= 1;
            this.mode = other.mode;
         }

         if ((other.bits & 2) == 2) {
            this.bits |= 2;
            this.pageSize = other.pageSize;
         }

         if ((other.bits & 4) == 4) {
            Header newval = other.defaultValue;
            // A nested Header is merged field by field only when this builder already holds a
            // non-default one; otherwise the incoming value replaces it.
            if ((this.bits & 4) == 4 && this.defaultValue != Header.DEFAULT_INSTANCE) {
               HeaderBuilder headerBuilder = Header.toBuilder(this.defaultValue);
               headerBuilder.mergeFromMessage(newval);
               this.defaultValue = headerBuilder.buildPartial();
            } else {
               this.defaultValue = newval;
            }

            this.bits |= 4;
         }

         if ((other.bits & 8) == 8) {
            this.bits |= 8;
            this.flagsValue = other.flagsValue;
         }

         if ((other.bits & 16) == 16) {
            Header newvalx = other.order;
            if ((this.bits & 16) == 16 && this.order != Header.DEFAULT_INSTANCE) {
               HeaderBuilder headerBuilder = Header.toBuilder(this.order);
               headerBuilder.mergeFromMessage(newvalx);
               this.order = headerBuilder.buildPartial();
            } else {
               this.order = newvalx;
            }

            this.bits |= 16;
         }

         if ((other.bits & 32) == 32) {
            this.bits |= 32;
            this.sizeLimit = other.sizeLimit;
         }

         // Entries use list emptiness, not a presence bit. Example: this empty, other [a,b] gives
         // a shared reference to other's list with bit 64 cleared; this [a], other [b] copies to
         // an ArrayList once, sets bit 64 and appends, giving [a,b].
         if (!other.entries.isEmpty()) {
            if (this.entries.isEmpty()) {
               this.entries = other.entries;
               this.bits &= -65;
            } else {
               if ((this.bits & 64) != 64) {
                  this.entries = new ArrayList(this.entries);
                  this.bits |= 64;
               }

               this.entries.addAll(other.entries);
            }
         }

         // The message marks options with bit 64, which the builder records as 128.
         if ((other.bits & 64) == 64) {
            Options newvalxx = other.options;
            if ((this.bits & 128) == 128 && this.options != Options.DEFAULT_INSTANCE) {
               OptionsBuilder optionsBuilder = OptionsBuilder.newBuilder();
               optionsBuilder.mergeFromMessage(this.options);
               optionsBuilder.mergeFromMessage(newvalxx);
               this.options = optionsBuilder.buildPartial();
            } else {
               this.options = newvalxx;
            }

            this.bits |= 128;
         }

         this.mergeUnknownFields(other);
         this.unknownFields = this.unknownFields.concat(other.unknownFields);
      }
   }
}

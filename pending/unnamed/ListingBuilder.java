/*
 * Holds the fields of a ListingMessage as they are built or merged, then turns them into a
 * message. Scalar fields are overwritten by merges, list fields are appended, and extensions and
 * unknown fields are combined. presenceBits carries two kinds of state: which scalars were set,
 * and which lists are this builder's own mutable copies. buildPartial freezes any owned list and
 * shares it with the message, and mergeFrom copies a shared list before it appends. This
 * copy-on-write scheme lets messages and builders hand lists to each other without copying when
 * nothing needs to change.
 */
package unnamed;

import kotlin.reflect.jvm.internal.impl.protobuf.InvalidProtocolBufferException;
import kotlin.reflect.jvm.internal.impl.protobuf.ExtensionRegistryLite;
import kotlin.reflect.jvm.internal.impl.protobuf.CodedInputStream;
import kotlin.reflect.jvm.internal.impl.protobuf.MessageLite;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public final class ListingBuilder extends AbstractMerger {
   public int intValue;
   public int countValue;
   public boolean flagValue;
   public Variance kindValue;
   public List primaryList;
   public List secondaryList;
   public List tertiaryList;
   /**
    * Bits 1, 2, 4 and 8 mark intValue, countValue, flagValue and kindValue as set. Bits 16, 32 and
    * 64 mean the matching list is an ArrayList this builder owns and may mutate. When one of those
    * bits is clear, the list may be shared or immutable and must be copied before any add.
    */
   public int presenceBits;

   /**
    * Starts with no presence bits, kindValue at INV, and all three lists pointing to the immutable
    * empty list. The first merge of a non-empty list therefore adopts that list instead of adding
    * to it.
    */
   public static ListingBuilder createDefault() {
      ListingBuilder builder = new ListingBuilder();
      builder.kindValue = Variance.INV;
      List empty = Collections.emptyList();
      builder.primaryList = empty;
      builder.secondaryList = empty;
      builder.tertiaryList = empty;
      return builder;
   }

   @Override
   public final Object clone() {
      // buildPartial also freezes this builder's owned lists and clears their ownership bits.
      // After a clone, both builders share those lists until one of them copies on its next merge.
      ListingBuilder builder = createDefault();
      builder.mergeFrom(this.buildPartial());
      return builder;
   }

   @Override
   public final MessageLite build() {
      ListingMessage message = this.buildPartial();
      // buildPartial does no checking of its own, so an uninitialized message can only be refused
      // here.
      if (message.isInitialized()) {
         return message;
      } else {
         throw new IllegalStateError((byte)6);
      }
   }

   @Override
   public final AbstractBuilder mergeFrom(CodedInputStream input, ExtensionRegistryLite registry) {
      try {
         ListingMessage partial = null;
         ListingMessage parsed;

         try {
            try {
               parsed = new ListingMessage(input, registry);
            } catch (InvalidProtocolBufferException e) {
               // keep whatever was read before the failure
               partial = (ListingMessage)e.getUnfinishedMessage();
               throw e;
            }
         } catch (Throwable e) {
            // partial is set only for InvalidProtocolBufferException; any other Throwable is
            // rethrown without merging anything.
            if (partial != null) {
               this.mergeFrom(partial);
            }

            throw e;
         }

         this.mergeFrom(parsed);
         return this;
      } catch (Throwable thrown) {
         // Rethrows the original exception as it is, checked or not, without wrapping it.
         throw sneakyThrow(thrown);
      }
   }

   @Override
   public final AbstractBuilder mergeFrom(BaseFactory other) {
      this.mergeFrom((ListingMessage)other);
      return this;
   }

   public final ListingMessage buildPartial() {
      ListingMessage message = new ListingMessage(this);
      int bits = this.presenceBits;
      int resultBits;
      // Scalar presence maps one to one. For example, builder bits 1|2|8 (value 11) give message
      // bitField 11. Bits 16 and up are never copied into the message.
      if ((bits & 1) == 1) {
         resultBits = 1;
      } else {
         resultBits = 0;
      }

      message.intValue = this.intValue;
      if ((bits & 2) == 2) {
         resultBits |= 2;
      }

      message.countValue = this.countValue;
      if ((bits & 4) == 4) {
         resultBits |= 4;
      }

      message.flagValue = this.flagValue;
      if ((bits & 8) == 8) {
         resultBits |= 8;
      }

      message.kindValue = this.kindValue;
      if ((bits & 16) == 16) {
         // An owned list is wrapped as unmodifiable and its bit is cleared (-17 is ~16). The
         // message and the builder now hold the same list, and a later merge into this builder
         // copies it first.
         this.primaryList = Collections.unmodifiableList(this.primaryList);
         bits = this.presenceBits & -17;
         this.presenceBits = bits;
      }

      message.primaryList = this.primaryList;
      if ((bits & 32) == 32) {
         this.secondaryList = Collections.unmodifiableList(this.secondaryList);
         bits = this.presenceBits & -33;
         this.presenceBits = bits;
      }

      message.secondaryList = this.secondaryList;
      if ((bits & 64) == 64) {
         this.tertiaryList = Collections.unmodifiableList(this.tertiaryList);
         this.presenceBits &= -65;
      }

      message.tertiaryList = this.tertiaryList;
      message.bitField = resultBits;
      return message;
   }

   public final void mergeFrom(ListingMessage other) {
      // Merging the default instance changes nothing, so it is skipped outright.
      if (other != ListingMessage.DEFAULT_INSTANCE) {
         int otherBits = other.bitField;
         if ((otherBits & 1) == 1) {
            int value = other.intValue;
            this.presenceBits |= 1;
            this.intValue = value;
         }

         if ((otherBits & 2) == 2) {
            int count = other.countValue;
            this.presenceBits |= 2;
            this.countValue = count;
         }

         if ((otherBits & 4) == 4) {
            boolean flag = other.flagValue;
            this.presenceBits |= 4;
            this.flagValue = flag;
         }

         if ((otherBits & 8) == 8) {
            Variance kind = other.kindValue;
            // getClass() throws NullPointerException if the incoming kind is null, before any
            // state has changed.
            kind.getClass();
            this.presenceBits |= 8;
            this.kindValue = kind;
         }

         if (!other.primaryList.isEmpty()) {
            // An empty list is replaced by the other message's list without copying. The ownership
            // bit is cleared so the shared list is copied before anything is added to it.
            if (this.primaryList.isEmpty()) {
               this.primaryList = other.primaryList;
               this.presenceBits &= -17;
            } else {
               // Copy-on-write: the first append after sharing copies into a fresh ArrayList and
               // marks it owned. Later appends then add to it directly.
               if ((this.presenceBits & 16) != 16) {
                  this.primaryList = new ArrayList(this.primaryList);
                  this.presenceBits |= 16;
               }

               this.primaryList.addAll(other.primaryList);
            }
         }

         if (!other.secondaryList.isEmpty()) {
            if (this.secondaryList.isEmpty()) {
               this.secondaryList = other.secondaryList;
               this.presenceBits &= -33;
            } else {
               if ((this.presenceBits & 32) != 32) {
                  this.secondaryList = new ArrayList(this.secondaryList);
                  this.presenceBits |= 32;
               }

               this.secondaryList.addAll(other.secondaryList);
            }
         }

         if (!other.tertiaryList.isEmpty()) {
            if (this.tertiaryList.isEmpty()) {
               this.tertiaryList = other.tertiaryList;
               this.presenceBits &= -65;
            } else {
               if ((this.presenceBits & 64) != 64) {
                  this.tertiaryList = new ArrayList(this.tertiaryList);
                  this.presenceBits |= 64;
               }

               this.tertiaryList.addAll(other.tertiaryList);
            }
         }

         this.mergeExtensions(other);
         // Unknown fields are appended, not replaced, so both sides' unknown data is kept in
         // order.
         this.unknownFields = this.unknownFields.concat(other.unknownFields);
      }
   }

   /**
    * Erasure makes the cast to T unchecked, which lets a checked Throwable escape a method that
    * does not declare it. The RuntimeException return type exists only so callers can write "throw
    * sneakyThrow(...)". The method never returns normally.
    */
   private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
      throw (T)thrown;
   }
}

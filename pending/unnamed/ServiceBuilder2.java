/*
 * One builder class for two protobuf message types, chosen by variant. Variant 0 builds a
 * SignatureSetMessage from a pair and four signatures. Any other value builds an EffectRecord from
 * a kind, an argument list, a conclusion, a call kind and a condition kind. The slots first
 * through fifth hold those fields in order, and bitField0 records which of them are set. Builders
 * come from createFirst or createSecond. parseFrom and mergeFrom merge incoming messages into the
 * slots, and build copies the slots into a new message and rejects it if it is not initialized.
 */
package unnamed;

import kotlin.reflect.jvm.internal.impl.protobuf.InvalidProtocolBufferException;
import kotlin.reflect.jvm.internal.impl.protobuf.ExtensionRegistryLite;
import kotlin.reflect.jvm.internal.impl.protobuf.CodedInputStream;
import java.io.Serializable;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public final class ServiceBuilder2 extends AbstractBuilder implements SourceSpec {
   // 0 builds a SignatureSetMessage, any other value an EffectRecord
   public final byte variant;

   /**
    * For variant 0, bits 1, 2, 4, 8 and 16 mark the slots first through fifth as set. For variant
    * 1, bit 1 marks the kind and bit 2 means second holds an ArrayList the builder created itself;
    * bits 4, 8 and 16 mark the conclusion, call kind and condition kind.
    */
   public int bitField0;
   public Serializable first;
   public Object second;
   public BaseFactory third;
   public Serializable fourth;
   public Serializable fifth;

   public ServiceBuilder2(byte variant) {
      this.variant = variant;
   }

   /**
    * Fills every slot with a default instance. bitField0 stays 0, so no field counts as set yet.
    */
   public static ServiceBuilder2 createFirst() {
      ServiceBuilder2 builder = new ServiceBuilder2((byte)0);
      builder.first = IntPairMessage.DEFAULT_INSTANCE;
      SignatureMessage defaultSignature = SignatureMessage.DEFAULT_INSTANCE;
      builder.second = defaultSignature;
      // The same default instance goes into four slots. mergeFirst compares by identity with
      // DEFAULT_INSTANCE, so these slots are replaced rather than merged.
      builder.third = defaultSignature;
      builder.fourth = defaultSignature;
      builder.fifth = defaultSignature;
      return builder;
   }

   public static ServiceBuilder2 createSecond() {
      ServiceBuilder2 builder = new ServiceBuilder2((byte)1);
      builder.first = EffectKind.RETURNS_CONSTANT;
      // This empty list cannot be modified. mergeSecond copies it into an ArrayList before adding
      // to it.
      builder.second = Collections.<BaseFactory>emptyList();
      builder.third = ExpressionRecord.DEFAULT_INSTANCE;
      builder.fourth = CallKind.AT_MOST_ONCE;
      builder.fifth = ConditionKind.CONCLUSION_CONDITION;
      return builder;
   }

   @Override
   public final Object clone() {
      switch (this.variant) {
         case 0:
            ServiceBuilder2 firstCopy = createFirst();
            firstCopy.mergeFirst(this.buildFirst());
            return firstCopy;
         default:
            ServiceBuilder2 secondCopy = createSecond();
            secondCopy.mergeSecond(this.buildSecond());
            return secondCopy;
      }
   }

   @Override
   public final ProtoMessage build() {
      switch (this.variant) {
         case 0:
            SignatureSetMessage signatureSet = this.buildFirst();
            if (!signatureSet.isInitialized()) {
               // Thrown when required fields are missing. The built message is discarded.
               throw new IllegalStateError((byte)6);
            }
            return signatureSet;
         default:
            EffectRecord effect = this.buildSecond();
            if (!effect.isInitialized()) {
               throw new IllegalStateError((byte)6);
            }
            return effect;
      }
   }

   @Override
   public final AbstractBuilder parseFrom(CodedInputStream input, ExtensionRegistryLite registry) {
      try {
         byte variant = this.variant;
         SignatureSetMessage partialSet = null;
         EffectRecord partialEffect = null;
         switch (variant) {
            case 0:
               SignatureSetMessage parsedSet;
               try {
                  // The parser is only null-checked; the message is made directly by its stream
                  // constructor.
                  SignatureSetMessage.PARSER.getClass();
                  parsedSet = new SignatureSetMessage(input, registry);
               } catch (InvalidProtocolBufferException e) {
                  // The partly read message travels in the exception. The finally block merges it
                  // before the exception propagates, so fields read before the error stay in this
                  // builder.
                  partialSet = (SignatureSetMessage)e.getUnfinishedMessage();
                  throw e;
               } finally {
                  // keep whatever was read before the failure
                  if (partialSet != null) {
                     this.mergeFirst(partialSet);
                  }
               }

               this.mergeFirst(parsedSet);
               return this;
            default:
               EffectRecord parsedEffect;
               try {
                  EffectRecord.PARSER.getClass();
                  parsedEffect = new EffectRecord(input, registry);
               } catch (InvalidProtocolBufferException e) {
                  partialEffect = (EffectRecord)e.getUnfinishedMessage();
                  throw e;
               } finally {
                  if (partialEffect != null) {
                     this.mergeSecond(partialEffect);
                  }
               }

               this.mergeSecond(parsedEffect);
               return this;
         }
      } catch (Throwable e) {
         // Rethrows the original exception, including the checked InvalidProtocolBufferException,
         // without wrapping it or declaring it.
         throw rethrowUnchecked(e);
      }
   }

   @Override
   public final AbstractBuilder mergeFrom(BaseFactory message) {
      switch (this.variant) {
         case 0:
            this.mergeFirst((SignatureSetMessage)message);
            return this;
         default:
            this.mergeSecond((EffectRecord)message);
            return this;
      }
   }

   /**
    * Copies every slot whether set or not, and maps the set bits one to one. For example, builder
    * bits 1|4|16 = 21 give the message bitField0 21.
    */
   public final SignatureSetMessage buildFirst() {
      SignatureSetMessage result = new SignatureSetMessage(this);
      int fromBits = this.bitField0;
      int lastBit = 0;
      int toBits;
      if ((fromBits & 1) == 1) {
         toBits = 1;
      } else {
         toBits = 0;
      }

      result.pair = (IntPairMessage)this.first;
      if ((fromBits & 2) == 2) {
         toBits |= 2;
      }

      result.firstSignature = (SignatureMessage)this.second;
      if ((fromBits & 4) == 4) {
         toBits |= 4;
      }

      result.secondSignature = (SignatureMessage)this.third;
      if ((fromBits & 8) == 8) {
         toBits |= 8;
      }

      result.thirdSignature = (SignatureMessage)this.fourth;
      if ((fromBits & 16) == 16) {
         lastBit = 16;
      }

      toBits |= lastBit;
      result.fourthSignature = (SignatureMessage)this.fifth;
      result.bitField0 = toBits;
      return result;
   }

   /**
    * Builder bit 2 marks ownership of the list and has no bit in the message, so bits 4, 8 and 16
    * move down to 2, 4 and 8. For example, builder bits 1|4|16 = 21 give the message 1|2|8 = 11.
    */
   public final EffectRecord buildSecond() {
      EffectRecord result = new EffectRecord(this);
      int fromBits = this.bitField0;
      int lastBit = 0;
      int toBits;
      if ((fromBits & 1) == 1) {
         toBits = 1;
      } else {
         toBits = 0;
      }

      result.kind = (EffectKind)this.first;
      if ((fromBits & 2) == 2) {
         // Makes the list unmodifiable and clears the ownership bit. A later merge then copies it
         // into a new ArrayList first, which leaves the list inside the built message unchanged.
         this.second = Collections.unmodifiableList((List)this.second);
         this.bitField0 &= -3;
      }

      result.arguments = (List)this.second;
      if ((fromBits & 4) == 4) {
         toBits |= 2;
      }

      result.conclusion = (ExpressionRecord)this.third;
      if ((fromBits & 8) == 8) {
         toBits |= 4;
      }

      result.callKind = (CallKind)this.fourth;
      if ((fromBits & 16) == 16) {
         lastBit = 8;
      }

      toBits |= lastBit;
      result.conditionKind = (ConditionKind)this.fifth;
      result.bitField0 = toBits;
      return result;
   }

   /**
    * Skips the default instance. For each field set in other, a set and non-default local value is
    * merged field by field with other's value; otherwise other's value replaces the slot. The
    * slot's bit is set either way.
    */
   public final void mergeFirst(SignatureSetMessage other) {
      if (other == SignatureSetMessage.DEFAULT_INSTANCE) {
         return;
      }

      if ((other.bitField0 & 1) == 1) {
         IntPairMessage pair = other.pair;
         IntPairMessage current;
         if ((this.bitField0 & 1) == 1 && (current = (IntPairMessage)this.first) != IntPairMessage.DEFAULT_INSTANCE) {
            MessageBuilder builder = new MessageBuilder((byte)0);
            builder.mergeIntPair(current);
            builder.mergeIntPair(pair);
            this.first = builder.buildIntPair();
         } else {
            this.first = pair;
         }

         this.bitField0 |= 1;
      }

      if ((other.bitField0 & 2) == 2) {
         SignatureMessage signature = other.firstSignature;
         SignatureMessage current;
         if ((this.bitField0 & 2) == 2 && (current = (SignatureMessage)this.second) != SignatureMessage.DEFAULT_INSTANCE) {
            MessageBuilder builder = SignatureMessage.newBuilder(current);
            builder.mergeSignature(signature);
            this.second = builder.buildSignature();
         } else {
            this.second = signature;
         }

         this.bitField0 |= 2;
      }

      if (other.hasSecondSignature()) {
         SignatureMessage signature = other.secondSignature;
         SignatureMessage current;
         if ((this.bitField0 & 4) == 4 && (current = (SignatureMessage)this.third) != SignatureMessage.DEFAULT_INSTANCE) {
            MessageBuilder builder = SignatureMessage.newBuilder(current);
            builder.mergeSignature(signature);
            this.third = builder.buildSignature();
         } else {
            this.third = signature;
         }

         this.bitField0 |= 4;
      }

      if ((other.bitField0 & 8) == 8) {
         SignatureMessage signature = other.thirdSignature;
         SignatureMessage current;
         if ((this.bitField0 & 8) == 8 && (current = (SignatureMessage)this.fourth) != SignatureMessage.DEFAULT_INSTANCE) {
            MessageBuilder builder = SignatureMessage.newBuilder(current);
            builder.mergeSignature(signature);
            this.fourth = builder.buildSignature();
         } else {
            this.fourth = signature;
         }

         this.bitField0 |= 8;
      }

      if ((other.bitField0 & 16) == 16) {
         SignatureMessage signature = other.fourthSignature;
         SignatureMessage current;
         if ((this.bitField0 & 16) == 16 && (current = (SignatureMessage)this.fifth) != SignatureMessage.DEFAULT_INSTANCE) {
            MessageBuilder builder = SignatureMessage.newBuilder(current);
            builder.mergeSignature(signature);
            this.fifth = builder.buildSignature();
         } else {
            this.fifth = signature;
         }

         this.bitField0 |= 16;
      }

      // Unknown fields are appended, so repeated merges keep all of them.
      this.unknownFields = this.unknownFields.concat(other.unknownFields);
   }

   public final void mergeSecond(EffectRecord other) {
      if (other == EffectRecord.DEFAULT_INSTANCE) {
         return;
      }

      if ((other.bitField0 & 1) == 1) {
         EffectKind kind = other.kind;
         // A null kind throws NullPointerException here, before the builder is changed.
         kind.getClass();
         this.bitField0 |= 1;
         this.first = kind;
      }

      // If the local list is empty, other's list is shared and marked as not owned. Otherwise the
      // local list is copied into an owned ArrayList once and then appended to. For example, [a]
      // merged with [b, c] gives [a, b, c].
      if (!other.arguments.isEmpty()) {
         if (((List)this.second).isEmpty()) {
            this.second = other.arguments;
            this.bitField0 &= -3;
         } else {
            if ((this.bitField0 & 2) != 2) {
               this.second = new ArrayList<>((List)this.second);
               this.bitField0 |= 2;
            }

            ((List)this.second).addAll(other.arguments);
         }
      }

      // Other's bits 2, 4 and 8 map to builder bits 4, 8 and 16 for the conclusion, call kind and
      // condition kind.
      if ((other.bitField0 & 2) == 2) {
         ExpressionRecord conclusion = other.conclusion;
         ExpressionRecord current;
         if ((this.bitField0 & 4) == 4 && (current = (ExpressionRecord)this.third) != ExpressionRecord.DEFAULT_INSTANCE) {
            ExpressionRecordBuilder builder = ExpressionRecordBuilder.create();
            builder.merge(current);
            builder.merge(conclusion);
            this.third = builder.build();
         } else {
            this.third = conclusion;
         }

         this.bitField0 |= 4;
      }

      if ((other.bitField0 & 4) == 4) {
         CallKind callKind = other.callKind;
         callKind.getClass();
         this.bitField0 |= 8;
         this.fourth = callKind;
      }

      if ((other.bitField0 & 8) == 8) {
         ConditionKind conditionKind = other.conditionKind;
         conditionKind.getClass();
         this.bitField0 |= 16;
         this.fifth = conditionKind;
      }

      this.unknownFields = this.unknownFields.concat(other.unknownFields);
   }

   /**
    * T is inferred as RuntimeException where this is called, so a checked throwable passes through
    * unchanged and undeclared. The RuntimeException return type lets callers write throw in front
    * of the call.
    */
   private static <T extends Throwable> RuntimeException rethrowUnchecked(Throwable thrown) throws T {
      throw (T) thrown;
   }
}

/*
 * Serializes one fixed object with kotlinx.serialization as an empty structure, and deserializes
 * by returning that same instance.
 */
package unnamed;

import kotlin.LazyKt;
import kotlinx.serialization.SerializationException;

import kotlin.Lazy;
import kotlin.LazyThreadSafetyMode;
import kotlin.collections.EmptyList;
import java.lang.annotation.Annotation;
import java.util.Arrays;
import java.util.List;
import kotlinx.serialization.descriptors.SerialDescriptor;

public final class AnnotatedObjectSerializer implements Deserializer {

   public final Object value;
   public List annotations;
   public final Lazy descriptorLazy;

   /**
    * Delegates first, so annotations is set twice: first to the empty list by the other
    * constructor, then to the class annotations.
    */
   public AnnotatedObjectSerializer(String serialName, Object value, Annotation[] classAnnotations) {
      this(value, serialName);
      value.getClass();
      List annotationList = Arrays.asList(classAnnotations);
      annotationList.getClass();
      this.annotations = annotationList;
   }

   public AnnotatedObjectSerializer(Object value, String serialName) {
      value.getClass();
      this.value = value;
      this.annotations = EmptyList.INSTANCE;
      DescriptorFactory factory = new DescriptorFactory(serialName, this, (byte) 28);
      // PUBLICATION mode lets the factory run on several threads at once, but only the first
      // result is kept and shared.
      this.descriptorLazy = LazyKt.lazy(LazyThreadSafetyMode.PUBLICATION, factory);
   }

   @Override
   public final Object deserialize(Record decoder) {
      SerialDescriptor descriptor = this.getDescriptor();
      ValueAccessor reader = decoder.beginRead(descriptor);
      int index = reader.readCount(this.getDescriptor());
      // -1 is the only accepted result, since this object has no properties; any other index means
      // the input carried one, and decoding fails.
      if (index != -1) {
         throw new SerializationException("Unexpected index " + index);
      } else {
         reader.endRead(descriptor);
         return this.value;
      }
   }

   @Override
   public final SerialDescriptor getDescriptor() {
      return (SerialDescriptor)this.descriptorLazy.getValue();
   }

   @Override
   public final void serialize(SerialEncoder encoder, Object value) {
      value.getClass();
      // An object is written as an empty structure.
      encoder.beginStructure(this.getDescriptor()).endStructure(this.getDescriptor());
   }
}

/*
 * Defines two typed attribute keys and reads them from a call. getReceiveType looks the receive
 * type up in the call's attributes, and getReceiveGuard resolves the call's progress guard. Both
 * keys are built once in the static initializer. Each carries its Kotlin class and, when
 * reflection can supply one, its full type.
 */
package unnamed;

import kotlin.reflect.KClass;
import kotlin.reflect.KType;

public abstract class ReceiveAttributes {
   public static final AttributeKey2 RECEIVE_TYPE;
   public static final AttributeKey2 RECEIVE_GUARD;

   public static final ReceiveType getReceiveType(ReceivingCall call) {
      return (ReceiveType)call.getAttributes().get(RECEIVE_TYPE);
   }

   public static final ProgressGuard getReceiveGuard(ReceivingCall call) {
      // A Context2 holds its guard directly. A wrapper is unwrapped recursively until the
      // innermost call is reached.
      if (call instanceof Context2) {
         return ((Context2)call).guard;
      }

      if (call instanceof ReceivingWrapper) {
         return getReceiveGuard(((ReceivingWrapper)call).inner);
      }

      // For any other call the guard comes from its attributes, and the provider supplies a
      // default when the key is absent.
      CallAttributes attributes = call.getAttributes();
      DefaultValueProvider provider = new DefaultValueProvider((byte) 27);
      return (ProgressGuard)attributes.getOrDefault(RECEIVE_GUARD, provider);
   }

   static {
      KClass typeClass = ReflectionHolder.INSTANCE.kotlinClass(ReceiveType.class);
      KType guardMetadata = null;
      KType typeMetadata = null;

      // Reflection metadata is optional; it stays null when unavailable.
      try {
         typeMetadata = ReflectionHolder.metadataOf(ReceiveType.class);
      } catch (Throwable e) {
      }

      // When the metadata lookup threw, typeMetadata stays null and the key carries only the
      // class.
      ReceiveType typeInfo = new ReceiveType(typeClass, false, typeMetadata);
      RECEIVE_TYPE = new AttributeKey2("ReceiveType", typeInfo);
      KClass guardClass = ReflectionHolder.INSTANCE.kotlinClass(ProgressGuard.class);

      try {
         guardMetadata = ReflectionHolder.metadataOf(ProgressGuard.class);
      } catch (Throwable e) {
      }

      ReceiveType guardInfo = new ReceiveType(guardClass, false, guardMetadata);
      RECEIVE_GUARD = new AttributeKey2("ReceiveGuard", guardInfo);
   }
}

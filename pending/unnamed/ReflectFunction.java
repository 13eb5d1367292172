/*
 * Reflective function object identified by its container, name and JVM signature, plus an optional
 * bound receiver. The descriptor is read through a soft cache, and two lazy slots built by
 * ReflectFunctionInit with selectors 0 and 1 hold the caller and the default caller. Each invoke
 * overload forwards its arguments to call, and one of them also prepends Modifier2.EMPTY. Equality
 * also accepts AbstractFunction wrappers whose reflected form is a ReflectedFunction.
 */
package unnamed;

import kotlin.jvm.functions.Function5;
import kotlin.Lazy;
import java.lang.reflect.Constructor;
import java.lang.reflect.GenericDeclaration;
import java.lang.reflect.Method;
import java.util.Iterator;
import java.util.List;
import java.util.Objects;

public final class ReflectFunction extends CallableBase implements Ranked, Supplier2, Invokable, Lambda10, Lambda11, Lambda12, Lambda13, Lambda14, Lambda15, Lambda16, Lambda17, Lambda18, Lambda19, SuspendFunction2, Lambda20, Lambda21, Lambda22, SuspendFunction3, ChannelSource, Function5, Lambda6, Lambda7, Lambda8, Lambda9, CallableView, ReflectedFunction {
   /**
    * Metadata for the delegated descriptor property; getDescriptor reads entry 0, but the value
    * itself comes from descriptorCache.
    */
   public static final TypeProvider[] $$delegatedProperties = new TypeProvider[]{new PropertyReference(ReflectFunction.class, "descriptor", "getDescriptor()Lorg/jetbrains/kotlin/descriptors/FunctionDescriptor;", 0)};
   public final MediaOwner container;
   public final String signature;
   public final Object boundReceiver;
   /**
    * Seeded with the descriptor passed in, which is null when built from a name and signature
    * alone, and with a v4 built from this and the name.
    */
   public final SoftLazyValue descriptorCache;
   /**
    * Holds the value getCaller returns, computed by ReflectFunctionInit with selector 0.
    */
   public final Lazy parameterCache;
   /**
    * Holds the value getDefaultCaller returns, computed by ReflectFunctionInit with selector 1.
    */
   public final Lazy returnCache;

   public ReflectFunction(MediaOwner container, Original descriptor, OverrideFlags overrides) {
      // The name comes from the descriptor and the signature from SignatureMapper, and the bound
      // receiver slot is set to ReceiverMarkers.NONE.
      this(container, ((NamedDeclaration) descriptor).getName().asString(), SignatureMapper.mapSignature(descriptor).asString(), descriptor, ReceiverMarkers.NONE, overrides);
   }

   public ReflectFunction(MediaOwner container, Original descriptor) {
      this(container, descriptor, OverrideFlags.EMPTY);
   }

   public ReflectFunction(MediaOwner container, String name, String signature, Object boundReceiver) {
      // Passes a null descriptor and empty overrides, leaving the descriptor to descriptorCache.
      this(container, name, signature, null, boundReceiver, OverrideFlags.EMPTY);
   }

   public ReflectFunction(MediaOwner container, String name, String signature, Original descriptorInitializer, Object boundReceiver, OverrideFlags overrides) {
      super(overrides);
      this.container = container;
      this.signature = signature;
      this.boundReceiver = boundReceiver;
      // Every field the initializers may read is assigned before the caches are built, and each
      // initializer captures this.
      this.descriptorCache = ObjectsUtil.lazySoft(descriptorInitializer, new v4(this, name, false, (byte) 5));
      ReflectFunctionInit parameterInit = new ReflectFunctionInit(this, (byte) 0);
      LazyMode mode = LazyMode.PUBLICATION;
      this.parameterCache = CursorUtils.lazy(mode, parameterInit);
      this.returnCache = CursorUtils.lazy(mode, new ReflectFunctionInit(this, (byte) 1));
   }

   @Override
   public final MediaOwner getContainer() {
      return this.container;
   }

   @Override
   public final Object invoke(Object a1, Object a2, Object a3, Object a4) {
      return this.call(a1, a2, a3, a4);
   }

   @Override
   public final Object invoke(Object a1, Object a2, Object a3, Object a4, Object a5, Object a6) {
      return this.call(a1, a2, a3, a4, a5, a6);
   }

   @Override
   public final Object invoke(Object a1, Object a2, Object a3, Object a4, Object a5, Object a6, Integer a7) {
      return this.call(a1, a2, a3, a4, a5, a6, a7);
   }

   @Override
   public final Object getBoundReceiver() {
      return this.boundReceiver;
   }

   @Override
   public final Object invoke(Object a1, Object a2) {
      return this.call(a1, a2);
   }

   @Override
   public final Object invoke(Object a1, Object a2, Object a3, Object a4, Object a5) {
      return this.call(a1, a2, a3, a4, a5);
   }

   @Override
   public final Object invoke(String text, Boolean flag, LayoutArgument layout, Object a4, Object a5, Composer composer, Integer changed) {
      // The first value passed to call is Modifier2.EMPTY, so call receives eight values from this
      // seven-argument overload.
      return this.call(Modifier2.EMPTY, text, flag, layout, a4, a5, composer, changed);
   }

   @Override
   public final PropertyView getPropertyView() {
      // Throws NullPointerException when the descriptor has no corresponding property; the view
      // gets a ReflectFunctionInit with selector 2.
      return new PropertyView(Objects.requireNonNull(this.getDescriptor().getCorrespondingProperty()), new ReflectFunctionInit(this, (byte) 2), false);
   }

   @Override
   public final CallableBase withOverrides(OverrideFlags overrides) {
      // Rebuilt from the descriptor, so the name and signature are recomputed and the bound
      // receiver becomes ReceiverMarkers.NONE whatever this instance held.
      return new ReflectFunction(this.container, this.getDescriptor(), overrides);
   }

   /**
    * Byte 0 is chosen only when isDefault is false and the descriptor is a non-private constructor
    * of a class that is neither inline nor special, with at least one parameter whose type needs
    * unboxing; every other case gets byte 1. A bound function gets BoundConstructorCaller with its
    * bound receiver in both cases. For example, a public constructor of a plain class with one
    * such parameter yields ConstructorCaller with 0, and the same constructor with isDefault true
    * yields byte 1.
    */
   public final ConstructorCallerBase createConstructorCaller(Constructor constructor, Original descriptor, boolean isDefault) {
      if (!isDefault) {
         ConstructorNode node;
         if (descriptor instanceof ConstructorNode) {
            node = (ConstructorNode) descriptor;
         } else {
            node = null;
         }

         if (node != null && !VisibilityRules.isPrivate(node.getVisibility())) {
            ClassNode constructedClass = node.getConstructedClass();
            if (!InlineClassRules.isInlineClass(constructedClass) && !ClassRules.isSpecialClass(node.getConstructedClass())) {
               List parameters = node.getValueParameters();
               if (!parameters.isEmpty()) {
                  Iterator iterator = parameters.iterator();
                  while (iterator.hasNext()) {
                     TypeNode type = ((ValueParameterNode) iterator.next()).getType();
                     // a parameter of an inline class type needs the boxing-aware caller
                     if (TypeRules.needsUnboxing(type)) {
                        if (BoundReceiverRules.isBound(this)) {
                           return new BoundConstructorCaller(constructor, BoundReceiverRules.getBoundReceiver(this), (byte) 0);
                        }
                        return new ConstructorCaller(constructor, (byte) 0);
                     }
                  }
               }
            }
         }
      }

      if (BoundReceiverRules.isBound(this)) {
         return new BoundConstructorCaller(constructor, BoundReceiverRules.getBoundReceiver(this), (byte) 1);
      }
      return new ConstructorCaller(constructor, (byte) 1);
   }

   /**
    * A bound function gets a BoundMethodCaller that carries isDefault; an unbound one always gets
    * StaticMethodCaller with false, 6 and byte 2, whatever isDefault is.
    */
   public final MethodCallerBase createMethodCaller(Method method, boolean isDefault) {
      boolean bound = BoundReceiverRules.isBound(this);
      boolean notInline = false;
      if (bound) {
         ReceiverParameterNode receiverParameter = this.getDescriptor().getExtensionReceiver();
         Object receiver;
         if (receiverParameter != null) {
            TypeNode type = receiverParameter.getType();
            int mode = InlineClassRules.MODE;
            ClassifierNode classifier = type.getConstructor().getDeclaration();
            // notInline is false, so a type with no classifier counts as not inline.
            if (classifier != null ? InlineClassRules.isInlineClassifier(classifier) : notInline) {
               Class[] parameterTypes = method.getParameterTypes();
               Class firstType = (Class) ArrayLookups.firstOrNull(parameterTypes);
               // The raw boundReceiver field is passed only for an inline-class extension receiver
               // whose method has an interface as its first parameter. A method with no
               // parameters, and every other bound case, uses BoundReceiverRules.getBoundReceiver.
               if (firstType != null && firstType.isInterface()) {
                  receiver = this.boundReceiver;
               } else {
                  receiver = BoundReceiverRules.getBoundReceiver(this);
               }
            } else {
               receiver = BoundReceiverRules.getBoundReceiver(this);
            }
         } else {
            receiver = BoundReceiverRules.getBoundReceiver(this);
         }
         return new BoundMethodCaller(method, isDefault, receiver);
      }
      return new StaticMethodCaller(method, false, 6, (byte) 2);
   }

   @Override
   public final Object invoke(Object a1) {
      return this.call(a1);
   }

   @Override
   public final Original getDescriptor() {
      TypeProvider property = $$delegatedProperties[0];
      Object descriptor = this.descriptorCache.invoke();
      return (Original) descriptor;
   }

   @Override
   public final boolean equals(Object other) {
      ReflectionFactoryBase factory = ReflectionSupport.FACTORY;
      ReflectedFunction function;
      if (other instanceof ReflectedFunction) {
         function = (ReflectedFunction) other;
      } else if (other instanceof AbstractFunction) {
         CallableView reflected = ((AbstractFunction) other).getReflected();
         if (reflected instanceof ReflectedFunction) {
            function = (ReflectedFunction) reflected;
         } else {
            function = null;
         }
      } else {
         function = null;
      }
      // Equal only to a ReflectedFunction, given directly or through an AbstractFunction's
      // reflected view, that has the same container, name, signature and bound receiver; overrides
      // are not compared.
      return function != null && ObjectsUtil.areEqual(this.container, function.getContainer()) && this.getName().equals(function.getName()) && ObjectsUtil.areEqual(this.signature, function.getSignature()) && ObjectsUtil.areEqual(this.boundReceiver, function.getBoundReceiver());
   }

   @Override
   public final boolean isSuspend() {
      return this.getDescriptor().isSuspend();
   }

   @Override
   public final String getName() {
      return ((NamedDeclaration) this.getDescriptor()).getName().asString();
   }

   @Override
   public final boolean isInline() {
      // Override flags can only add a modifier: this and the external, operator and infix checks
      // are true if either the overrides or the descriptor set them.
      return this.overrides.inline || this.getDescriptor().isInline();
   }

   @Override
   public final int hashCode() {
      // Computes (container*31 + name)*31 + signature. The bound receiver is left out, which still
      // agrees with equals because equal objects share all three hashed parts.
      int result = this.container.hashCode() * 31;
      result = (this.getName().hashCode() + result) * 31;
      return this.signature.hashCode() + result;
   }

   @Override
   public final String getSignature() {
      return this.signature;
   }

   @Override
   public final boolean isExternal() {
      return this.overrides.external || this.getDescriptor().isExternal();
   }

   @Override
   public final Object invoke() {
      return this.call();
   }

   @Override
   public final boolean isOperator() {
      return this.overrides.operator || this.getDescriptor().isOperator();
   }

   @Override
   public final CallTarget getCaller() {
      return (CallTarget) this.parameterCache.getValue();
   }

   @Override
   public final int getArity() {
      CallTarget caller = this.getCaller();
      // Forces the caller slot and counts its parameter types.
      return caller.getParameterTypes().size();
   }

   @Override
   public final boolean isInfix() {
      return this.overrides.infix || this.getDescriptor().isInfix();
   }

   @Override
   public final String toString() {
      return Missing.render(this);
   }

   @Override
   public final GenericDeclaration getMember() {
      // Looked up again on each call from the container and signature; the result is not cached.
      return MemberLookup.find(this.container, this.signature);
   }

   @Override
   public final CallTarget getDefaultCaller() {
      return (CallTarget) this.returnCache.getValue();
   }

   @Override
   public final Object invoke(Object a1, Object a2, Object a3) {
      return this.call(a1, a2, a3);
   }

   @Override
   public final Object invoke(Object a1, Object a2, Supplier2 a3, Supplier2 a4, Supplier2 a5, ShapeArgument a6, Boolean a7, StyleArgument a8, Composer composer, Integer changed) {
      return this.call(a1, a2, a3, a4, a5, a6, a7, a8, composer, changed);
   }
}

/*
 * A one-argument function whose behaviour is picked by the type byte. Type 0 looks up the owner's
 * key in the root of a given Descriptor. Any other type value resolves a Name to an mp5 class in
 * the built-ins package, through the owner's built-ins provider.
 */
package unnamed;

import kotlin.reflect.jvm.internal.impl.name.Name;

public final class DescriptorFunction implements Invokable {
   public final ClassResolver owner;
   public final byte type;

   public DescriptorFunction(ClassResolver owner, byte type) {
      super();
      this.type = type;
      this.owner = owner;
   }

   @Override
   public final Object invoke(Object value) {
      ClassResolver owner = this.owner;
      switch(this.type) {
         case 0:
            Descriptor descriptor = (Descriptor)value;
            // getClass() serves as a null check: a null Descriptor throws NullPointerException
            // before the lookup.
            descriptor.getClass();
            return descriptor.getRoot().findMember(owner.getKey());
         default:
            Name name = (Name)value;
            BuiltInsProvider provider = owner.getProvider();
            PackageName builtInClassName = BuiltInNames.builtInClassName;
            f05 scope = provider.getClassLookup(builtInClassName).descriptor;
            mp5 classDescriptor = null;
            // With no scope for the built-in package there is nowhere to look, so reportError runs
            // and then null is thrown, which raises NullPointerException.
            if (scope == null) {
               ClassResolver.reportError(11);
               throw null;
            }
            y31 classifier = scope.e(name, q56.FROM_BUILTINS);
            if (classifier != null) {
               // A classifier that is found but is not an mp5 fails loudly, with the name and the
               // value in the message.
               if (!(classifier instanceof mp5)) {
                  throw new AssertionError("Must be a class descriptor " + name + ", but was " + classifier);
               }
               classDescriptor = (mp5)classifier;
            } else {
               // When no classifier is found, KotlinFailures.error is called and null is returned if control
               // comes back.
               KotlinFailures.error("Built-in class ", builtInClassName.render(name), " is not found");
            }

            // Null only when no classifier was found and KotlinFailures.error returned.
            return classDescriptor;
      }
   }
}

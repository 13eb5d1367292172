/*
 * Sink for declaration callbacks that appends descriptors to a caller-supplied list after
 * registering them with ScopeRoot.
 */
package unnamed;

import kotlin.reflect.jvm.internal.impl.descriptors.ClassDescriptor;

import java.util.ArrayList;

/**
 * Registers each declared descriptor before collecting it. Any conflict aborts with an
 * IllegalStateException naming the scope.
 */
public final class ScopeCollector extends Utils {

   /**
    * Stored by reference, so the caller sees each addition in its own list.
    */
   public final ArrayList collected;

   public final ScopeInfo scope;

   public ScopeCollector(ArrayList collected, ScopeInfo scope) {
      this.collected = collected;
      this.scope = scope;
   }

   @Override
   public final void onDeclared(ClassDescriptor descriptor) {
      // Registration runs first, so a descriptor is never collected if this call throws.
      ScopeRoot.register(descriptor, null);
      this.collected.add(descriptor);
   }

   @Override
   public final void onConflict(ClassDescriptor first, ClassDescriptor second) {
      // The scope serves only to name this message.
      throw new IllegalStateException(("Conflict in scope of " + this.scope.name + ": " + first + " vs " + second).toString());
   }
}
